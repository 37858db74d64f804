/*
 * A converter screen for area units that keeps one value, in square meters, and shows it in
 * fourteen EditText fields, one per unit. Touching a field clears every field, records that
 * field's unit key in selectedUnit and shows the keyboard. Typing in that field makes its
 * TextWatcher call parseInput, which turns the text into square meters. It then calls
 * updateValues, which writes the converted value into the other thirteen fields. Apart from this,
 * a MoPub banner is loaded after a delay, once the Audience Network and MoPub SDKs are
 * initialized, and it is torn down in onDestroy.
 */
package my.application.namnguyen.Calculator;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import unit.converter.calculator.conversion.R;

/**
 * Acts as the touch listener for every unit field and as the listener for the banner's events.
 */
public class SquareArea  extends AppCompatActivity implements View.OnTouchListener, MoPubView.BannerAdListener {

  /**
   * Key of the field touched last, one of the literals set in onTouch ("m", "km", … "arce", …
   * "rood"). It stays "" until the first touch, so before then no watcher's guard passes and
   * nothing is converted.
   */
  String selectedUnit = "";
  /**
   * The single shared value in square meters; parseInput writes it and updateValues reads it, so
   * every conversion goes through meters.
   */
  double currentValue = 0;
  /**
   * Turns each converted double into the text shown in a field.
   */
  LongNumberFormatter formatter=new LongNumberFormatter();
  AdEligibility adEligibility=new AdEligibility();
  /**
   * One field per unit, filled by bindViews; the watchers, touch handling, clearAll and
   * updateValues all rely on these being non-null.
   */
  private EditText meterInput, kilometerInput,mileInput,yardInput,feetInput,inchInput,acreInput,areInput,hectareInput,townshipInput,rodInput,barnInput,homesteadInput,roodInput;

   /**
    * Called on every touch event, so it also empties the field being selected. Each setText("")
    * fires that field's watcher, but the watchers skip blank text, so currentValue is left as it
    * was.
    */
   private void clearAll(){
     meterInput.setText("");
     kilometerInput.setText("");
     mileInput.setText("");
     yardInput.setText("");
     feetInput.setText("");
     inchInput.setText("");
     acreInput.setText("");
     areInput.setText("");
     hectareInput.setText("");
     townshipInput.setText("");
     rodInput.setText("");
     barnInput.setText("");
     homesteadInput.setText("");
     roodInput.setText("");
   }

    /**
     * Stays null until loadAd runs after the delay, which is why destroyAdView checks it.
     */
    MoPubView adView;
    /**
     * Guarded because the activity can be destroyed before the delayed loadAd has assigned adView.
     */
    private void destroyAdView(){
       if (adView!=null){
           adView.destroy();
       }
    }
    /**
     * Created while the activity is constructed, so it posts to the main thread, which loadAd
     * needs for findViewById.
     */
    private  Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can pass this same instance to removeCallbacks.
     */
    private Runnable adLoader = new Runnable()
    {
        @Override
        public void run()
        {
            loadAd();
        }
    };
    /**
     * Starts Audience Network right away but puts off the MoPub setup by the resource-defined
     * delay, in milliseconds as postDelayed takes it.
     */
    private void initAds(){
        AudienceNetworkAds.initialize(this);
        handler.postDelayed(adLoader,getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /**
     * Must run after setContentView, since it looks up the banner view. The unit id string is used
     * both for the SDK configuration and for the view.
     */
    private void loadAd(){
        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getApplicationContext().getResources().getString(R.string.ad_unit_id)).build();
        adView=findViewById(R.id.adView);
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id));

        // The listener is attached before the SDK starts, so it is in place by the time the
        // listener from createSdkListener calls adView.loadAd.
        adView.setBannerAdListener(this);
        MoPub.initializeSdk(this, sdkConfiguration, createSdkListener());
    }
    /**
     * Both layouts chosen in onCreate need every id looked up here; otherwise a field stays null
     * and the first setText or listener call on it throws.
     */
    private void bindViews(){
    meterInput=findViewById(R.id.edt_square_m);
    kilometerInput=findViewById(R.id.edt_square_km);
    mileInput=findViewById(R.id.edt_square_mile);
    yardInput=findViewById(R.id.edt_square_yard);
    feetInput=findViewById(R.id.edt_square_ft);
    inchInput=findViewById(R.id.edt_square_inch);
    acreInput=findViewById(R.id.edt_arce);
    areInput=findViewById(R.id.edt_are);
    hectareInput=findViewById(R.id.edt_ha);
    townshipInput=findViewById(R.id.edt_township);
    rodInput=findViewById(R.id.edt_rod);
    barnInput=findViewById(R.id.edt_barn);
    homesteadInput=findViewById(R.id.edt_homestead);
    roodInput=findViewById(R.id.edt_rood);

    }
    /**
     * Multiplies the meter value by each unit's per-m² factor. For example, 2 ha typed gives
     * currentValue = 20000, so km² shows 0.02, acre about 4.942 and are 200. The field for
     * selectedUnit is skipped so the text being typed is not overwritten. The other fields'
     * watchers do fire, but their guards fail because selectedUnit names a different unit.
     */
    private void updateValues(){
        if(selectedUnit!="m"){
            // The meter field gets currentValue as is, with no factor.
            meterInput.setText(formatter.format(currentValue));}
        if(selectedUnit!="km"){
            kilometerInput.setText(formatter.format(currentValue *1e-6));}
        if(selectedUnit!="mile"){
            mileInput.setText(formatter.format(currentValue *3.861021585425e-7));}
        if(selectedUnit!="yard"){
            yardInput.setText(formatter.format(currentValue *1.195990046301));}
        if(selectedUnit!="ft"){
            feetInput.setText(formatter.format(currentValue *10.76391041671));}
        if(selectedUnit!="inch"){
            inchInput.setText(formatter.format(currentValue *1550.003100006));}
        if(selectedUnit!="arce"){
            acreInput.setText(formatter.format(currentValue *2.471053814672e-4));}
        if(selectedUnit!="are"){
            areInput.setText(formatter.format(currentValue *0.01));}
        if(selectedUnit!="ha"){
            hectareInput.setText(formatter.format(currentValue *1e-4));
        }
        if(selectedUnit!="township"){
            townshipInput.setText(formatter.format(currentValue *1.072505995951e-8));
        }
        if(selectedUnit!="rod"){
            rodInput.setText(formatter.format(currentValue *39.53686103475e-3));
        }
        if(selectedUnit!="barn"){
            // One square meter is 1e28 barns, so for ordinary inputs this field gets very large
            // numbers.
            barnInput.setText(formatter.format(currentValue *1e28));
        }
        if(selectedUnit!="homestead"){
            homesteadInput.setText(formatter.format(currentValue *1.54440863417e-6));
        }
        if(selectedUnit!="rood"){
            roodInput.setText(formatter.format(currentValue *0.9884215258687e-3));
        }
    }
    /**
     * Turns the text in the selected field into square meters by dividing by the same factor
     * updateValues multiplies by. For example, 100 typed as ft gives 100 / 10.76391041671 ≈ 9.2903
     * m², and 1 km² gives 1 / 1e-6 = 1e6 m². Text that Double.parseDouble rejects, such as "-" or
     * "1e", leaves currentValue unchanged, and so does an unknown selectedUnit, which matches no
     * case.
     */
    private void parseInput(String input){
        double inputValue;
        try {
            inputValue = Double.parseDouble(input);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // Each case string must match the literal onTouch assigns for that field, and each divisor
        // must equal the multiplier in updateValues so that the typed unit converts back to the
        // same number. For example, 5 typed as km gives 5 / 1e-6 = 5e6 m², which updateValues then
        // shows in the meter field.
        switch(selectedUnit){
            case "m" : currentValue=inputValue;
                break;
            case "km": currentValue=inputValue/1e-6;
                break;
            case "mile":currentValue=inputValue/3.861021585425e-7;
                break;
            case "yard":currentValue=inputValue/1.195990046301;
                break;
            case "ft":currentValue=inputValue/10.76391041671;
                break;
            case "inch":currentValue=inputValue/1550.003100006;
                break;
            case "arce":currentValue=inputValue/2.471053814672e-4;
                break;
            case "are":currentValue=inputValue/0.01;
                break;
            case "ha":currentValue=inputValue/1e-4;
                break;
            case "township":currentValue=inputValue/1.072505995951e-8;
                break;
            case "rod":currentValue=inputValue/39.53686103475e-3;
                break;
            case "barn":currentValue=inputValue/1e28;
                break;
            case "homestead":currentValue=inputValue/1.54440863417e-6;
                break;
            case "rood":currentValue=inputValue/0.9884215258687e-3;
                break;


        }
    }
    /**
     * Registers one watcher per field; all fourteen have the same shape and differ only in the
     * field and unit key. Only afterTextChanged does any work.
     */
    private void addTextWatchers(){
        meterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This guard is shared by all the watchers. The unit check means only the field
                // the user selected drives a conversion, which stops updateValues' writes from
                // feeding back in. The length check skips the blank text clearAll leaves behind.
                // The "." check skips a lone decimal point while a number like ".5" is still being
                // typed.
                if (selectedUnit == "m" && meterInput.getText().toString().trim().length() > 0 && !meterInput.getText().toString().equalsIgnoreCase(".")) {
                      parseInput(meterInput.getText().toString());
                      updateValues();}
            }
        });
        kilometerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard as the meter watcher, keyed on "km".
                if (selectedUnit == "km" && kilometerInput.getText().toString().trim().length() > 0 && !kilometerInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(kilometerInput.getText().toString());
                    updateValues();
                }
            }
        });
        mileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard, keyed on "mile"; the mile factor is small (about 3.86e-7), so typed
                // values become large meter values.
                if (selectedUnit == "mile" && mileInput.getText().toString().trim().length() > 0&& !mileInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(mileInput.getText().toString());
                    updateValues();
                }
            }
        });
        yardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "yard" && yardInput.getText().toString().trim().length() > 0&& !yardInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(yardInput.getText().toString());
                    updateValues();
                }
            }
        });
        feetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard, keyed on "ft". For example, typing "10" gives about 0.929 m², and
                // the other fields update from that.
                if (selectedUnit == "ft" && feetInput.getText().toString().trim().length() > 0&& !feetInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(feetInput.getText().toString());
                    updateValues();
                }
            }
        });
        inchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "inch" && inchInput.getText().toString().trim().length() > 0&& !inchInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(inchInput.getText().toString());
                    updateValues();
                }
            }
        });
        acreInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key here is spelled "arce", the same as in onTouch, parseInput and
                // updateValues; all four have to change together.
                if (selectedUnit == "arce" && acreInput.getText().toString().trim().length() > 0&& !acreInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(acreInput.getText().toString());
                    updateValues();
                }
            }
        });
        areInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "are" && areInput.getText().toString().trim().length() > 0&& !areInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(areInput.getText().toString());
                    updateValues();
                }
            }
        });
        hectareInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard, keyed on "ha"; 1 ha becomes 1e4 m² in parseInput.
                if (selectedUnit == "ha" && hectareInput.getText().toString().trim().length() > 0&& !hectareInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(hectareInput.getText().toString());
                    updateValues();
                }
            }
        });
        townshipInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "township" && townshipInput.getText().toString().trim().length() > 0&& !townshipInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(townshipInput.getText().toString());
                    updateValues();
                }
            }
        });
        rodInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "rod" && rodInput.getText().toString().trim().length() > 0&& !rodInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(rodInput.getText().toString());
                    updateValues();
                }
            }
        });
        barnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard, keyed on "barn". Dividing by 1e28 makes typical typed values tiny in
                // square meters, and so in every other field.
                if (selectedUnit == "barn" && barnInput.getText().toString().trim().length() > 0&& !barnInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(barnInput.getText().toString());
                    updateValues();
                }
            }
        });
        homesteadInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "homestead" && homesteadInput.getText().toString().trim().length() > 0&& !homesteadInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(homesteadInput.getText().toString());
                    updateValues();
                }
            }
        });
        roodInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last watcher, keyed on "rood", with the same guard as the others.
                if (selectedUnit == "rood" && roodInput.getText().toString().trim().length() > 0&& !roodInput.getText().toString().equalsIgnoreCase(".")
                ) {
                    parseInput(roodInput.getText().toString());
                    updateValues();
                }
            }
        });
    }

    /**
     * Returns the callback MoPub calls when its SDK setup ends; the banner request is made only
     * from here.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            /**
             * Loads the banner once the SDK has finished initializing.
             */
            @Override
            public void onInitializationFinished() {
                // adView is already set, because loadAd assigns it before it starts the SDK with
                // this listener.
                adView.loadAd();
            }
        };
    }

    /**
     * Every unit field sends its touches to onTouch, which is how selectedUnit changes.
     */
    private void bindTouchListeners(){
        meterInput.setOnTouchListener(this);
        kilometerInput.setOnTouchListener(this);
        mileInput.setOnTouchListener(this);
        yardInput.setOnTouchListener(this);
        feetInput.setOnTouchListener(this);
        inchInput.setOnTouchListener(this);
        acreInput.setOnTouchListener(this);
        areInput.setOnTouchListener(this);
        hectareInput.setOnTouchListener(this);
        townshipInput.setOnTouchListener(this);
        rodInput.setOnTouchListener(this);
        barnInput.setOnTouchListener(this);
        homesteadInput.setOnTouchListener(this);
        roodInput.setOnTouchListener(this);
    }

    /**
     * Opens the Conversion screen. This activity is not finished, so it stays on the back stack.
     */
    public void Back_to_measurement(View view) {
        Intent intent = new Intent(this, Conversion.class);
        startActivity(intent);
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        // All five banner callbacks only write a log line at error level; none of them changes the
        // screen.
        Log.e("Mopub Banner ","Loaded !!!");

    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        Log.e("Mopub Banner ","Failed !!! "+moPubErrorCode);

    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        Log.e("Mopub Banner ","Clicked !!!");

    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
        Log.e("Mopub Banner ","Expanded !!!");

    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
        Log.e("Mopub Banner ","Collapsed !!!");

    }

    /**
     * The order matters: setContentView first, so views exist; then bindViews before
     * bindTouchListeners and addTextWatchers, which use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks a separate layout for landscape. Since the activity recreates on rotation, unless
        // configured otherwise, this runs again and every field starts empty.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_square_area);
        } else {
            setContentView(R.layout.activity_square_area_landscape);
        }
        // The hint matches onTouch, which clears all fields on each touch event, so a tap can
        // clear the text as well as select the field.
        Toast toast = Toast.makeText(this, "Click on white boxes one or two times to clear text, and open keyboard.", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Called before bindViews, but its MoPub work is delayed through the handler, so the views
        // are bound by then.
        initAds();
        bindViews();

        bindTouchListeners();
        addTextWatchers();

    }

    /**
     * Removes the pending loader first so loadAd cannot run against a destroyed activity, then
     * frees the banner if one was created.
     */
    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        handler.removeCallbacks(adLoader);
      destroyAdView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // onPause and onResume only log, after calling through to the superclass.
        super.onPause();
        Log.e("onPause", "onPause");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    /**
     * Runs for every MotionEvent on a field, including down, move and up, so one tap can clear the
     * fields more than once. Touching a field whose id has no case still clears the fields but
     * leaves selectedUnit as it was.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clearing happens before selectedUnit changes, so the emptied fields' watchers see the
        // old key. Because the text is blank, they do nothing anyway.
        clearAll();
        switch(v.getId()){
            case R.id.edt_square_m:
                selectedUnit="m";
                // SHOW_FORCED asks the input method to show the keyboard for the touched field
                // even when it would not open it on its own.
                imm.showSoftInput(meterInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_square_km:
                selectedUnit="km";
                imm.showSoftInput(kilometerInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_square_mile:
                selectedUnit="mile";
                imm.showSoftInput(mileInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_square_yard:
                selectedUnit="yard";
                imm.showSoftInput(yardInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_square_ft:
                selectedUnit="ft";
                imm.showSoftInput(feetInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_square_inch:
                selectedUnit="inch";
                imm.showSoftInput(inchInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_arce:
                selectedUnit="arce";
                imm.showSoftInput(acreInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_are:
                selectedUnit="are";
                imm.showSoftInput(areInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_ha:
                selectedUnit="ha";
                imm.showSoftInput(hectareInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_township:
                selectedUnit="township";
                imm.showSoftInput(townshipInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_rod:
                selectedUnit="rod";
                imm.showSoftInput(rodInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_barn:
                selectedUnit="barn";
                imm.showSoftInput(barnInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_homestead:
                selectedUnit="homestead";
                imm.showSoftInput(homesteadInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_rood:
                selectedUnit="rood";
                imm.showSoftInput(roodInput, InputMethodManager.SHOW_FORCED);

                break;
        }

        // Returning false leaves the event unconsumed, so the EditText still handles it as usual
        // and gets focus and the cursor.
        return false;
    }
}
