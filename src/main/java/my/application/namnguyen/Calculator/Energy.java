/*
 * Converts an energy value typed into any one of twelve unit fields into all the other units, and
 * shows a banner ad. Touching a field clears every field, stores that field's unit key in
 * selectedUnit and opens the soft keyboard. Each edit in the selected field is parsed into
 * kilocalories in kcalValue, and updateAllFields then multiplies that value by a per-kilocalorie
 * factor for every other field. The watchers on the other fields also fire when their text is set
 * by code, but they ignore it because their unit is not the selected one, so updates do not
 * cascade. Ad setup runs later through a Handler, and that pending task is cancelled in onDestroy.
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

public class Energy extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MoPubView.BannerAdListener {

    /**
     * Stays null until the delayed initMoPub task runs, so any code that reaches it earlier has to
     * check for null.
     */
    MoPubView adView;
    /**
     * Each field accepts input while its unit is selected and shows converted output the rest of
     * the time.
     */
    private EditText kcalInput, kjInput, kwhInput, btuInput, btutInput, ftlbInput,
            galUkGasInput, galUsGasInput, galUkDieInput, galUsDieInput,
            galUkLpgInput, galUsLpgInput;
    private Button backButton;
    /**
     * Holds the unit key of the field touched last and is empty until the first touch. While it is
     * empty, no watcher matches, so nothing is converted. The keys set in onTouch must match the
     * case labels in parseToKcal and the strings tested in updateAllFields and the watchers.
     */
    String selectedUnit = "";
    // Every unit is converted through kilocalories.
    double kcalValue = 0.0;
    /**
     * Turns each converted double into the text written to an output field.
     */
    LongNumberFormatter formatter = new LongNumberFormatter();
    AdEligibility adEligibility = new AdEligibility();
    /**
     * Created while the activity is constructed on the main thread, so it is bound to that
     * thread's looper and initAdsTask runs where it may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Held in a field so that onDestroy can pass this same instance to removeCallbacks. A newly
     * created Runnable would not match the posted one.
     */
    private Runnable initAdsTask = new Runnable() {
        @Override
        public void run() {
            initMoPub();
        }
    };

    /**
     * Each setText fires that field's watcher. The trimmed-length check fails on empty text, so
     * kcalValue is left unchanged and no other field is rewritten.
     */
    private void clearInputs() {
        kcalInput.setText("");
        kjInput.setText("");
        kwhInput.setText("");
        btuInput.setText("");
        btutInput.setText("");
        ftlbInput.setText("");
        galUkGasInput.setText("");
        galUsGasInput.setText("");
        galUkDieInput.setText("");
        galUsDieInput.setText("");
        galUkLpgInput.setText("");
        galUsLpgInput.setText("");
    }

    /**
     * adView is assigned only inside initMoPub, so it is still null if the activity is destroyed
     * before the delayed task has run.
     */
    private void destroyAdView() {
        if (adView != null) adView.destroy();
    }

    /**
     * The Audience Network SDK starts at once, while the MoPub step waits for
     * R.integer.Ad_pre_delay milliseconds, the unit postDelayed uses.
     */
    private void scheduleAdInit() {
        AudienceNetworkAds.initialize(this);
        handler.postDelayed(initAdsTask, getResources().getInteger(R.integer.Ad_pre_delay));
    }

    private void initMoPub() {
        // The SDK configuration uses the same ad unit id that the banner is given just below.
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getApplicationContext().getResources().getString(R.string.ad_unit_id)).build();
        adView = findViewById(R.id.adView);
        adView.setAdUnitId(this.getApplicationContext().getResources().getString(R.string.ad_unit_id));
        adView.setBannerAdListener(this);
        // No ad is requested here. The listener from createSdkListener loads the banner only after
        // initialization reports that it has finished.
        MoPub.initializeSdk(this, sdkConfiguration, createSdkListener());
    }

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout. Every
     * ID has to exist in both the portrait and landscape layouts, or that field stays null and the
     * later listener calls throw.
     */
    private void bindViews() {
        kcalInput = findViewById(R.id.edt_kcal);
        kjInput = findViewById(R.id.edt_kj);
        kwhInput = findViewById(R.id.edt_kwh);
        btuInput = findViewById(R.id.edt_btu);
        btutInput = findViewById(R.id.edt_btut);
        ftlbInput = findViewById(R.id.edt_ftlb);
        galUkGasInput = findViewById(R.id.edt_gal_uk_gas);
        galUsGasInput = findViewById(R.id.edt_gal_us_gas);
        galUkDieInput = findViewById(R.id.edt_gal_uk_die);
        galUsDieInput = findViewById(R.id.edt_gal_us_die);
        galUkLpgInput = findViewById(R.id.edt_gal_uk_lpg);
        galUsLpgInput = findViewById(R.id.edt_gal_us_lpg);
        backButton = findViewById(R.id.btn_back);
    }


    /**
     * Writes kcalValue into every field except the one being typed in, each as kcalValue times
     * that unit's amount per kilocalorie. Example: typing 10 into the kJ field gives kcalValue ≈
     * 2.390057, so kWh shows ≈ 2.390057 × 0.00116222 ≈ 0.0027778 and BTU shows ≈ 9.4782.
     */
    private void updateAllFields() {
        // Skipping the selected field leaves the user's own text and cursor as typed. Setting text
        // there would also fire that field's watcher again from inside its own callback.
        if(selectedUnit != "kcal") {
            kcalInput.setText(formatter.format(kcalValue));
        }
        if(selectedUnit != "kj") {
            kjInput.setText(formatter.format(kcalValue * 4.184));
        }
        if(selectedUnit != "kwh") {
            kwhInput.setText(formatter.format(kcalValue * 0.00116222));
        }
        if(selectedUnit != "btu") {
            btuInput.setText(formatter.format(kcalValue * 3.96567));
        }
        if(selectedUnit != "btut") {
            btutInput.setText(formatter.format(kcalValue * 3.96832));
        }
        if(selectedUnit != "ftlb") {
            ftlbInput.setText(formatter.format(kcalValue * 3085.96));
        }
        if(selectedUnit != "gal_uk_gas") {
            galUkGasInput.setText(formatter.format(kcalValue * 2.6441321891e-5));
        }
        if(selectedUnit != "gal_us_gas") {
            galUsGasInput.setText(formatter.format(kcalValue * 3.1754705525e-5));
        }
        if(selectedUnit != "gal_uk_die") {
            galUkDieInput.setText(formatter.format(kcalValue * 2.3777699784e-5));
        }
        if(selectedUnit != "gal_us_die") {
            galUsDieInput.setText(formatter.format(kcalValue * 2.8555828556e-5));
        }
        if(selectedUnit != "gal_uk_lpg") {
            galUkLpgInput.setText(formatter.format(kcalValue * 3.4577047562e-5));
        }
        if(selectedUnit != "gal_us_lpg") {
            galUsLpgInput.setText(formatter.format(kcalValue * 4.152530527e-5));
        }
    }

    /**
     * Does the inverse of updateAllFields by dividing by the same per-kilocalorie factor. Example:
     * 1 in the kWh field gives 1 / 0.00116222 ≈ 860.42 kcal. If the key matches no case, kcalValue
     * keeps its previous value.
     */
    private void parseToKcal(String input) {
        double curValue = Double.parseDouble(input);
        switch (selectedUnit) {
            case "kcal":
                kcalValue = curValue;
                break;
            case "kj":
                kcalValue = curValue / 4.184;
                break;
            case "kwh":
                kcalValue = curValue / 0.00116222;
                break;
            case "btu":
                kcalValue = curValue / 3.96567;
                break;
            case "btut":
                kcalValue = curValue / 3.96832;
                break;
            case "ftlb":
                kcalValue = curValue / 3085.96;
                break;
            case "gal_uk_gas":
                kcalValue = curValue / 2.6441321891e-5;
                break;
            case "gal_us_gas":
                kcalValue = curValue / 3.1754705525e-5;
                break;
            case "gal_uk_die":
                kcalValue = curValue / 2.3777699784e-5;
                break;
            case "gal_us_die":
                kcalValue = curValue / 2.8555828556e-5;
                break;
            case "gal_uk_lpg":
                kcalValue = curValue / 3.4577047562e-5;
                break;
            case "gal_us_lpg":
                kcalValue = curValue / 4.152530527e-5;
                break;
        }
    }

    /**
     * Registers twelve watchers that are identical except for their field and unit key. Only
     * afterTextChanged does any work, and it runs after every change, including the ones made by
     * setText in updateAllFields and clearInputs.
     */
    private void attachTextWatchers() {
        kcalInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Acting only while this field's unit is selected keeps programmatic updates of
                // output fields from starting new conversions. The trimmed-length test skips empty
                // or blank text, such as the text left by clearInputs.
                if(selectedUnit == "kcal" && kcalInput.getText().toString().trim().length() > 0) {
                    // A lone "." is the first keystroke of a number like ".5" and cannot be
                    // parsed, so conversion waits until a digit follows it.
                    if(!kcalInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(kcalInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        kjInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "kj" && kjInput.getText().toString().trim().length() > 0) {
                    if(!kjInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(kjInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        kwhInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "kwh" && kwhInput.getText().toString().trim().length() > 0) {
                    if(!kwhInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(kwhInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        btuInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "btu" && btuInput.getText().toString().trim().length() > 0) {
                    if(!btuInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(btuInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        btutInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "btut" && btutInput.getText().toString().trim().length() > 0) {
                    if(!btutInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(btutInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        ftlbInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "ftlb" && ftlbInput.getText().toString().trim().length() > 0) {
                    if(!ftlbInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(ftlbInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        galUkGasInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "gal_uk_gas" && galUkGasInput.getText().toString().trim().length() > 0) {
                    if(!galUkGasInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(galUkGasInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        galUsGasInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "gal_us_gas" && galUsGasInput.getText().toString().trim().length() > 0) {
                    if(!galUsGasInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(galUsGasInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        galUkDieInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "gal_uk_die" && galUkDieInput.getText().toString().trim().length() > 0) {
                    if(!galUkDieInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(galUkDieInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        galUsDieInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "gal_us_die" && galUsDieInput.getText().toString().trim().length() > 0) {
                    if(!galUsDieInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(galUsDieInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        galUkLpgInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "gal_uk_lpg" && galUkLpgInput.getText().toString().trim().length() > 0) {
                    if(!galUkLpgInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(galUkLpgInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        galUsLpgInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if(selectedUnit == "gal_us_lpg" && galUsLpgInput.getText().toString().trim().length() > 0) {
                    if(!galUsLpgInput.getText().toString().equalsIgnoreCase(".")){
                        parseToKcal(galUsLpgInput.getText().toString());
                        updateAllFields();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Runs once the SDK reports that initialization has finished, and only then requests the
     * banner. adView is already assigned at that point, because initMoPub sets it before calling
     * initializeSdk.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }

    /**
     * The activity itself handles every field and the back button. The fields use touch events so
     * the selection can change before the field takes input, and the button uses a normal click.
     */
    private void attachTouchListeners() {
        kcalInput.setOnTouchListener(this);
        kjInput.setOnTouchListener(this);
        kwhInput.setOnTouchListener(this);
        btuInput.setOnTouchListener(this);
        btutInput.setOnTouchListener(this);
        ftlbInput.setOnTouchListener(this);
        galUkGasInput.setOnTouchListener(this);
        galUsGasInput.setOnTouchListener(this);
        galUkDieInput.setOnTouchListener(this);
        galUsDieInput.setOnTouchListener(this);
        galUkLpgInput.setOnTouchListener(this);
        galUsLpgInput.setOnTouchListener(this);
        // Only the back button gets a click listener, so onClick has no other view to handle.
        backButton.setOnClickListener(this);
    }

    /**
     * The banner callbacks only write logs and never touch the converter state or kcalValue.
     */
    @Override
    public void onBannerClicked(MoPubView view) {
        Log.e("Mopub Banner ", "Clicked !!!");
    }

    @Override
    public void onBannerCollapsed(MoPubView view) {
        Log.e("Mopub Banner ", "Collapsed !!!");
    }

    @Override
    public void onBannerExpanded(MoPubView view) {
        Log.e("Mopub Banner ", "Expanded !!!");
    }

    /**
     * Appends the error code so the log shows why the banner failed to load.
     */
    @Override
    public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
        Log.e("Mopub Banner ", "Failed !!! " + errorCode);
    }

    @Override
    public void onBannerLoaded(MoPubView view) {
        Log.e("Mopub Banner ", "Loaded !!!");
    }

    /**
     * Opens the Conversion activity. This activity is not finished here, so it stays on the back
     * stack.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            Intent intent = new Intent(this, Conversion.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen once, from the orientation at creation time. Both layouts must
        // define the same view IDs, because the rest of the code looks every view up by ID.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_energy);
        } else {
            setContentView(R.layout.activity_energy_landscape);
        }
        // Tells the user about the behaviour in onTouch, which empties all fields whenever a field
        // is touched.
        Toast toast = Toast.makeText(this, "Click on white boxes one or two times to clear text, and open keyboard.",
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // This can come before bindViews because the MoPub step is delayed and looks up adView
        // itself, which exists once setContentView has run.
        scheduleAdInit();
        bindViews();
        attachTouchListeners();
        // Attached last, after every field is bound. Nothing converts until a touch sets
        // selectedUnit.
        attachTextWatchers();
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Removes the pending ad task so that initMoPub cannot look up views or start the SDK
        // after the activity is gone.
        handler.removeCallbacks(initAdsTask);
        // Releases the banner only if initMoPub already created it.
        destroyAdView();
        super.onDestroy();
    }

    /**
     * Pause and resume only write logs, and the banner is neither paused nor resumed here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    /**
     * Runs for every touch event on a field, not just the first tap, so down, move and up each
     * clear all the fields again. Returning false lets the EditText still handle the event, so it
     * takes focus and places the cursor. Example: with 5 in kcal, tapping kJ empties both fields
     * and sets the key to "kj".
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clearing happens while selectedUnit still holds the previous key. This does not convert
        // anything, because every cleared field fails the empty-text check in its watcher.
        clearInputs();
        // Only the twelve unit fields are registered for touch, and each has a case here, so every
        // touch selects a unit.
        switch (v.getId()) {
            case R.id.edt_kcal:
                selectedUnit = "kcal";
                // SHOW_FORCED asks the input method to show the keyboard for the touched field and
                // keep it open.
                imm.showSoftInput(kcalInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_kj:
                selectedUnit = "kj";
                imm.showSoftInput(kjInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_kwh:
                selectedUnit = "kwh";
                imm.showSoftInput(kwhInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_btu:
                selectedUnit = "btu";
                imm.showSoftInput(btuInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_btut:
                selectedUnit = "btut";
                imm.showSoftInput(btutInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_ftlb:
                selectedUnit = "ftlb";
                imm.showSoftInput(ftlbInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gal_uk_gas:
                selectedUnit = "gal_uk_gas";
                imm.showSoftInput(galUkGasInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gal_us_gas:
                selectedUnit = "gal_us_gas";
                imm.showSoftInput(galUsGasInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gal_uk_die:
                selectedUnit = "gal_uk_die";
                imm.showSoftInput(galUkDieInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gal_us_die:
                selectedUnit = "gal_us_die";
                imm.showSoftInput(galUsDieInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gal_uk_lpg:
                selectedUnit = "gal_uk_lpg";
                imm.showSoftInput(galUkLpgInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gal_us_lpg:
                selectedUnit = "gal_us_lpg";
                imm.showSoftInput(galUsLpgInput, InputMethodManager.SHOW_FORCED);
                break;
        }

        return false;
    }
}
