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
 * Speed class is part of a android application
 *
 * This Speed class creates a converter that shifts among 12 different units of speed,
 * each shown in its own edit text box:
 * + km/h
 * + km/min
 * + km/s
 * + m/min
 * + m/s
 * + mph
 * + ft/s
 * + yd/s
 * + knot
 * + mach
 * + light
 * + sound
 *
 *
 *
 * Speed extends AppCompatActivity to be an Android activity
 * Speed implements OnTouchListener to allow the application to response
 * to user inputs, and BannerAdListener to create banner ads.
 *
 * Attributes
 *   MoPubView adView is banner ad provided by MoPub
 *   String unit is the unit of the field the user is typing in
 *   double value is the current speed in km/h
 *
 *   private EditText layout:
 *      EditText kmPerHourField: km/h
 *      EditText kmPerMinField: km/min
 *      EditText kmPerSecField: km/s
 *      EditText metersPerMinField: m/min
 *      EditText metersPerSecField: m/s
 *      EditText milesPerHourField: mph
 *      EditText feetPerSecField: ft/s
 *      EditText yardsPerSecField: yd/s
 *      EditText knotField: knot
 *      EditText machField: mach
 *      EditText lightField: light speed
 *      EditText soundField: sound speed
 *
 *   LongNumberFormatter formatter: formats the numbers shown in the fields
 *   AdEligibility adEligibility
 *
 * Methods
 *   * clearFields()
 *     Description: clear all text fields in the layout
 *   * destroyAd()
 *     Description: destroy the ad when it is not null
 *   * initAdNetwork()
 *     Description: initialize Facebook ads network and schedule the MoPub setup
 *   * initMoPub()
 *     Description: initialize MoPub ads network
 *   * bindViews()
 *     Description: assign layout objects with correlating edit texts
 *   * updateFields()
 *     Description: update the fields of the other units from the current value
 *   * parseInput()
 *     Description: parse the string to number and convert it to km/h
 *   * addTextWatchers()
 *     Description: create a text watcher for each text field, response to user input on the fields
 *   * createInitListener()
 *     Description: load ads after MoPub is initialized
 *   * setTouchListeners()
 *     Description: add onTouch to each text fields
 *   * Back_to_measurement(View view)
 *     Description: Return to the Conversion screen
 *   * onCreate(Bundle savedInstance)
 *     Description: check orientation to decide the currentView and initialize all the necessary things,
 *                  such as ads, fields, touch and text listeners
 *   * onTouch(View view, MotionEvent event)
 *     Description: response to user touch by clearing the fields and opening the keyboard
 *   * onBannerLoaded, onBannerExpanded, onBannerCollapsed, onBannerClicked, onBannerFailed
 *                  methods that provide message for each banner ad action.
 *
 *
 */
public class Speed extends AppCompatActivity implements View.OnTouchListener, MoPubView.BannerAdListener {


    /* Attribute adView is the MoPub banner view
     */
    MoPubView adView;

    /* Attribute handler is a handler that sets a delay when
     * initializes ads
     */
    private Handler handler = new Handler();

    /* Attribute adInitTask is a runnable that runs initMoPub
     */
    private Runnable adInitTask = new Runnable() {
        // This runs on handler's thread. The handler is created while the activity is constructed,
        // which happens on the main thread.
        @Override
        public void run() {
            initMoPub();
        }
    };

    /* Attribute formatter formats the values shown in the fields
     */
    LongNumberFormatter formatter = new LongNumberFormatter();

    AdEligibility adEligibility = new AdEligibility();


    // Text fields
    /* Attribute kmPerHourField is a text field that displays km/h value*/
    private EditText kmPerHourField;

    /* Attribute kmPerMinField is a text field that displays km/min value*/
    private EditText kmPerMinField;

    /* Attribute kmPerSecField is a text field that displays km/s value*/
    private EditText kmPerSecField;

    /* Attribute metersPerMinField is a text field that displays m/min value*/
    private EditText metersPerMinField;

    /* Attribute metersPerSecField is a text field that displays m/s value*/
    private EditText metersPerSecField;

    /* Attribute milesPerHourField is a text field that displays mph value*/
    private EditText milesPerHourField;

    /* Attribute feetPerSecField is a text field that displays ft/s value*/
    private EditText feetPerSecField;

    /* Attribute yardsPerSecField is a text field that displays yr/s value*/
    private EditText yardsPerSecField;

    /* Attribute knotField is a text field that displays knot value*/
    private EditText knotField;

    /* Attribute machField is a text field that displays mach value*/
    private EditText machField;

    /* Attribute lightField is a text field that displays light value*/
    private EditText lightField;

    /* Attribute soundField is a text field that displays sound value*/
    private EditText soundField;

    /* Attribute unit is a measurement that the user input
     */
    String unit = "";

    /* Attribute value is the current speed in km/h
     */
    double value = 0;

    /* Method clearFields sets all fields to empty string
     *
     */
    private void clearFields() {
        // Each setText("") fires the field's watcher. The empty-text check in the watchers makes
        // these calls no-ops for the conversion.
        kmPerHourField.setText("");
        kmPerMinField.setText("");
        kmPerSecField.setText("");
        metersPerMinField.setText("");
        metersPerSecField.setText("");
        milesPerHourField.setText("");
        feetPerSecField.setText("");
        yardsPerSecField.setText("");
        knotField.setText("");
        machField.setText("");
        lightField.setText("");
        soundField.setText("");
    }



    /* Method destroyAd destroys the ad when it is not null*/
    private void destroyAd(){
        // destroy is skipped when initMoPub has not yet assigned adView.
        if (adView != null) {
            adView.destroy();
        }
    }



    /* Method initAdNetwork initializes the Facebook Audience Network
     * and schedules initMoPub after a delay
     */
    private void initAdNetwork(){
        AudienceNetworkAds.initialize(this);
        // The MoPub setup is deferred by the resource delay and runs later on the main thread
        // through handler. initMoPub calls findViewById, so it depends on onCreate having already
        // called setContentView. The post happens after setContentView, and the delay keeps it
        // later still.
        handler.postDelayed(adInitTask, getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /* Method initMoPub initializes MoPub adView and provides ad listeners
     * the layout view
     */
    private void initMoPub() {
        // create ad id
        String adId = getApplicationContext().getResources().getString(R.string.ad_unit_id);

        // create an MoPub SDK initialization request
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adId).build();

        // create MoPub banner
        adView = findViewById(R.id.adView);
        // This uses the same ad unit id string that was passed to the SDK configuration above.
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id));
        adView.setBannerAdListener(this);

        // initialize MoPub SDK
        MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
    }

    /* Method create bindViews maps the view from the layout to the java file*/
    private void bindViews(){
        // This must run after setContentView; before that, findViewById returns null for every id.
        kmPerHourField = findViewById(R.id.edt_km_hour);
        kmPerMinField = findViewById(R.id.edt_km_min);
        kmPerSecField = findViewById(R.id.edt_km_sec);
        metersPerMinField = findViewById(R.id.edt_m_min);
        metersPerSecField = findViewById(R.id.edt_m_sec);
        milesPerHourField = findViewById(R.id.edt_mile_hour);
        feetPerSecField = findViewById(R.id.edt_ft_sec);
        yardsPerSecField = findViewById(R.id.edt_yr_sec);
        knotField = findViewById(R.id.edt_knot);
        machField = findViewById(R.id.edt_mach);
        lightField = findViewById(R.id.edt_light);
        soundField = findViewById(R.id.edt_sound);
    }

    /* Method updateFields converts the current km/h value and
     * updates the fields of all units except the one being typed in.
     */
    private void updateFields(){
        // Only the field being typed in is skipped, so its text and cursor stay as the user left
        // them. The other eleven setText calls each fire that field's watcher, but those watchers
        // return at once because unit names a different field. This guard is what stops the fields
        // from updating each other in a loop.
        if (unit != "km/h") {
            kmPerHourField.setText(formatter.format(value));
        }
        if (unit != "km/min") {
            // Every factor is "units per 1 km/h", applied to value. For example, 36 km/h gives 36
            // * 0.01666666666667 = 0.6 km/min, 600 m/min and 10 m/s.
            kmPerMinField.setText(formatter.format(value * 0.01666666666667));
        }
        if (unit != "km/s") {
            kmPerSecField.setText(formatter.format(value * 0.0002777777777778));
        }
        if (unit != "m/min") {
            metersPerMinField.setText(formatter.format(value * 16.66666666667));
        }
        if (unit != "m/s") {
            metersPerSecField.setText(formatter.format(value * 0.2777777777778));
        }
        if (unit != "mph") {
            // 100 km/h * 0.6213711922373 ≈ 62.14 mph. Likewise 100 km/h gives about 91.13 in the
            // ft/s field, 30.38 in the yr/s field and 54.00 knots.
            milesPerHourField.setText(formatter.format(value * 0.6213711922373));
        }
        if (unit != "ft/s") {
            feetPerSecField.setText(formatter.format(value * 0.9113444152814));
        }
        if (unit != "yr/s") {
            yardsPerSecField.setText(formatter.format(value * 0.3037814717605));
        }
        if (unit != "knot") {
            knotField.setText(formatter.format(value * 0.5399568034557));
        }
        if (unit != "mach") {
            // The mach and sound fields use the same factor, so they always show the same number.
            // 1000 km/h * 0.0008098477486233 ≈ 0.81.
            machField.setText(formatter.format(value * 0.0008098477486233));
        }
        if (unit != "light") {
            // 1 / 9.26566931106e-10 ≈ 1.0793e9 km/h, which is the speed of light. This field
            // therefore shows value as a fraction of light speed, a very small number for everyday
            // speeds.
            lightField.setText(formatter.format(value * 9.26566931106e-10));
        }
        if (unit != "sound") {
            soundField.setText(formatter.format(value * 0.0008098477486233));
        }
    }

    /* Method parseInput converts the typed number of the current unit to km/h
     */
    private void parseInput(String inputStr) {
        // Each case divides by the factor updateFields multiplies by, so a value round-trips to
        // the same unit. For example, 10 m/s / 0.2777777777778 = 36 km/h. With an unmatched unit,
        // such as the initial "", value keeps its previous number.
        double input = Double.parseDouble(inputStr);
        // These labels must match, character for character, the strings set in onTouch and tested
        // in updateFields and the watchers. A label that differs in any one place leaves that
        // field never updating or never being updated.
        switch(unit) {
            case "km/h":
                value = input;
                break;
            case "km/min":
                value = input / 0.01666666666667;
                break;
            case "km/s":
                value = input / 0.0002777777777778;
                break;
            case "m/min":
                value = input / 16.66666666667;
                break;
            case "m/s":
                value = input / 0.2777777777778;
                break;
            case "mph":
                value = input / 0.6213711922373;
                break;
            case "ft/s":
                value = input / 0.9113444152814;
                break;
            case "yr/s":
                value = input / 0.3037814717605;
                break;
            case "knot":
                value = input / 0.5399568034557;
                break;
            case "mach":
                value = input / 0.0008098477486233;
                break;
            case "light":
                value = input / 9.26566931106e-10;
                break;
            case "sound":
                value = input / 0.0008098477486233;
                break;
            default:
                break;
        }
    }

    /**
     * Each field gets its own watcher. A watcher acts only when unit equals that field's label, so
     * at most one of them converts for any keystroke.
     */
    private void addTextWatchers(){
        kmPerHourField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The unit check limits this watcher to the user's own typing; the writes from
                // updateFields and clearFields fail it. Empty text and a lone "." are skipped so
                // Double.parseDouble is never called on them. unit only ever holds string
                // literals, and Java interns identical literals, so these reference comparisons
                // match exactly when the text does.
                if ((unit == "km/h") && (kmPerHourField.getText().toString().trim().length()>0) && (!kmPerHourField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(kmPerHourField.getText().toString());
                    updateFields();
                }
            }
        });
        kmPerMinField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "km/min") && (kmPerMinField.getText().toString().trim().length()>0) && (!kmPerMinField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(kmPerMinField.getText().toString());
                    updateFields();
                }
            }
        });
        kmPerSecField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "km/s") && (kmPerSecField.getText().toString().trim().length()>0) && (!kmPerSecField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(kmPerSecField.getText().toString());
                    updateFields();
                }
            }
        });
        metersPerMinField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "m/min") && (metersPerMinField.getText().toString().trim().length()>0) && (!metersPerMinField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(metersPerMinField.getText().toString());
                    updateFields();
                }
            }
        });
        metersPerSecField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "m/s") && (metersPerSecField.getText().toString().trim().length()>0) && (!metersPerSecField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(metersPerSecField.getText().toString());
                    updateFields();
                }
            }
        });
        milesPerHourField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "mph") && (milesPerHourField.getText().toString().trim().length()>0) && (!milesPerHourField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(milesPerHourField.getText().toString());
                    updateFields();
                }
            }
        });
        feetPerSecField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "ft/s") && (feetPerSecField.getText().toString().trim().length()>0) && (!feetPerSecField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(feetPerSecField.getText().toString());
                    updateFields();
                }
            }
        });
        yardsPerSecField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "yr/s") && (yardsPerSecField.getText().toString().trim().length()>0) && (!yardsPerSecField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(yardsPerSecField.getText().toString());
                    updateFields();
                }
            }
        });
        knotField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "knot") && (knotField.getText().toString().trim().length()>0) && (!knotField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(knotField.getText().toString());
                    updateFields();
                }
            }
        });
        machField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "mach") && (machField.getText().toString().trim().length()>0) && (!machField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(machField.getText().toString());
                    updateFields();
                }
            }
        });
        lightField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "light") && (lightField.getText().toString().trim().length()>0) && (!lightField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(lightField.getText().toString());
                    updateFields();
                }
            }
        });
        soundField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ((unit == "sound") && (soundField.getText().toString().trim().length()>0) && (!soundField.getText().toString().equalsIgnoreCase("."))) {
                    parseInput(soundField.getText().toString());
                    updateFields();
                }
            }
        });



    }

    /* Method createInitListener creates a listener that loads the ad
     * once MoPub is initialized
     * @returns the SDK initialization listener
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // adView must already be assigned when this callback runs. initMoPub assigns it
                // before calling MoPub.initializeSdk, which can run this callback at once.
                adView.loadAd(); // Load a new ad from MoPub once initialization has finished
            }
        };
    }


    /* Method setTouchListeners creates touch listener for all the text fields
     */
    private void setTouchListeners(){
        kmPerHourField.setOnTouchListener(this);
        kmPerMinField.setOnTouchListener(this);
        kmPerSecField.setOnTouchListener(this);
        metersPerMinField.setOnTouchListener(this);
        metersPerSecField.setOnTouchListener(this);
        milesPerHourField.setOnTouchListener(this);
        feetPerSecField.setOnTouchListener(this);
        yardsPerSecField.setOnTouchListener(this);
        knotField.setOnTouchListener(this);
        machField.setOnTouchListener(this);
        lightField.setOnTouchListener(this);
        soundField.setOnTouchListener(this);
    }

    /* Method Back_to_measurement opens the Conversion screen*/
    public void Back_to_measurement(View v){
        // The public (View) signature is the form a layout android:onClick attribute requires.
        // Each call starts a new Conversion activity on top of this one.
        Intent intent = new Intent(Speed.this, Conversion.class);
        startActivity(intent);
    }

    // MoPub Ads Override Methods

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        // The banner callbacks only log. They are written at error level, so they show up under an
        // error-only log filter.
        Log.e("Mopub Banner ","Clicked !!!");
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
        Log.e("Mopub Banner ","Collapsed !!!");
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
        Log.e("Mopub Banner ","Expanded !!!");
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        Log.e("Mopub Banner ","Failed !!! " + moPubErrorCode);
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        Log.e("Mopub Banner ","Loaded !!!");
    }

    /* Method onCreate picks the layout for the current orientation,
     * shows a hint, creates the ads and binds the view with the local variables
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must define every view id used in bindViews and onTouch, and R.id.adView. A
        // missing id leaves a null field that fails on first use.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){//pick layout based on orientation
            setContentView(R.layout.activity_speed);
        }
        else{
            setContentView(R.layout.activity_speed_landscape);
        }
        // Show a message that instruct user to click on boxes to open keyboard.
        Toast t = Toast.makeText(Speed.this,"Click on white boxes one or two times to clear text, and open keyboard.",Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER,0,0);
        t.show();

        //Initialize methods
        initAdNetwork();
        // bindViews must run before the next two calls, because both dereference the field
        // references it assigns.
        bindViews();
        setTouchListeners();
        addTextWatchers();

    }

    /* Method onDestroy destroys the ad when onDestroy is loaded
     */
    @Override
    protected void onDestroy() {
        Log.e("OnDestroy","OnDestroy");
        handler.removeCallbacks(adInitTask);
        // adView stays null if the activity ends before the delayed initMoPub has run. The null
        // check in destroyAd covers that case. The ad is released before the superclass tears the
        // activity down.
        destroyAd();
        super.onDestroy();
    }

    /* Method onPause provides log for the phase
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause","onPause");
    }

    /* Method onResume provides log for the phase */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume","onResume");
    }

    /* Method onTouch responds to user screen touches by clearing all text fields,
     * selecting the touched field's unit and opening the keyboard
     * @param View view and MotionEvent event are the layout touched and it action (such as: swipe up, touch down ...)
     * @returns false so the touch is not consumed
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

       InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // Clearing runs before unit changes. Each cleared field fires its watcher with empty text,
        // which the length check skips, so value is not recomputed. Whatever unit the previous
        // touch selected, no stale number is written back into the emptied fields.
        clearFields();
        switch (view.getId()) {
            case R.id.edt_km_hour:
                unit = "km/h";
                // SHOW_FORCED asks for the keyboard even though the touch is still in progress and
                // focus may not have moved yet.
                imm.showSoftInput(kmPerHourField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_km_min:
                unit = "km/min";
                imm.showSoftInput(kmPerMinField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_km_sec:
                unit = "km/s";
                imm.showSoftInput(kmPerSecField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_m_min:
                unit = "m/min";
                imm.showSoftInput(metersPerMinField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_m_sec:
                unit = "m/s";
                imm.showSoftInput(metersPerSecField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mile_hour:
                unit = "mph";
                imm.showSoftInput(milesPerHourField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_ft_sec:
                unit = "ft/s";
                imm.showSoftInput(feetPerSecField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_yr_sec:
                unit = "yr/s";
                imm.showSoftInput(yardsPerSecField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_knot:
                unit = "knot";
                imm.showSoftInput(knotField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mach:
                unit = "mach";
                imm.showSoftInput(machField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_light:
                unit = "light";
                imm.showSoftInput(lightField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_sound:
                unit = "sound";
                imm.showSoftInput(soundField, InputMethodManager.SHOW_FORCED);
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still gets focus and places
        // the cursor. This listener runs for every MotionEvent of a gesture (down, move, up), so
        // the fields are cleared on each one. That is why the hint toast says one or two taps.
        return false;
    }
}
