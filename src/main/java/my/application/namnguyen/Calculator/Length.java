/*
 * Converts a length typed into any one of twelve unit boxes into all the others, and shows a
 * banner ad that is set up after a delay. Touching a box clears every box, stores that box's unit
 * literal in selectedUnit and asks for the soft keyboard. Each box's TextWatcher then acts only
 * while its unit is the selected one. It parses the text into valueInMeters through
 * convertToMeters and writes every other box through updateAllUnits. Meters is the shared pivot:
 * each unit has one per-meter factor, divided in on the way in and multiplied out on the way back.
 * Ad setup runs on a Handler after a resource-defined delay, and onDestroy cancels that pending
 * task and destroys the banner.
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
import android.widget.Button;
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
 * Serves as the touch listener for all twelve boxes, the click listener for the back button and
 * the banner listener for the ad view, so one onTouch and one onClick dispatch on view id.
 */
public class Length extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MoPubView.BannerAdListener {

    /**
     * Input boxes, one per unit, filled by bindViews; they stay null until onCreate has called it.
     */
    private EditText inInput, ydInput, miInput, nauticalInterInput, nauticalUkInput;
    private Button backButton;
    MoPubView adView;
    private EditText kmInput, mInput, dmInput, cmInput, mmInput, milInput, ftInput;

    /**
     * Written only in onTouch and compared against the same string literals in convertToMeters,
     * updateAllUnits and every watcher, so adding a unit means using one identical literal in all
     * four places.
     */
    String selectedUnit = ""; // unit of the box the user touched last
    /**
     * The pivot value, starting at 0; it keeps its previous value whenever a watcher skips the
     * input or selectedUnit matches no case in convertToMeters.
     */
    double valueInMeters = 0;
    LongNumberFormatter formatter = new LongNumberFormatter();
    AdEligibility adEligibility = new AdEligibility();

    /**
     * Created with the activity, so the delayed ad task runs on the thread that constructed it,
     * the UI thread, where findViewById is allowed.
     */
    private Handler handler = new Handler();
    /**
     * Posted once by initAds and removed in onDestroy, so initMoPubBanner does not run against a
     * destroyed activity if the delay has not yet elapsed.
     */
    private Runnable adInitTask = new Runnable() {
        @Override
        public void run() {
            initMoPubBanner();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the layout by the current orientation; bindViews and initMoPubBanner look up the
        // same ids whichever layout is set, so both layouts must contain every edt_ id, btn_back
        // and adView.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // On portrait
            setContentView(R.layout.activity_length);
        } else {
            // On landscape
            setContentView(R.layout.activity_length_landscape);
        }
        // Announcing for user
        Toast toast= Toast.makeText(this,
                "Click on white boxes one or two times to clear text, and open keyboard." , Toast.LENGTH_LONG );
        // Centres the hint on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER,0,0);
        toast.show();

        // initAds only schedules the banner, so the boxes are usable at once; bindViews must come
        // before bindTouchListeners and addTextWatchers because both dereference the fields it
        // fills.
        initAds();
        bindViews();
        bindTouchListeners();
        addTextWatchers();
    }

    // Remove all values in all inputs
    private void clearInputs() {
        // Each setText("") fires that box's watcher, but the watcher's non-blank check stops it,
        // so clearing never starts a conversion.
        kmInput.setText("");
        mInput.setText("");
        dmInput.setText("");
        cmInput.setText("");
        mmInput.setText("");
        milInput.setText("");
        ftInput.setText("");
        inInput.setText("");
        ydInput.setText("");
        miInput.setText("");
        nauticalUkInput.setText("");
        nauticalInterInput.setText("");
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // All five banner callbacks only log at error level so ad events stand out in logcat; none
        // of them changes activity state.
        Log.e("Mopub Banner ", "Loaded !!!");
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.e("Mopub Banner ", "Failed !!! " + errorCode);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        Log.e("Mopub Banner ", "Clicked !!!");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        Log.e("Mopub Banner ", "Expanded !!!");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        Log.e("Mopub Banner ", "Collapsed !!!");
    }

    private void destroyAd() {
        // adView is assigned only when the delayed initMoPubBanner has run, so an activity
        // destroyed before then has nothing to destroy here.
        if (adView != null) adView.destroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.btn_back:
                // Opens Conversion as a new activity on top of this one; this activity is not
                // finished here.
                startActivity(new Intent(this, Conversion.class));
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before selectedUnit changes, so the previously selected box is emptied too and the
        // new entry starts from blank boxes. It runs on every MotionEvent this listener receives,
        // down, move and up alike, so the boxes are cleared more than once during a single tap.
        clearInputs();
        // Each case stores the unit literal its watcher tests for and forces the keyboard open for
        // that box; an id with no case leaves selectedUnit unchanged.
        switch (v.getId()){
            case R.id.edt_km:
                selectedUnit = "km";
                imm.showSoftInput(kmInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_m:
                selectedUnit = "m";
                imm.showSoftInput(mInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_dm:
                selectedUnit = "dm";
                imm.showSoftInput(dmInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_cm:
                selectedUnit = "cm";
                imm.showSoftInput(cmInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mm:
                selectedUnit = "mm";
                imm.showSoftInput(mmInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mil:
                selectedUnit = "mil";
                imm.showSoftInput(milInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_ft:
                selectedUnit = "ft";
                imm.showSoftInput(ftInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_in:
                selectedUnit = "in";
                imm.showSoftInput(inInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_yd:
                selectedUnit = "yd";
                imm.showSoftInput(ydInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mi:
                selectedUnit = "mi";
                imm.showSoftInput(miInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_Nautical_UK:
                selectedUnit = "Nautical UK";
                imm.showSoftInput(nauticalUkInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_Nautical_Inter:
                selectedUnit = "Nautical Inter";
                imm.showSoftInput(nauticalInterInput, InputMethodManager.SHOW_FORCED);
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
    }


    private void initAds() {
        // Initialize Audience Network, then set up the MoPub banner after a delay
        AudienceNetworkAds.initialize(this);
        // postDelayed takes milliseconds, so the Ad_pre_delay integer resource is read as a delay
        // in milliseconds.
        int delay = getResources().getInteger(R.integer.Ad_pre_delay);
        handler.postDelayed(adInitTask, delay);
    }

    /**
     * Runs from adInitTask on the handler; the same ad_unit_id string serves both as the banner's
     * unit id and as the SDK configuration's id.
     */
    private void initMoPubBanner() {
        // adView is assigned first. The listener from createSdkListener loads the ad into this
        // view, so this assignment has to happen before that callback uses it, which can be
        // inside initializeSdk.
        adView = findViewById(R.id.adView);
        // Assign Ad Unit
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id));
        // Registered before the SDK starts, so the callbacks from the first load, triggered by
        // createSdkListener, already reach this activity.
        adView.setBannerAdListener(this);
        // Initialize the Mopub SDK
        MoPub.initializeSdk(Length.this, new SdkConfiguration.Builder(getApplicationContext().getResources().getString(R.string.ad_unit_id)).build(), createSdkListener());
    }

    /**
     * Must run after setContentView, because findViewById searches the layout that is currently
     * set.
     */
    private void bindViews() {
        kmInput = findViewById(R.id.edt_km);
        mInput = findViewById(R.id.edt_m);
        dmInput = findViewById(R.id.edt_dm);
        cmInput = findViewById(R.id.edt_cm);
        mmInput = findViewById(R.id.edt_mm);
        milInput = findViewById(R.id.edt_mil);
        ftInput = findViewById(R.id.edt_ft);
        inInput = findViewById(R.id.edt_in);
        ydInput = findViewById(R.id.edt_yd);
        miInput = findViewById(R.id.edt_mi);
        nauticalUkInput = findViewById(R.id.edt_Nautical_UK);
        nauticalInterInput = findViewById(R.id.edt_Nautical_Inter);

        backButton = findViewById(R.id.btn_back);
    }

    /**
     * Multiplies valueInMeters by each unit's per-meter factor and writes the result to every box
     * except the selected one. Skipping it leaves the user's typing untouched and avoids re-firing
     * its own watcher, whose guard would pass and convert again. The other boxes' watchers do fire
     * on setText but return at their selectedUnit check.
     */
    private void updateAllUnits(){
        if (selectedUnit != "km"){
            // Written as 1/1000.0 so the division is done in floating point; 1/1000 in integers
            // would give 0 and every km result would be zero.
            kmInput.setText(formatter.format(valueInMeters*(1/1000.0)));
        }
        if (selectedUnit != "m"){
            mInput.setText(formatter.format(valueInMeters));
        }
        if (selectedUnit != "dm"){
            dmInput.setText(formatter.format(valueInMeters*(10)));
        }
        if (selectedUnit != "cm"){
            cmInput.setText(formatter.format(valueInMeters*(100)));
        }
        if (selectedUnit != "mm"){
            mmInput.setText(formatter.format(valueInMeters*(1000)));
        }
        if (selectedUnit != "mil"){
            // The mil factor is the inch factor 39.37008 times 1000, one mil being a thousandth of
            // an inch.
            milInput.setText(formatter.format(valueInMeters*(39370.08)));
        }
        if (selectedUnit != "ft"){
            // Example: 2 ft gives 2/3.28084 = 0.6096 m, which writes 60.96 cm, 609.6 mm and
            // 0.6096×39.37008 ≈ 24 in to the other boxes.
            ftInput.setText(formatter.format(valueInMeters*(3.28084)));
        }
        if (selectedUnit != "in"){
            inInput.setText(formatter.format(valueInMeters*(39.37008)));
        }
        if (selectedUnit != "yd"){
            ydInput.setText(formatter.format(valueInMeters*(1.093613)));
        }
        if (selectedUnit != "mi"){
            miInput.setText(formatter.format(valueInMeters*(0.0006213712)));
        }
        if (selectedUnit != "Nautical UK"){
            nauticalUkInput.setText(formatter.format(valueInMeters*(0.0005396118)));
        }
        if (selectedUnit != "Nautical Inter"){
            nauticalInterInput.setText(formatter.format(valueInMeters*(0.0005399568)));
        }
    }

    /**
     * Divides the typed value by the same per-meter factor that updateAllUnits multiplies by, so a
     * round trip returns the typed number up to floating-point rounding. km divides by 0.001,
     * which amounts to multiplying by 1000.
     */
    private void convertToMeters(String valueToConvert){
        // Double.parseDouble trims surrounding whitespace and throws NumberFormatException for
        // text it cannot parse, such as "-" or "1e". That exception is not caught here or in the
        // calling watcher.
        double valueToDouble = Double.parseDouble(valueToConvert);
        // An empty selectedUnit, before any box has been touched, matches no case, so
        // valueInMeters keeps its last value.
        switch (selectedUnit){
            case "km":
                valueInMeters = valueToDouble/(0.001);
                break;
            case "m":
                valueInMeters = valueToDouble;
                break;
            case "dm":
                valueInMeters = valueToDouble/10;
                break;
            case "cm":
                valueInMeters = valueToDouble/100;
                break;
            case "mm":
                valueInMeters = valueToDouble/1000;
                break;
            case "mil":
                valueInMeters = valueToDouble/(39370.08);
                break;
            case "ft":
                valueInMeters = valueToDouble/(3.28084);
                break;
            case "in":
                valueInMeters = valueToDouble/(39.37008);
                break;
            case "yd":
                valueInMeters = valueToDouble/(1.093613);
                break;
            case "mi":
                valueInMeters = valueToDouble/(0.0006213712);
                break;
            case "Nautical UK":
                valueInMeters = valueToDouble/(0.0005396118);
                break;
            case "Nautical Inter":
                valueInMeters = valueToDouble/(0.0005399568);
                break;
        }
    }

    /**
     * Adds one watcher per box, each with empty before and onTextChanged methods. afterTextChanged
     * converts only when three conditions hold: the box's unit is selected, the text is non-blank
     * after trimming, and the text is not a lone "." that parseDouble would reject.
     */
    private void addTextWatchers() {
        kmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "1.5" here fires three times. "1" gives 1000 m, "1." parses as
                // 1.0 and gives 1000 m again, and "1.5" gives 1500 m, each time rewriting the
                // other eleven boxes.
                if (selectedUnit == "km" && kmInput.getText().toString().trim().length() > 0 && !kmInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(kmInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The m watcher passes the text through unchanged, since meters is the pivot unit.
                if (selectedUnit == "m" && mInput.getText().toString().trim().length() > 0 && !mInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(mInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        dmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "dm" && dmInput.getText().toString().trim().length() > 0 && !dmInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(dmInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        cmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "cm" && cmInput.getText().toString().trim().length() > 0 && !cmInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(cmInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        mmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "mm" && mmInput.getText().toString().trim().length() > 0 && !mmInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(mmInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        milInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "mil" && milInput.getText().toString().trim().length() > 0 && !milInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(milInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        ftInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same guard as every watcher; a lone "." would otherwise reach parseDouble
                // while the user is still starting a decimal such as ".5".
                if (selectedUnit == "ft" && ftInput.getText().toString().trim().length() > 0 && !ftInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(ftInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        inInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "in" && inInput.getText().toString().trim().length() > 0 && !inInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(inInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        ydInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "yd" && ydInput.getText().toString().trim().length() > 0 && !ydInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(ydInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        miInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "mi" && miInput.getText().toString().trim().length() > 0 && !miInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(miInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
        nauticalUkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The multi-word literal must match onTouch's "Nautical UK" exactly, spaces and
                // case included, or this watcher never converts.
                if (selectedUnit == "Nautical UK" && nauticalUkInput.getText().toString().trim().length() > 0 && !nauticalUkInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(nauticalUkInput.getText().toString());
                    updateAllUnits();
                }
            }
        });

        nauticalInterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check as the other watchers; this is the last watcher, so the twelve
                // watchers line up one-to-one with the twelve cases in onTouch and
                // convertToMeters.
                if (selectedUnit == "Nautical Inter" && nauticalInterInput.getText().toString().trim().length() > 0 && !nauticalInterInput.getText().toString().equalsIgnoreCase(".")) {
                    convertToMeters(nauticalInterInput.getText().toString());
                    updateAllUnits();
                }
            }
        });
    }

    /**
     * The returned listener calls adView.loadAd when SDK setup finishes, so it relies on
     * initMoPubBanner having assigned adView before it calls initializeSdk.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Starts the banner request; the results are reported to the logging callbacks
                // registered through setBannerAdListener.
                adView.loadAd();
            }
        };
    }

    /**
     * Uses this activity as the shared touch listener, so a new box must be registered here and
     * given a case in onTouch, or touching it will neither clear the boxes nor set selectedUnit.
     */
    private void bindTouchListeners() {
        kmInput.setOnTouchListener(this);
        mInput.setOnTouchListener(this);
        dmInput.setOnTouchListener(this);
        cmInput.setOnTouchListener(this);
        mmInput.setOnTouchListener(this);
        milInput.setOnTouchListener(this);
        ftInput.setOnTouchListener(this);
        inInput.setOnTouchListener(this);
        ydInput.setOnTouchListener(this);
        miInput.setOnTouchListener(this);
        nauticalUkInput.setOnTouchListener(this);
        nauticalInterInput.setOnTouchListener(this);

        // Bind Back Click Listener
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle logging only; neither onResume nor onPause touches the ad view or the boxes.
        Log.e("onResume", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Cancels the pending ad task first, so a banner cannot be created after teardown. Then
        // destroyAd releases a banner that already exists, before the superclass finishes
        // destroying the activity.
        handler.removeCallbacks(adInitTask);
        destroyAd();
        super.onDestroy();
    }


}
