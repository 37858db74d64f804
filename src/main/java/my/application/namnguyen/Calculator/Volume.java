/*
 * Runs a volume converter screen with fourteen unit fields that share one quantity, held in cubic
 * meters. Touching a field records its unit in selectedUnit and empties every field. Typing in
 * that field then fires its text watcher, which converts the text to cubic meters through
 * parseInput and rewrites every other field through updateFields. The watchers on the other fields
 * stay idle, because each acts only when selectedUnit names its own unit, so the rewrites do not
 * feed back. A MoPub banner is set up after a delay read from a resource, its callbacks only log,
 * and the back button opens the Conversion screen.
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
 * Serves as the touch listener for every unit field, the click listener for the back button and
 * the banner listener for the ad view, so all three kinds of callback land on this one instance.
 */
public class Volume extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, MoPubView.BannerAdListener {

    /**
     * Unit key of the field last touched. It starts empty, which matches no watcher and no
     * parseInput case, so nothing converts until a field is touched. The watchers, updateFields
     * and parseInput compare it against the same literals that onTouch assigns.
     */
    String selectedUnit = "";
    /**
     * Current quantity in cubic meters, the base that every factor below is relative to.
     * parseInput writes it and updateFields reads it; for example, 1 liter entered stores 0.001.
     */
    double value = 0.0;

    // Long Number Formatter Object
    LongNumberFormatter formatter = new LongNumberFormatter();

    // Object of AdEligibility class
    AdEligibility adEligibility = new AdEligibility();

    // MoPub view
    MoPubView adView;


    /**
     * adView is still null if the activity is destroyed before the delayed initMoPub has run,
     * because the view is looked up only there.
     */
    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it posts
     * to the main thread's looper, where the view lookup and view calls in initMoPub must run.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so that onDestroy can cancel the same instance that scheduleAdInit posted.
     */
    private Runnable adDelayRunnable = new Runnable() {
        @Override
        public void run() {
            initMoPub();
        }
    };


    /**
     * Starts Audience Network at once but defers MoPub by the Ad_pre_delay integer resource, which
     * postDelayed reads as milliseconds. onCreate calls this before the views are bound, which
     * works because the banner view is looked up only when the delay fires.
     */
    private void scheduleAdInit() {
        AudienceNetworkAds.initialize(this);
        handler.postDelayed(adDelayRunnable, this.getResources().getInteger(R.integer.Ad_pre_delay));

    }

    /**
     * Binds the banner view and its listener before starting the SDK, so the completion callback
     * loads into an adView that is already configured. One ad unit ID string resource configures
     * both the SDK and the banner.
     */
    private void initMoPub() {
        /* Initialize SDK with Publisher Ad Unit ID */

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder
                (getApplicationContext().getResources().getString(R.string.ad_unit_id))
                .build();

        adView = findViewById(R.id.adView);
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id)); // Enter your Ad Unit ID from www.mopub.com
        adView.setBannerAdListener(this); // Optional, to be used alongside the Interface MoPubView.BannerAdListener

        MoPub.initializeSdk(this, sdkConfiguration, createSdkListener());
    }

    /**
     * The callback relies on initMoPub having assigned adView before it called initializeSdk.
     * Loading is held back until this point, so no request goes out before the SDK reports that it
     * is ready.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }


    // Unit input fields
    private EditText
            literField
            , cubicMeterField
            , cubicFootField
            , cubicInchField
            , gallonUsField
            , quartUsField
            , pintUsField
            , gillUsField
            , barrelOilField
            , barrelUsField
            , barrelUkField
            , gallonUkField
            , quartUkField
            , pintUkField;

    // Button
    private Button backButton;


    /**
     * Both the portrait and the landscape layout must define every ID that bindViews looks up,
     * because either one may be inflated depending on orientation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check the orientation and inflate layout accordingly
        if ((this.getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_volume);
        } else {
            setContentView(R.layout.activity_volume_landscape);
        }


        // TOAST NOTIFICATION
        Toast toast = Toast.makeText(this,
                "Click on white boxes one or two times to clear text, and open keyboard."
                , Toast.LENGTH_LONG);
        // Centered on screen, with no offset, for the long duration.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        /* Ad */
        scheduleAdInit();
        // Fills the field references. setTouchListeners and addTextWatchers dereference them, so
        // they would throw NullPointerException if run before this.
        bindViews();
        setTouchListeners();
        addTextWatchers();

    }//-------------------- End of onCreate method ----------------------


    /**
     * Each setText fires that field's watcher, but empty text fails the length check there, so
     * clearing never reaches parseInput.
     */
    public void clearFields() {
        literField.setText("");
        cubicMeterField.setText("");
        cubicFootField.setText("");
        cubicInchField.setText("");
        gallonUsField.setText("");
        quartUsField.setText("");
        pintUsField.setText("");
        gillUsField.setText("");
        barrelOilField.setText("");
        barrelUsField.setText("");
        barrelUkField.setText("");
        gallonUkField.setText("");
        quartUkField.setText("");
        pintUkField.setText("");
    }


    /**
     * Maps each unit field and the back button to its view in the inflated layout. A field whose
     * ID the layout lacks stays null, and the listener setup that follows would then throw.
     */
    public void bindViews() {
        literField = findViewById(R.id.edt_liter);
        cubicMeterField = findViewById(R.id.edt_cubic_meter);
        cubicFootField = findViewById(R.id.edt_cubic_foot);
        cubicInchField = findViewById(R.id.edt_cubic_inch);
        gallonUsField = findViewById(R.id.edt_gallon_US);
        quartUsField = findViewById(R.id.edt_quart_US);
        pintUsField = findViewById(R.id.edt_pint_US);
        gillUsField = findViewById(R.id.edt_gill_US);
        barrelOilField = findViewById(R.id.edt_barrel_oil);
        barrelUsField = findViewById(R.id.edt_barrel_US);
        barrelUkField = findViewById(R.id.edt_barrel_UK);
        gallonUkField = findViewById(R.id.edt_gallon_UK);
        quartUkField = findViewById(R.id.edt_quart_UK);
        pintUkField = findViewById(R.id.edt_pint_UK);
        backButton = findViewById(R.id.btn_back);


    }

    /**
     * Writes value, in cubic meters, into every field except the one named by selectedUnit,
     * multiplying by how many of that unit make one cubic meter. Skipping the selected field keeps
     * the user's text and cursor intact. It also avoids firing that field's own watcher with a
     * rewritten number, which would parse and update again. Example: after 2 liters, value is
     * 0.002, so cubic feet get 0.002 × 35.3147 = 0.0706294 and US gallons get 0.002 × 264.17205236
     * = 0.52834410472.
     */
    public void updateFields() {
        if (selectedUnit != "liter") {
            // 1000 liters make one cubic meter, so a value of 0.002 shows as 2.
            literField.setText(formatter.format(value * 1000));
        }
        if (selectedUnit != "cubic_meter") {
            // Cubic meters are the base unit, so value is shown without scaling.
            cubicMeterField.setText(formatter.format(value));
        }
        if (selectedUnit != "cubic_foot") {
            cubicFootField.setText(formatter.format(value * 35.3147));
        }
        if (selectedUnit != "cubic_inch") {
            cubicInchField.setText(formatter.format(value * 61023.7444));
        }
        if (selectedUnit != "gallon_US") {
            gallonUsField.setText(formatter.format(value * 264.17205236));
        }
        if (selectedUnit != "quart_US") {
            // The US factors keep a fixed chain: a quart is a quarter of a gallon, a pint half a
            // quart and a gill a quarter of a pint, so each factor is the previous one times 4, 2
            // and 4, up to rounding in the last digit (264.17205236 × 4 ≈ 1056.6882094).
            quartUsField.setText(formatter.format(value * 1056.6882094));
        }
        if (selectedUnit != "pint_US") {
            pintUsField.setText(formatter.format(value * 2113.3764189));
        }
        if (selectedUnit != "gill_US") {
            gillUsField.setText(formatter.format(value * 8453.5056755));
        }
        if (selectedUnit != "barrel_oil") {
            barrelOilField.setText(formatter.format(value * 6.2898107704));
        }
        if (selectedUnit != "barrel_US") {
            barrelUsField.setText(formatter.format(value * 8.3864143606));
        }
        if (selectedUnit != "barrel_UK") {
            barrelUkField.setText(formatter.format(value * 6.1102568972));
        }
        if (selectedUnit != "gallon_UK") {
            gallonUkField.setText(formatter.format(value * 219.9692483));
        }
        if (selectedUnit != "quart_UK") {
            // The UK factors follow the same chain exactly: 219.9692483 × 4 = 879.8769932, and
            // 879.8769932 × 2 = 1759.7539864.
            quartUkField.setText(formatter.format(value * 879.8769932));
        }
        if (selectedUnit != "pint_UK") {
            pintUkField.setText(formatter.format(value * 1759.7539864));
        }

    }


    /**
     * Converts the text of the selected field into cubic meters by dividing by the same
     * per-cubic-meter factor that updateFields multiplies by, so a round trip gives back the typed
     * number up to floating-point rounding. The caller must pass text that Double.parseDouble
     * accepts; any other text throws NumberFormatException out of this method. The watchers screen
     * out only empty text and a lone dot. With an empty or unknown selectedUnit, the default
     * branch leaves value as it was.
     */
    public void parseInput(String input) {
        double theInputValue = 0;
        theInputValue = Double.parseDouble(input);

        // Determine which unit is selected and convert it to its base value
        switch (selectedUnit) {
            case "liter":
                // Example: 2500 liters / 1000 = 2.5 cubic meters.
                theInputValue /= 1000;
                value = theInputValue;
                break;
            case "cubic_meter":
                // Dividing by one keeps the shape of the other branches, since cubic meters need
                // no scaling.
                theInputValue /= 1d;
                value = theInputValue;
                break;
            case "cubic_foot":
                // Example: 70.6294 cubic feet / 35.3147 = 2 cubic meters.
                theInputValue /= 35.3147;
                value = theInputValue;
                break;
            case "cubic_inch":
                theInputValue /= 61023.7444;
                value = theInputValue;
                break;
            case "gallon_US":
                theInputValue /= 264.17205236;
                value = theInputValue;
                break;
            case "quart_US":
                theInputValue /= 1056.6882094;
                value = theInputValue;
                break;
            case "pint_US":
                theInputValue /= 2113.3764189;
                value = theInputValue;
                break;
            case "gill_US":
                theInputValue /= 8453.5056755;
                value = theInputValue;
                break;
            case "barrel_oil":
                // Example: 6.2898107704 oil barrels / 6.2898107704 = 1 cubic meter, so the liter
                // field then shows 1000.
                theInputValue /= 6.2898107704;
                value = theInputValue;
                break;
            case "barrel_US":
                theInputValue /= 8.3864143606;
                value = theInputValue;
                break;
            case "barrel_UK":
                theInputValue /= 6.1102568972;
                value = theInputValue;
                break;
            case "gallon_UK":
                theInputValue /= 219.9692483;
                value = theInputValue;
                break;
            case "quart_UK":
                theInputValue /= 879.8769932;
                value = theInputValue;
                break;
            case "pint_UK":
                theInputValue /= 1759.7539864;
                value = theInputValue;
                break;
            default:
                break;


        }


    }

    //    Setting text watchers for all edit texts
    public void addTextWatchers() {
        // All fourteen watchers follow one pattern. Each acts only in afterTextChanged, only when
        // selectedUnit names its own field, and only when the text is non-blank and not a single
        // dot, the usual first keystroke of a number like .5; it then parses the text and pushes
        // the result to the other fields. The unit check is what stops the setText calls in
        // updateFields from coming back in through the other fields' watchers.
        literField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimming is used only for the emptiness test; parseInput gets the untrimmed text
                // of the field.
                if (selectedUnit == "liter" && literField.getText().toString().trim().length() > 0
                        && !literField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(literField.getText().toString());
                    updateFields();
                }

            }
        });

        cubicMeterField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // Cubic meters: typing 3 passes through unchanged, so the liter field shows 3000.
                if (selectedUnit == "cubic_meter" && cubicMeterField.getText().toString().trim().length() > 0
                        && !cubicMeterField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(cubicMeterField.getText().toString());
                    updateFields();
                }

            }
        });

        cubicFootField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // Cubic feet: typing 35.3147 becomes 1 cubic meter, and the cubic inch field then
                // shows 61023.7444.
                if (selectedUnit == "cubic_foot" && cubicFootField.getText().toString().trim().length() > 0
                        && !cubicFootField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(cubicFootField.getText().toString());
                    updateFields();
                }

            }
        });

        cubicInchField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // Cubic inches: typing 61023.7444 gives 1 cubic meter, and so 35.3147 in the cubic
                // foot field.
                if (selectedUnit == "cubic_inch" && cubicInchField.getText().toString().trim().length() > 0
                        && !cubicInchField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(cubicInchField.getText().toString());
                    updateFields();
                }

            }
        });

        gallonUsField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // US gallons: typing 264.17205236 gives 1 cubic meter, while typing 1 gives about
                // 0.0037854 cubic meters, shown as about 3.7854 liters.
                if (selectedUnit == "gallon_US" && gallonUsField.getText().toString().trim().length() > 0
                        && !gallonUsField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(gallonUsField.getText().toString());
                    updateFields();
                }

            }
        });

        quartUsField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // US quarts: typing 1056.6882094 gives 1 cubic meter, which fills the US gallon
                // field with 264.17205236.
                if (selectedUnit == "quart_US" && quartUsField.getText().toString().trim().length() > 0
                        && !quartUsField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(quartUsField.getText().toString());
                    updateFields();
                }

            }
        });

        pintUsField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // US pints: typing 2113.3764189 gives 1 cubic meter and 8453.5056755 in the US
                // gill field.
                if (selectedUnit == "pint_US" && pintUsField.getText().toString().trim().length() > 0
                        && !pintUsField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(pintUsField.getText().toString());
                    updateFields();
                }

            }
        });

        gillUsField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // US gills: typing 8453.5056755 gives 1 cubic meter, so the US pint field shows
                // 2113.3764189.
                if (selectedUnit == "gill_US" && gillUsField.getText().toString().trim().length() > 0
                        && !gillUsField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(gillUsField.getText().toString());
                    updateFields();
                }

            }
        });

        barrelOilField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // Oil barrels: typing 12.5796215408 gives 2 cubic meters, which the liter field
                // shows as 2000.
                if (selectedUnit == "barrel_oil" && barrelOilField.getText().toString().trim().length() > 0
                        && !barrelOilField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(barrelOilField.getText().toString());
                    updateFields();
                }

            }
        });

        barrelUsField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // US barrels: typing 8.3864143606 gives 1 cubic meter, and 6.2898107704 in the oil
                // barrel field.
                if (selectedUnit == "barrel_US" && barrelUsField.getText().toString().trim().length() > 0
                        && !barrelUsField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(barrelUsField.getText().toString());
                    updateFields();
                }

            }
        });

        barrelUkField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // UK barrels: typing 6.1102568972 gives 1 cubic meter, so the UK gallon field
                // shows 219.9692483.
                if (selectedUnit == "barrel_UK" && barrelUkField.getText().toString().trim().length() > 0
                        && !barrelUkField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(barrelUkField.getText().toString());
                    updateFields();
                }

            }
        });

        gallonUkField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // UK gallons: typing 219.9692483 gives 1 cubic meter, and the UK quart and pint
                // fields then show four and eight times that, 879.8769932 and 1759.7539864.
                if (selectedUnit == "gallon_UK" && gallonUkField.getText().toString().trim().length() > 0
                        && !gallonUkField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(gallonUkField.getText().toString());
                    updateFields();
                }

            }
        });

        quartUkField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // UK quarts: typing 879.8769932 gives 1 cubic meter, and a quarter of that,
                // 219.9692483, in the UK gallon field.
                if (selectedUnit == "quart_UK" && quartUkField.getText().toString().trim().length() > 0
                        && !quartUkField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(quartUkField.getText().toString());
                    updateFields();
                }

            }
        });

        pintUkField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                // UK pints: typing 1759.7539864 gives 1 cubic meter and 1000 in the liter field.
                if (selectedUnit == "pint_UK" && pintUkField.getText().toString().trim().length() > 0
                        && !pintUkField.getText().toString().equalsIgnoreCase("."))
                {
                    parseInput(pintUkField.getText().toString());
                    updateFields();
                }

            }
        });


    }


    /**
     * Sends touches on all fourteen unit fields to onTouch and back-button clicks to onClick, both
     * on this activity.
     */
    public void setTouchListeners() {


        // Set Touch Listener for All initiate Click Listeners
        literField.setOnTouchListener(this);
        cubicMeterField.setOnTouchListener(this);
        cubicFootField.setOnTouchListener(this);
        cubicInchField.setOnTouchListener(this);
        gallonUsField.setOnTouchListener(this);
        quartUsField.setOnTouchListener(this);
        pintUsField.setOnTouchListener(this);
        gillUsField.setOnTouchListener(this);
        barrelOilField.setOnTouchListener(this);
        barrelUsField.setOnTouchListener(this);
        barrelUkField.setOnTouchListener(this);
        gallonUkField.setOnTouchListener(this);
        quartUkField.setOnTouchListener(this);
        pintUkField.setOnTouchListener(this);


        // Set Click Listner  for Button
        backButton.setOnClickListener(this);

    }


    // OnTouch Listener Implemented
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // onTouch runs for every motion event on a unit field, not just taps, so a press and its
        // release each set the unit, empty all fields and ask for the keyboard. Setting
        // selectedUnit before clearFields means the emptied selected field's watcher sees blank
        // text and does nothing. Returning false leaves the event to the EditText, which still
        // takes focus and places the cursor.
        InputMethodManager imm = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);

        switch (v.getId()) {


            // Every case repeats the same four steps, and only the unit key and the field handed
            // to the keyboard differ. The key must match the literals used in the watchers,
            // updateFields and parseInput.
            case R.id.edt_liter:
                selectedUnit = "liter";
                Log.e("TAG", "liter");
                clearFields();
                imm.showSoftInput(literField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_cubic_meter:
                selectedUnit = "cubic_meter";
                Log.e("TAG", "cubic_meter");
                clearFields();
                imm.showSoftInput(cubicMeterField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_cubic_foot:
                selectedUnit = "cubic_foot";
                Log.e("TAG", "cubic_foot");
                clearFields();
                imm.showSoftInput(cubicFootField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_cubic_inch:
                selectedUnit = "cubic_inch";
                Log.e("TAG", "cubic_inch");
                clearFields();
                imm.showSoftInput(cubicInchField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_gallon_US:
                selectedUnit = "gallon_US";
                Log.e("TAG", "gallon_US");
                clearFields();
                imm.showSoftInput(gallonUsField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_quart_US:
                selectedUnit = "quart_US";
                Log.e("TAG", "quart_US");
                clearFields();
                imm.showSoftInput(quartUsField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_pint_US:
                selectedUnit = "pint_US";
                Log.e("TAG", "pint_US");
                clearFields();
                imm.showSoftInput(pintUsField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_gill_US:
                selectedUnit = "gill_US";
                Log.e("TAG", "gill_US");
                clearFields();
                imm.showSoftInput(gillUsField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_barrel_oil:
                selectedUnit = "barrel_oil";
                Log.e("TAG", "barrel_oil");
                clearFields();
                imm.showSoftInput(barrelOilField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_barrel_US:
                selectedUnit = "barrel_US";
                Log.e("TAG", "barrel_US");
                clearFields();
                imm.showSoftInput(barrelUsField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_barrel_UK:
                selectedUnit = "barrel_UK";
                Log.e("TAG", "barrel_UK");
                clearFields();
                imm.showSoftInput(barrelUkField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_gallon_UK:
                selectedUnit = "gallon_UK";
                Log.e("TAG", "gallon_UK");
                clearFields();
                imm.showSoftInput(gallonUkField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_quart_UK:
                selectedUnit = "quart_UK";
                Log.e("TAG", "quart_UK");
                clearFields();
                imm.showSoftInput(quartUkField, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.edt_pint_UK:
                selectedUnit = "pint_UK";
                Log.e("TAG", "pint_UK");
                clearFields();
                imm.showSoftInput(pintUkField, InputMethodManager.SHOW_FORCED);
                break;

            // Only the unit fields register this listener, and each of them matches a case above.
            default:
                break;
        }


        return false;
    }


    //btn_back click handler
    @Override
    public void onClick(View v) {
        // Starts a new Conversion activity without finishing this one, so this screen stays
        // beneath it in the back stack.
        if (v.getId() == R.id.btn_back) {
            Intent intent = new Intent(this, Conversion.class);
            startActivity(intent);

        }
    }


    //----------------------- MOPUB AD METHODS --------------------------

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // The banner callbacks only log, at error level, whatever the event; a failure triggers no
        // retry or change of state.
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
    //--------------------- END OF MOPUB AD METHODS --------------------------


    //-------------------------- ACTIVITY LIFE CYCLE METHODS ----------------------------------
    //    Destroy and stop the ad at activity destroy
    @Override
    protected void onDestroy() {
        // Cancels the pending MoPub start first, so initMoPub cannot run against a destroyed
        // activity, then releases the banner if one was created; super.onDestroy runs last.
        Log.e("OnDestroy", "OnDestroy");
        handler.removeCallbacks(adDelayRunnable);
        destroyAdView();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // The pause and resume hooks only log; the banner is neither paused nor resumed here.
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

}
