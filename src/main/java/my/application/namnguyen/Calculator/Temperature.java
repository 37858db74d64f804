/*
 * Converts a temperature typed into one of four fields (Celsius, Fahrenheit, Kelvin, Rankine) into
 * the other three, shows the formula used beside each result, and loads a MoPub banner ad after a
 * delay. Touching a field stores its unit in selectedUnit and clears every field and hint. Each
 * field's text watcher converts only when selectedUnit names its own field, so the values it
 * writes into the other fields do not set off their watchers in turn. onCreate picks a layout by
 * orientation, binds the views, schedules ad setup and attaches the listeners; onDestroy cancels
 * any pending ad setup and destroys the banner.
 */
package my.application.namnguyen.Calculator;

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
import android.widget.TextView;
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
 * Implements the MoPub banner listener so that initMoPubBanner can register the activity itself
 * for the load, fail, click, expand and collapse callbacks below.
 */
public class Temperature extends AppCompatActivity implements MoPubView.BannerAdListener {

    /**
     * The four editable fields both take input and show results; which role each field plays at a
     * given moment depends on selectedUnit.
     */
    private EditText celsiusInput, fahrenheitInput, kelvinInput, rankineInput;
    /**
     * Each hint label shows the formula that produced the value in its matching field, and is
     * blank while that field is the one being typed in.
     */
    private TextView celsiusHint, fahrenheitHint, kelvinHint, rankineHint;
    private Button backButton;

    //String to check which text box is selected.
    String selectedUnit = "";
    AdEligibility adEligibility = new AdEligibility();
    MoPubView adView;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, which is the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can pass the same instance to removeCallbacks and cancel it if
     * it has not run yet.
     */
    private Runnable initAdsTask = new Runnable() {
        @Override
        public void run() {
            initMoPubBanner();
        }
    };

    /**
     * adView is only assigned once the delayed task has run, so it is still null if the activity
     * is destroyed before the delay ends.
     */
    private void destroyBanner(){
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Audience Network starts at once, while the MoPub banner waits for the delay in the
     * Ad_pre_delay integer resource, which postDelayed reads as milliseconds.
     */
    private void scheduleAdInit() {
        //Initialize Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //Delay the MoPub banner setup
        handler.postDelayed(initAdsTask, this.getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /**
     * The same ad unit id string is used both to configure the SDK and as the banner's unit id.
     */
    private void initMoPubBanner() {
        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(this.getApplicationContext().getResources().getString(R.string.ad_unit_id))
                .build();

        adView = findViewById(R.id.adView);
        adView.setAdUnitId(this.getApplicationContext().getResources().getString(R.string.ad_unit_id));
        adView.setBannerAdListener(this);
        // adView is assigned and given its unit id before the SDK starts, so the completion
        // listener can load into it without a null check.
        MoPub.initializeSdk(this, sdkConfiguration, createInitListener());
    }

    /**
     * The banner is requested only after the MoPub SDK reports that setup has finished.
     */
    private SdkInitializationListener createInitListener(){
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }

    /**
     * Each watcher is gated on selectedUnit, which keeps the other fields' watchers from
     * recalculating when this code writes their text.
     */
    public void addConversionWatchers(){
        celsiusInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The == test compares references. It matches because selectedUnit is only ever
                // set from string literals, and equal literals share one interned instance.
                if (selectedUnit == "Celcius") {
                    // Skips empty input and the partial entries "-", ".", "-.", "+" and "+.", which
                    // Double.parseDouble would reject while the user is still typing a number.
                    if (celsiusInput.getText().toString().trim().length() > 0
                            && !celsiusInput.getText().toString().equalsIgnoreCase("-")
                            && !celsiusInput.getText().toString().equalsIgnoreCase(".")
                            && !celsiusInput.getText().toString().equalsIgnoreCase("-.")
                            && !celsiusInput.getText().toString().equalsIgnoreCase("+")
                            && !celsiusInput.getText().toString().equalsIgnoreCase("+.")
                            ) {
                        // The Celsius text is parsed again for each output and formatted to three
                        // decimals. For example, 100 becomes 212.000 °F, 373.150 K and 671.670 °R.
                        fahrenheitInput.setText(String.format("%.3f", (Double.parseDouble(celsiusInput.getText().toString()) * 9.0 / 5.0) + 32));
                        kelvinInput.setText(String.format("%.3f", (Double.parseDouble(celsiusInput.getText().toString()) + 273.15)));
                        rankineInput.setText(String.format("%.3f", ((Double.parseDouble(celsiusInput.getText().toString()) + 273.15) * 9 / 5.0)));
                        fahrenheitHint.setText("T(°F) = T(°C) × 9/5 + 32");
                        kelvinHint.setText("T(°K) = T(°C) + 273.15");
                        rankineHint.setText("T(°R) = (T(°C) + 273.15) × 9/5");
                    }

                }
            }
        });

        fahrenheitInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Converts the typed value to the other three units only while Fahrenheit is the
                // field the user last touched.
                if (selectedUnit == "Fahrenheit") {
                    // Uses the same partial-entry check as the Celsius watcher.
                    if (fahrenheitInput.getText().toString().trim().length() > 0
                            && !fahrenheitInput.getText().toString().equalsIgnoreCase("-")
                            && !fahrenheitInput.getText().toString().equalsIgnoreCase(".")
                            && !fahrenheitInput.getText().toString().equalsIgnoreCase("-.")
                            && !fahrenheitInput.getText().toString().equalsIgnoreCase("+")
                            && !fahrenheitInput.getText().toString().equalsIgnoreCase("+.")
                            ) {
                        try {
                            // Only the Celsius line is wrapped in try/catch. A
                            // NumberFormatException there is printed, and the following lines go
                            // on to parse the text again.
                            celsiusInput.setText(String.format("%.3f", (Double.parseDouble(fahrenheitInput.getText().toString()) - 32) * 5.0 / 9.0));
                        } catch (NumberFormatException nfe){
                            nfe.printStackTrace();
                        }
                        // For example, 32 °F gives 0.000 °C, 273.150 K and 491.670 °R, with
                        // Rankine taken straight from Fahrenheit by adding 459.67.
                        kelvinInput.setText(String.format("%.3f", (((Double.parseDouble(fahrenheitInput.getText().toString()) - 32) * 5.0 / 9.0) + 273.15)));
                        rankineInput.setText(String.format("%.3f", (Double.parseDouble(fahrenheitInput.getText().toString()) + 459.67)));
                        celsiusHint.setText("T(°C) = (T(°F) - 32) × 5/9");
                        kelvinHint.setText("T(°K) = (T(°F) - 32) × 5/9 + 273.15");
                        rankineHint.setText("T(°R) = T(°F) + 459.67");
                    }
                }
            }
        });

        kelvinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "Kelvin") {
                    if (kelvinInput.getText().toString().trim().length() > 0
                            && !kelvinInput.getText().toString().equalsIgnoreCase("-")
                            && !kelvinInput.getText().toString().equalsIgnoreCase(".")
                            && !kelvinInput.getText().toString().equalsIgnoreCase("-.")
                            && !kelvinInput.getText().toString().equalsIgnoreCase("+")
                            && !kelvinInput.getText().toString().equalsIgnoreCase("+.")
                            ) {
                        // For example, 0 K gives -273.150 °C, -459.670 °F and 0.000 °R, since
                        // Rankine is Kelvin scaled by 9/5 with no offset.
                        celsiusInput.setText(String.format("%.3f", (Double.parseDouble(kelvinInput.getText().toString())) - 273.15));
                        fahrenheitInput.setText(String.format("%.3f", (((Double.parseDouble(kelvinInput.getText().toString()) - 273.15) * 9.0 / 5.0) + 32)));
                        rankineInput.setText(String.format("%.3f", (Double.parseDouble(kelvinInput.getText().toString())) * 9.0 / 5.0));
                        celsiusHint.setText("T(°C) = T(°K) - 273.15");
                        fahrenheitHint.setText("T(°F) = (T(°K) - 273.15)*9/5+32");
                        rankineHint.setText("T(°R) = T(K) × 9/5");
                    }
                }
            }
        });

        rankineInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "Rankine") {
                    if (rankineInput.getText().toString().trim().length() > 0
                            && !rankineInput.getText().toString().equalsIgnoreCase("-")
                            && !rankineInput.getText().toString().equalsIgnoreCase(".")
                            && !rankineInput.getText().toString().equalsIgnoreCase("-.")
                            && !rankineInput.getText().toString().equalsIgnoreCase("+")
                            && !rankineInput.getText().toString().equalsIgnoreCase("+.")
                            ) {
                        // For example, 491.67 °R gives 0.000 °C, 32.000 °F and 273.150 K.
                        celsiusInput.setText(String.format("%.3f", ((Double.parseDouble(rankineInput.getText().toString())) - 491.67) * 5.0 / 9.0));
                        fahrenheitInput.setText(String.format("%.3f", (Double.parseDouble(rankineInput.getText().toString()) - 459.67)));
                        kelvinInput.setText(String.format("%.3f", (Double.parseDouble(rankineInput.getText().toString()) * 5.0 / 9.0)));
                        celsiusHint.setText("T(°C) = (T(°R) - 491.67) × 5/9");
                        fahrenheitHint.setText("T(°F) = T(°R) - 459.67");
                        kelvinHint.setText("T(K) = T(°R) × 5/9");
                    }
                }
            }
        });
    }

    /**
     * Each listener runs on every touch event it receives, including the down and the up of one
     * tap, so the fields are cleared again on each event.
     */
    public void addTouchListeners(){
        celsiusInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // selectedUnit is set before the fields are cleared. Setting the touched field to
                // "" then fails its watcher's length check, and the other watchers ignore their
                // change because the unit does not match.
                selectedUnit = "Celcius";
                celsiusInput.setText("");
                fahrenheitInput.setText("");
                kelvinInput.setText("");
                rankineInput.setText("");
                celsiusHint.setText("");
                fahrenheitHint.setText("");
                kelvinHint.setText("");
                rankineHint.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_FORCED asks for the soft keyboard even when the system would not show it on
                // its own.
                imm.showSoftInput(celsiusInput, InputMethodManager.SHOW_FORCED);
                // Returning false leaves the event unconsumed, so the EditText still handles it as
                // usual and takes focus and places the cursor.
                return false;
            }
        });

        fahrenheitInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectedUnit = "Fahrenheit";
                celsiusInput.setText("");
                fahrenheitInput.setText("");
                kelvinInput.setText("");
                rankineInput.setText("");
                celsiusHint.setText("");
                fahrenheitHint.setText("");
                kelvinHint.setText("");
                rankineHint.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(fahrenheitInput, InputMethodManager.SHOW_FORCED);
                return false;
            }
        });

        kelvinInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectedUnit = "Kelvin";
                celsiusInput.setText("");
                fahrenheitInput.setText("");
                kelvinInput.setText("");
                rankineInput.setText("");
                celsiusHint.setText("");
                fahrenheitHint.setText("");
                kelvinHint.setText("");
                rankineHint.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(kelvinInput, InputMethodManager.SHOW_FORCED);
                return false;
            }
        });

        rankineInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                selectedUnit = "Rankine";
                celsiusInput.setText("");
                fahrenheitInput.setText("");
                kelvinInput.setText("");
                rankineInput.setText("");
                celsiusHint.setText("");
                fahrenheitHint.setText("");
                kelvinHint.setText("");
                rankineHint.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(rankineInput, InputMethodManager.SHOW_FORCED);
                return false;
            }
        });
    }

    /**
     * Like the other banner callbacks below, this only logs the event, here at error level under
     * one shared tag.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Recognize screen orientation to set view
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Both layouts must define every view id looked up below, or findViewById returns null
            // for the missing ones.
            setContentView(R.layout.activity_temperature);
        } else setContentView(R.layout.activity_temperature_landscape);

        // Shown centred on screen for each onCreate, which includes each recreation after a
        // rotation.
        Toast instruction =
                Toast.makeText(this, "Click on white boxes one or two times to clear text, and open keyboard.", Toast.LENGTH_LONG);
        instruction.setGravity(Gravity.CENTER, 0, 0);
        instruction.show();

        // This can come before the views are bound because the delayed task calls findViewById
        // only when it runs later on the UI thread.
        scheduleAdInit();

        celsiusInput = findViewById(R.id.edt_Celcius);
        fahrenheitInput = findViewById(R.id.edt_Fahrenheit);
        kelvinInput = findViewById(R.id.edt_Kelvin);
        rankineInput = findViewById(R.id.edt_Rankine);
        celsiusHint = findViewById(R.id.tv_Cel_hint);
        fahrenheitHint = findViewById(R.id.tv_Fah_hint);
        kelvinHint = findViewById(R.id.tv_Kel_hint);
        rankineHint = findViewById(R.id.tv_Rank_hint);
        backButton = findViewById(R.id.btn_back);

        // These listeners must be added after the findViewById calls above, since they dereference
        // the fields at once.
        addTouchListeners();

        addConversionWatchers();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting a value that no watcher tests stops any further conversions before the
                // Conversion screen starts.
                selectedUnit = "Button";
                Intent intentBack = new Intent(Temperature.this, Conversion.class);
                startActivity(intentBack);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Removing the pending task first stops initMoPubBanner from running against a destroyed
        // activity, and destroyBanner then releases a banner if one was made.
        handler.removeCallbacks(initAdsTask);
        destroyBanner();
        super.onDestroy();
    }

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
}
