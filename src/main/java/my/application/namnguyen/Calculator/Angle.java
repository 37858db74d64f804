/*
 * Converts an angle between degrees-minutes-seconds, decimal degrees and radians (plain or as a
 * multiple of π), shows the worked formulas, and turns an image to the decimal-degree angle.
 * Touching a field stores which field is the input in inputMode, clears fields and relabels the
 * From/To captions. Text watchers on the five fields then call updateFromDms,
 * updateFromDecimalDegrees or updateFromRadian, which write the other fields; the inputMode checks
 * stop those writes from feeding back into another conversion. A banner ad is loaded after a
 * delay, first initializing Audience Network and then the MoPub SDK, and is destroyed in
 * onDestroy.
 */
package my.application.namnguyen.Calculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Locale;

import unit.converter.calculator.conversion.R;

/**
 * Serves as the touch listener for all five input fields and receives the MoPub banner callbacks,
 * which only log.
 */
public class Angle extends AppCompatActivity implements View.OnTouchListener, MoPubView.BannerAdListener {
    private EditText edtDegrees, edtMinutes, edtSeconds, edtDecimalDegrees, edtRadian;
    private TextView tvDegreesFormulas, tvRadianFormulas, tvDegreesMinutesSeconds, tvDecimalDegrees, tvRadian;
    private Spinner unitSpinner;
    /**
     * One of "degrees", "minutes", "seconds", "decimal degrees" or "radian", set in onTouch; null
     * until the first touch, so no conversion runs before then.
     */
    private String inputMode;
    private ImageView angleImage;
    /**
     * Last animation thread started by startRotation; kept so the next call can interrupt it.
     */
    private Thread rotationThread;
    /**
     * Written by the animation thread and read on the UI thread by drawRotation.
     */
    public float currentRotation;
    /**
     * Target of the animation in whole degrees, derived from the decimal-degree field.
     */
    private int wholeAngle;
    private float angleValue;

    MoPubView adView;
    /**
     * Spinner entries: position 0 shows radians as a plain number, position 1 as a multiple of π.
     */
    private String[] unitOptions = new String[]{"1", "\u03C0"};

    AdEligibility adEligibility = new AdEligibility();
    /**
     * Created with the activity, so its delayed posts run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted by initAudienceNetwork and removed in onDestroy, so the banner is not set up after
     * the activity is gone.
     */
    private Runnable adLoadRunnable = new Runnable(){
        @Override
        public void run() {
            loadMoPubBanner();
        }
    };
    // The animation thread hands each step to the UI thread, the only one that may change a view.
    // The value is negated because View.setRotation turns clockwise for positive degrees, so
    // positive angles are drawn counter-clockwise.
    private Runnable drawRotation = new Runnable(){
        @Override
        public void run() {
            angleImage.setRotation(-currentRotation);
        }
    };

    /**
     * Truncation toward zero drops the fraction, so 45.9 gives 45 and -45.9 gives -45. Values past
     * ±360 are reduced by %, so 725 gives 5 and -400 gives -40, while exactly 360 or -360 is kept.
     */
    private void startRotation() {
        try {
            angleValue = Float.parseFloat(edtDecimalDegrees.getText().toString());
            wholeAngle = (int) angleValue;
            if (wholeAngle > 360 || wholeAngle < -360){
                wholeAngle = wholeAngle % 360;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // An empty or unreadable field turns the image to 0, not to the last target.
            wholeAngle = 0;
        }

        // A running animation is stopped first, so only one thread moves the image.
        if (rotationThread != null) {
            rotationThread.interrupt();
        }
        // Each animation starts from 0, not from where the previous one stopped.
        currentRotation = 0;
        angleImage.setRotation(0);
        // Each loop pass sleeps 10 ms, then moves currentRotation one step toward wholeAngle. An
        // interrupt during the sleep ends the thread.
        rotationThread = new Thread()
        {
            @Override
            public void run(){
                // animate the image step by step until it reaches the target angle
                while (true){
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Positive targets move 3 degrees per step up to 240 and 6 beyond. For
                    // example, 300 is reached in 50 steps of 6, about half a second.
                    if (wholeAngle > 0 && currentRotation < wholeAngle){ //  direction
                        if (wholeAngle <=240 && wholeAngle >= -240){
                            currentRotation += 3;
                        }
                        else {
                            currentRotation += 6;
                        }
                    }
                    else if (wholeAngle < 0 && currentRotation > wholeAngle) {
                        currentRotation -= 3;
                        if (wholeAngle <=240 && wholeAngle >= -240) {
                            currentRotation -= 3;
                        } else {
                            currentRotation -= 6;
                        }
                    }
                    else {
                        // A target of 0 lands here on the first pass. The break ends the loop;
                        // interrupt() only marks the thread.
                        interrupt();
                        // A step can overshoot the target, for example 100 reached in steps of 3
                        // ends at 102, so the value is snapped to the exact target and drawn.
                        currentRotation = wholeAngle;
                        angleImage.post(drawRotation);
                        break;
                    }

                    try {
                        // Each intermediate value is drawn on the UI thread.
                        angleImage.post(drawRotation);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        rotationThread.start();
    }

    /**
     * Runs only when a DMS field is the input. The formula is built from the raw field text, so an
     * empty field appears blank in it, while the sum treats it as 0.
     */
    private void updateFromDms(){

        if (inputMode == "degrees" || inputMode == "minutes" || inputMode == "seconds"){
            double decimalDegrees = 0.0;

            try {
                // An empty field counts as 0. If any of the three fields is not a number, the sum
                // is dropped and decimalDegrees stays 0.0. For example, 30°15'36'' gives 30 +
                // 15/60 + 36/3600 = 30.26.
                decimalDegrees = Double.parseDouble(edtDegrees.getText().length() == 0 ? "0" : edtDegrees.getText().toString())
                        + Double.parseDouble(edtMinutes.getText().length() == 0 ? "0" : edtMinutes.getText().toString()) / 60.0
                        + Double.parseDouble(edtSeconds.getText().length() == 0 ? "0" : edtSeconds.getText().toString()) / 3600.0;
                }
            catch (NumberFormatException e){
                e.printStackTrace();
            }
            String dmsFormula = edtDegrees.getText().toString() + "\u00BA " + edtMinutes.getText().toString() +
            "' " + edtSeconds.getText().toString() + "''\n= " + edtDegrees.getText().toString() + "\u00BA + " +
             edtMinutes.getText().toString() + "'\\60 + " + edtSeconds.getText().toString() + "''\\3600 \n= "
                    + String.format("%.2f",decimalDegrees) + "\u00BA";
            tvDegreesFormulas.setText("   " + dmsFormula);

            // Locale.US forces a dot as decimal separator, so the field can be read back by
            // Double.parseDouble here and in startRotation. Writing it fires its watcher, which
            // does nothing because inputMode is not "decimal degrees".
            edtDecimalDegrees.setText(String.format(Locale.US, "%.2f",decimalDegrees));

            updateRadianDisplay(decimalDegrees);
        }
    }

    /**
     * Runs only when the decimal-degree field is the input. An empty or unreadable value counts as
     * 0, so the DMS fields show 0, 0 and 0. This happens right after onTouch clears the field.
     */
    private void updateFromDecimalDegrees(){

        if (inputMode == "decimal degrees"){

            double decimalDegrees = 0.0;
            try {
                decimalDegrees = Double.parseDouble(edtDecimalDegrees.getText().toString());
            }
            catch (NumberFormatException e){
                e.printStackTrace();
            }
            // The radian field and formula are written before the DMS split. Those writes do not
            // feed back, because the radian watcher needs inputMode "radian".
            updateRadianDisplay(decimalDegrees);

            // The parts come from the whole number of seconds, rounded; integer division truncates
            // toward zero, so each part keeps the sign of the input. For example, 12.51 gives
            // 45036'' = 12° 30' 36''.
            int totalSeconds = (int) Math.round(decimalDegrees * 3600.0);
            int degree = totalSeconds / 3600;
            int minutes = totalSeconds % 3600 / 60;
            int seconds = totalSeconds % 60;
            Log.e("subtact", String.valueOf(decimalDegrees - degree));
            Log.e("subtact 2", String.valueOf(decimalDegrees - degree - minutes / 60.0));
            Log.e("decimal degree", String.valueOf(decimalDegrees));
            Log.e("degree", String.valueOf(degree));
            Log.e("minutes", String.valueOf(minutes));
            Log.e("seconds", String.valueOf(seconds));

            try {
                // The DMS watchers fire here but return at once, since inputMode is "decimal
                // degrees".
                edtDegrees.setText(String.valueOf(degree));
                edtMinutes.setText(String.valueOf(minutes));
                edtSeconds.setText(String.valueOf(seconds));

                // The formula prints decimalDegrees unformatted, while the parts come from the
                // rounded seconds computed above.
                String StrDms = "Degrees = " + degree + "\nMinutes = (" + decimalDegrees + " - " + degree + ")*60 = "
                        + minutes + "\nSeconds = (" + decimalDegrees + " - " + degree + " - " + minutes + "/60)*3600 = "
                        + seconds + "\n= " + degree + '\u00BA' + minutes + "'" + seconds + "''";
                tvDegreesFormulas.setText(StrDms);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * For example, 90 gives 1.571 at spinner position 0 and 0.500 (π) at position 1. The formula
     * always shows both forms, whatever the spinner says. Writing edtRadian fires its watcher,
     * which acts only in radian mode.
     */
    private void updateRadianDisplay(double decimalDegrees){
        double radian = decimalDegrees * Math.PI / 180.0;

        if (unitSpinner.getSelectedItemPosition() == 0){
            edtRadian.setText(String.format(Locale.US, "%.3f",radian));
        }
        else if (unitSpinner.getSelectedItemPosition() == 1){
            // value shown as a multiple of pi
            edtRadian.setText(String.format(Locale.US, "%.3f",decimalDegrees / 180));
        }
        String radianFormula = "   " + String.format("%.2f",decimalDegrees) + "\u00BA"
                + " * \u03C0/180\u00BA\n"  + "= "+ String.format("%.3f",decimalDegrees / 180) +"\u03C0 rad\n" + "= "+ String.format("%.3f",radian) + " rad";

        tvRadianFormulas.setText(radianFormula);
    }

    /**
     * Called by the radian watcher in radian mode and by the spinner listener. At position 1 the
     * field holds a multiple of π, so 0.5 gives 90. An empty or unreadable field leaves
     * decimalDegrees at 0.
     */
    private void updateFromRadian(){
        double decimalDegrees = 0.0;
        try {
            if(unitSpinner.getSelectedItemPosition() == 0) {
                decimalDegrees = Double.parseDouble(edtRadian.getText().toString()) * 180.0 / Math.PI;
            }
            else if (unitSpinner.getSelectedItemPosition() == 1) {
                decimalDegrees = Double.parseDouble(edtRadian.getText().toString()) * 180.0;
            }
        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }

        // Same split as updateFromDecimalDegrees. For example, 1 rad is 57.2958 degrees, which
        // rounds to 206265'' and splits into 57° 17' 45''.
        int totalSeconds = (int) Math.round(decimalDegrees * 3600.0);
        int degree = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        Log.e("subtact", String.valueOf(decimalDegrees - degree));
        Log.e("subtact 2", String.valueOf(decimalDegrees - degree - minutes / 60.0));
        Log.e("decimal degree", String.valueOf(decimalDegrees));
        Log.e("degree", String.valueOf(degree));
        Log.e("minutes", String.valueOf(minutes));
        Log.e("seconds", String.valueOf(seconds));

        try {
            // These writes fire the other watchers, which return at once because inputMode is
            // "radian".
            edtDegrees.setText(String.valueOf(degree));
            edtMinutes.setText(String.valueOf(minutes));
            edtSeconds.setText(String.valueOf(seconds));
            edtDecimalDegrees.setText(String.format(Locale.US, "%.2f",decimalDegrees));


            // Cleared because the radian value is the input here and has no conversion of its own
            // to show.
            tvRadianFormulas.setText("");

            // The radian field is parsed again. If it is empty, this throws after the fields above
            // are set. The degree formula then keeps its old text, and the radian formula stays
            // cleared.
            String StrDms = "Decimal degrees = " + Double.parseDouble(edtRadian.getText().toString())
                    + (unitSpinner.getSelectedItemPosition() == 1 ? "\u03C0 * 180 / \u03C0 = " : " * 180 / \u03C0 = ") + String.format("%.3f",decimalDegrees) + "\nDegrees = " + degree + "\nMinutes = (" +
                    String.format("%.3f",decimalDegrees)
                    + " - " + degree + ")*60 = "
                    + minutes + "\nSeconds = (" + String.format("%.3f",decimalDegrees) + " - " + degree + " - " + minutes + "/60)*3600 = "
                    + seconds + "\n= " + degree + '\u00BA' + minutes + "'" + seconds + "''";
            tvDegreesFormulas.setText(StrDms);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * adView is still null if the delayed banner load has not run yet.
     */
    private void destroyAd(){
        if (adView != null){
            adView.destroy();
        }
    }

    /**
     * The banner is set up later through adLoadRunnable, after a delay read from resources.
     */
    private void initAudienceNetwork() {
        AudienceNetworkAds.initialize(this);
        handler.postDelayed(adLoadRunnable, getResources().getInteger(R.integer.Ad_pre_delay));
    }

    private void loadMoPubBanner() {
        // Create a SdkConfiguration.Builder with the ad unit ID.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getApplicationContext()
                .getResources().getString(R.string.ad_unit_id));

        // adView must be assigned first, because the SDK initialization callback, which can run
        // inside initializeSdk, calls loadAd on it.
        adView = findViewById(R.id.adView);
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id));
        adView.setBannerAdListener(this);
        // Initialize the MoPub SDK.
        MoPub.initializeSdk(this, configBuilder.build(),initSdkListener());
    }

    /**
     * Must run after setContentView, because findViewById looks in the inflated layout. The image
     * starts tilted 30 degrees counter-clockwise.
     */
    private void bindViews() {
        edtDegrees = findViewById(R.id.edt_degrees);
        edtMinutes = findViewById(R.id.edt_minutes);
        edtSeconds = findViewById(R.id.edt_seconds);
        edtDecimalDegrees = findViewById(R.id.edt_decimal_degrees);
        edtRadian = findViewById(R.id.edt_radian);
        tvDegreesFormulas = findViewById(R.id.tv_degrees_formulas);
        tvRadianFormulas = findViewById(R.id.tv_radian_formulas);

        tvDegreesMinutesSeconds = findViewById(R.id.tv_degrees_minutes_seconds);
        tvDecimalDegrees = findViewById(R.id.tv_decimal_degrees);
        tvRadian = findViewById(R.id.tv_radian);

        angleImage = findViewById(R.id.img_angle);
        // setRotation turns clockwise for positive values, so -30 shows a 30-degree angle drawn
        // counter-clockwise.
        angleImage.setRotation(-30);

    }

    /**
     * The three DMS fields share updateFromDms. The radian watcher checks inputMode itself, while
     * the other two methods check it inside.
     */
    private void addTextWatchers() {

        edtDegrees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateFromDms();
            }
        });

        edtMinutes.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateFromDms();
            }


        });


        edtSeconds.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateFromDms();
            }


        });



        edtDecimalDegrees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateFromDecimalDegrees();
            }
        });
        
        edtRadian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputMode == "radian"){
                    updateFromRadian();
                }
            }
        });
    }

    /**
     * The order matters: the layout is inflated before bindViews, and the fields are bound before
     * listeners and watchers are attached to them. setupUnitSpinner assigns unitSpinner before
     * setupSpinnerListener uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angle);
        initAudienceNetwork();

        Toast toast = Toast.makeText(this,
                "Click on white boxes one or two times to clear text, and open keyboard.", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        bindViews();
        setTouchListeners();
        addTextWatchers();
        setupUnitSpinner();
        setupSpinnerListener();

    }

    /**
     * Loads into the adView assigned in loadMoPubBanner before initializeSdk is called.
     */
    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // MoPub SDK initialized; request the banner.
                adView.loadAd();
            }
        };
    }

    private void setTouchListeners() {
        edtDegrees.setOnTouchListener(this);
        edtMinutes.setOnTouchListener(this);
        edtSeconds.setOnTouchListener(this);
        edtDecimalDegrees.setOnTouchListener(this);
        edtRadian.setOnTouchListener(this);
    }

    /**
     * The adapter is built over unitOptions, so positions 0 and 1 match the checks in
     * updateRadianDisplay and updateFromRadian.
     */
    private void setupUnitSpinner() {
        unitSpinner = findViewById(R.id.spn_radian_unit);
        BandSpinnerAdapter unitAdapter = new BandSpinnerAdapter(this,null,unitOptions,
                null, "Unit");
        unitSpinner.setAdapter(unitAdapter);
    }

    /**
     * A unit change redraws the radians from the decimal-degree field, or converts again from the
     * radian field in radian mode. When the decimal field is empty, as before any input, the parse
     * fails and the display stays unchanged.
     */
    private void setupSpinnerListener() {
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (inputMode != "radian"){
                        updateRadianDisplay(Double.parseDouble(edtDecimalDegrees.getText().toString()));
                    }
                    else if (inputMode == "radian"){
                    updateFromRadian();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void Click_Degrees(View view) {
    }
    public void Click_Minutes(View view) {
    }
    public void Click_Seconds(View view) {
    }

    public void Click_Decimal_Degrees(View view) {
    }


    /**
     * Runs on every touch event, not only the first tap. In each case inputMode is set before a
     * field is cleared, so the clearing fires that field's watcher under the new mode. For
     * example, touching edt_degrees clears it, and updateFromDms then computes from minutes and
     * seconds alone before the decimal field is cleared.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        InputMethodManager imgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {

            case R.id.edt_degrees:
                inputMode = "degrees";
                Log.e("TAG", inputMode);
                // SHOW_FORCED opens the soft keyboard for the touched field.
                imgr.showSoftInput(edtDegrees, InputMethodManager.SHOW_FORCED);
                edtDegrees.setText("");
                edtDecimalDegrees.setText("");

                tvDegreesMinutesSeconds.setText("From:");
                tvDegreesMinutesSeconds.setTextColor(getResources().getColor(R.color.Red));
                tvDecimalDegrees.setText("To:");
                tvDecimalDegrees.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvRadian.setText("To:");
                tvRadian.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;

            case R.id.edt_minutes:
                inputMode = "minutes";
                Log.e("TAG", inputMode);
                imgr.showSoftInput(edtMinutes, InputMethodManager.SHOW_FORCED);
                edtMinutes.setText("");
                edtDecimalDegrees.setText("");

                tvDegreesMinutesSeconds.setText("From:");
                tvDegreesMinutesSeconds.setTextColor(getResources().getColor(R.color.Red));
                tvDecimalDegrees.setText("To:");
                tvDecimalDegrees.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvRadian.setText("To:");
                tvRadian.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;

            case R.id.edt_seconds:
                inputMode = "seconds";
                Log.e("TAG", inputMode);
                imgr.showSoftInput(edtSeconds, InputMethodManager.SHOW_FORCED);
                edtSeconds.setText("");
                edtDecimalDegrees.setText("");

                tvDegreesMinutesSeconds.setText("From:");
                tvDegreesMinutesSeconds.setTextColor(getResources().getColor(R.color.Red));
                tvDecimalDegrees.setText("To:");
                tvDecimalDegrees.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvRadian.setText("To:");
                tvRadian.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;

            case R.id.edt_decimal_degrees:
                inputMode = "decimal degrees";
                Log.e("TAG", inputMode);
                imgr.showSoftInput(edtDecimalDegrees, InputMethodManager.SHOW_FORCED);
                // With inputMode already "decimal degrees", this clear fires
                // updateFromDecimalDegrees with an empty value. That fills DMS with zeros and
                // radians with 0.000, and the DMS fields are then cleared again below.
                edtDecimalDegrees.setText("");
                edtDegrees.setText("");
                edtMinutes.setText("");
                edtSeconds.setText("");
                tvDegreesMinutesSeconds.setText("To:");
                tvDegreesMinutesSeconds.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvDecimalDegrees.setText("From:");
                tvDecimalDegrees.setTextColor(getResources().getColor(R.color.Red));
                tvRadian.setText("To:");
                tvRadian.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;


            case R.id.edt_radian:
                inputMode = "radian";
                Log.e("TAG", inputMode);
                imgr.showSoftInput(edtRadian, InputMethodManager.SHOW_FORCED);
                // Clearing fires updateFromRadian with an empty value, which sets every field to 0
                // before the lines below empty them.
                edtRadian.setText("");
                edtDecimalDegrees.setText("");
                edtDegrees.setText("");
                edtMinutes.setText("");
                edtSeconds.setText("");

                tvDegreesMinutesSeconds.setText("To:");
                tvDegreesMinutesSeconds.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvDecimalDegrees.setText("To:");
                tvDecimalDegrees.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                tvRadian.setText("From:");
                tvRadian.setTextColor(getResources().getColor(R.color.Red));
                break;
        }
        // Returning false lets the EditText handle the touch as usual, so it still gets focus and
        // a cursor.
        return false;
    }


    /**
     * Starts the Conversion activity; this activity is not finished, so it stays on the back
     * stack.
     */
    public void Back_to_Conversion(View view) {
        Intent conversion = new Intent(Angle.this, Conversion.class);
        startActivity(conversion);
    }

    /**
     * Starts a new rotation animation to the current decimal-degree value, stopping any that is
     * running.
     */
    public void ShowAngle(View view) {
        startRotation();
    }

   @Override
    public void onBannerLoaded(MoPubView banner) {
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

    /**
     * The lifecycle overrides only log; the banner is torn down in onDestroy alone.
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
     * The pending ad load is removed first, so it cannot run after this point. The banner is
     * destroyed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        handler.removeCallbacks(adLoadRunnable);
        destroyAd();
        super.onDestroy();
    }
}
