/*
 * Shows the converter menu: a grid of buttons on two ViewFlipper pages, each button storing a key
 * in selectedUnit and calling openSelectedConverter to start the matching activity. onCreate picks
 * a portrait or landscape layout, schedules banner loading after a delay read from resources,
 * binds every view and wires the listeners. When the delayed task fires, loadBannerAd binds adView
 * and initializes the ad SDK, and the completion listener then requests the banner. The
 * Calculator, Common and Engineering handlers keep the three toggles mutually exclusive. onDestroy
 * cancels the pending ad task and releases the banner.
 */
package my.application.namnguyen.Calculator;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import unit.converter.calculator.conversion.R;

/**
 * The activity is its own banner listener, so loadBannerAd can pass this. Every banner callback
 * below only writes an error-level log line.
 */
public class Conversion extends AppCompatActivity implements MoPubView.BannerAdListener {

    private Button currencyButton;
    private Button resonanceButton;
    private Button lengthButton;
    private Button speedButton;
    private Button weightButton;
    private Button volumeButton;
    private Button temperatureButton;
    private Button pressureButton;

    private Button wrenchButton;
    private Button awgButton;
    private Button holeResButton;
    private Button smdResButton;
    private Button smdCapButton;
    private Button henryFaradButton;

    private Button angleButton;
    private Button decimalFractionButton;
    private Button energyButton;
    private  Button cookingVolumeButton;
    private Button fuelButton;
    private Button rfPowerButton;
    private Button squareAreaButton;
    private Button timeZoneButton;

    /**
     * These three toggles act as one group. Each of the Calculator, Common and Engineering
     * handlers unchecks the other two before checking its own.
     */
    private ToggleButton commonToggle;
    private ToggleButton engineeringToggle;
    private ToggleButton calculatorToggle;

    private Button exitButton;
    /**
     * Page 0 holds the common converters and page 1 the engineering ones, matching the indices
     * passed in Common and Engineering.
     */
    private ViewFlipper converterFlipper;

    /**
     * The key read by openSelectedConverter. It starts empty, which matches no case, and nothing
     * resets it, so it keeps the last choice.
     */
    String selectedUnit = "";
    private boolean adShown = false;
    /**
     * Stays null until the delayed task runs loadBannerAd. destroyBannerAd checks for null because
     * the activity can end before the delay fires.
     */
    MoPubView adView;
    AdEligibility adEligibility = new AdEligibility();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so the delayed task may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Kept in a field so that onDestroy can pass this same instance to removeCallbacks.
     */
    private Runnable adDelayTask = new Runnable() {
        public void run() {
            loadBannerAd();
        }
    };

    /**
     * Safe to call before any banner exists. With no view bound it does nothing.
     */
    private void destroyBannerAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The audience network library starts at once, but the banner waits for the Ad_pre_delay
     * integer resource, read as milliseconds by postDelayed.
     */
    private void initAdsDelayed() {
        AudienceNetworkAds.initialize(this);

        // init ad timer
        handler.postDelayed(adDelayTask, getResources().getInteger(R.integer.Ad_pre_delay));
    }

    private void loadBannerAd() {
        // The same ad_unit_id string configures both the SDK and the banner view below.
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getApplicationContext().getResources().getString(R.string.ad_unit_id)).build();

        // The listener from createSdkListener reads adView. It relies on this assignment having
        // happened before SDK initialization reports back, which can be inside initializeSdk.
        adView = findViewById(R.id.adView);
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id));
        adView.setBannerAdListener(this);
        // Initialization reports back through the listener, and only that listener calls loadAd.
        // If the SDK never finishes, no banner request is made.
        MoPub.initializeSdk(this, sdkConfiguration, createSdkListener());
    }

    /**
     * Maps the selectedUnit key to an activity class. Keys must match the handler strings exactly,
     * for example "Hole Res" has a space while "Cooking_Volume" has an underscore. Any other key,
     * including the initial empty one, starts nothing.
     */
    private void openSelectedConverter() {
        Intent intent = null;

        // A String switch compares with equals and throws NullPointerException on null, which the
        // empty-string initial value avoids.
        switch (selectedUnit) {
            case "Currency":
                intent = new Intent(Conversion.this, Currency.class);
                break;
            case "Resonance":
                intent = new Intent(Conversion.this, Resonance.class);
                break;
            case "Length":
                intent = new Intent(Conversion.this, Length.class);
                break;
            case "Speed":
                intent = new Intent(Conversion.this, Speed.class);
                break;
            case "Weight":
                intent = new Intent(Conversion.this, Weight.class);
                break;
            case "Volume":
                intent = new Intent(Conversion.this, Volume.class);
                break;
            case "Temperature":
                intent = new Intent(Conversion.this, Temperature.class);
                break;
            case "Pressure":
                intent = new Intent(Conversion.this, Pressure.class);
                break;
            case "Wrench":
                intent = new Intent(Conversion.this, Wrench.class);
                break;
            case "AWG":
                intent = new Intent(Conversion.this, AWG.class);
                break;
            case "Hole Res":
                intent = new Intent(Conversion.this, ElectronicHoleResistor.class);
                break;
            case "SMD Res":
                intent = new Intent(Conversion.this, ElectronicSMD_Resistor.class);
                break;
            case "SMD Cap":
                intent = new Intent(Conversion.this, ElectronicSMD_Capacitor.class);
                break;
            case "Cap/Inductance":
                intent = new Intent(Conversion.this, Electronic_Henry_Farad.class);
                break;
            case "Angle":
                intent = new Intent(Conversion.this, Angle.class);
                break;
            case "SquareArea":
                intent = new Intent(Conversion.this, SquareArea.class);
                break;
            case "Decimal Fraction":
                intent = new Intent(Conversion.this, Decimal_Fraction.class);
                break;
            case "Cooking_Volume":
                intent = new Intent(Conversion.this, Cooking_Volume.class);
                break;
            case "Energy":
                intent = new Intent(Conversion.this, Energy.class);
                break;
            case "Fuel":
                intent = new Intent(Conversion.this, Fuel.class);
                break;
            case "RF_Power":
                intent = new Intent(Conversion.this, RF_Power.class);
                break;
            case "WorldTimeZone":
                intent = new Intent(Conversion.this, WorldTimeZone.class);
                break;
            // This key comes from the Calculator toggle handler, not from a grid button.
            case "Calculator":
                intent = new Intent(Conversion.this, MainActivity.class);
                break;
        }

        // The null check covers keys that matched no case above.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The listener only requests the ad. Load results come back through this activity's banner
     * callbacks, since loadBannerAd registered it as the listener.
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
     * Uses the public void name(View) shape that layout onClick attributes need. A tap flips a
     * ToggleButton before its click handler runs, so setChecked(true) re-checks a toggle tapped
     * while already checked, and the group never ends with none checked.
     */
    public void Calculator(View view) {
        if (commonToggle.isChecked() == true) commonToggle.setChecked(false);
        if (engineeringToggle.isChecked() == true) engineeringToggle.setChecked(false);

        calculatorToggle.setChecked(true);
        selectedUnit = "Calculator";
        openSelectedConverter();
    }

    /**
     * Same exclusivity rule as Calculator, but instead of starting an activity it shows flipper
     * page 0.
     */
    public void Common(View view) {
        if (engineeringToggle.isChecked() == true) engineeringToggle.setChecked(false);
        if (calculatorToggle.isChecked() == true) calculatorToggle.setChecked(false);

        commonToggle.setChecked(true);
        converterFlipper.setDisplayedChild(0);
    }

    /**
     * Same exclusivity rule, but it shows flipper page 1.
     */
    public void Engineering(View view) {
        if (commonToggle.isChecked() == true) commonToggle.setChecked(false);
        if (calculatorToggle.isChecked() == true) calculatorToggle.setChecked(false);

        engineeringToggle.setChecked(true);
        converterFlipper.setDisplayedChild(1);
    }

    /**
     * No banner callback retries or changes state. A failure only logs its error code.
     */
    @Override
    public void onBannerLoaded(final MoPubView banner) {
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

        // Orientation is read once per creation. Both layouts must define every id looked up
        // below, or findViewById returns null and the listener setup throws.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_conversion);
        }
        else {
            setContentView(R.layout.activity_conversion_landscape);
        }

        // Called before the views are bound. This still works because the posted task runs on the
        // main thread only after onCreate has returned.
        initAdsDelayed();

        currencyButton = findViewById(R.id.btn_Currency);
        resonanceButton = findViewById(R.id.btn_Resonance);
        lengthButton = findViewById(R.id.btn_Length);
        speedButton = findViewById(R.id.btn_Speed);
        weightButton = findViewById(R.id.btn_Weight);
        volumeButton = findViewById(R.id.btn_Volume);
        temperatureButton = findViewById(R.id.btn_Temperature);
        pressureButton = findViewById(R.id.btn_Pressure);

        wrenchButton = findViewById(R.id.btn_wrench);
        awgButton = findViewById(R.id.btn_AWG);
        holeResButton = findViewById(R.id.btn_hole_Res);
        smdResButton = findViewById(R.id.btn_smd_Res);
        smdCapButton = findViewById(R.id.btn_smd_Cap);
        henryFaradButton = findViewById(R.id.btn_Henry_Farad);

        angleButton = findViewById(R.id.btn_Angle);
        decimalFractionButton = findViewById(R.id.btn_decimal_fraction);
        energyButton = findViewById(R.id.btn_Energy);
        cookingVolumeButton = findViewById(R.id.btn_Cooking_Volume);
        fuelButton = findViewById(R.id.btn_Fuel);
        rfPowerButton = findViewById(R.id.btn_RF_power);
        squareAreaButton = findViewById(R.id.btn_SquareArea);
        timeZoneButton = findViewById(R.id.btn_TimeZone);

        exitButton = findViewById(R.id.btn_exit);

        commonToggle = findViewById(R.id.tb_Common);
        engineeringToggle = findViewById(R.id.tb_Engineering);
        calculatorToggle = findViewById(R.id.tb_Calculator);

        converterFlipper = findViewById(R.id.vf_vf);

        // Matches the flipper's first page, the common converters, which it shows by default.
        commonToggle.setChecked(true);

        // Each grid button only sets its key and delegates. Adding a converter needs a button here
        // plus a matching case in openSelectedConverter.
        currencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Currency";
                openSelectedConverter();
            }
        });

        resonanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Resonance";
                openSelectedConverter();
            }
        });

        lengthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Length";
                openSelectedConverter();
            }
        });

        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Speed";
                openSelectedConverter();
            }
        });

        weightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Weight";
                openSelectedConverter();
            }
        });

        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Volume";
                openSelectedConverter();
            }
        });

        temperatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Temperature";
                openSelectedConverter();
            }
        });

        pressureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Pressure";
                openSelectedConverter();
            }
        });

        wrenchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Wrench";
                openSelectedConverter();
            }
        });

        awgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "AWG";
                openSelectedConverter();
            }
        });

        holeResButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Hole Res";
                openSelectedConverter();
            }
        });

        smdResButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "SMD Res";
                openSelectedConverter();
            }
        });

        smdCapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "SMD Cap";
                openSelectedConverter();
            }
        });

        henryFaradButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Cap/Inductance";
                openSelectedConverter();
            }
        });

        angleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Angle";
                openSelectedConverter();
            }
        });

        decimalFractionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Decimal Fraction";
                openSelectedConverter();
            }
        });

        energyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Energy";
                openSelectedConverter();
            }
        });

        cookingVolumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Cooking_Volume";
                openSelectedConverter();
            }
        });

        fuelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "Fuel";
                openSelectedConverter();
            }
        });

        rfPowerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "RF_Power";
                openSelectedConverter();
            }
        });

        squareAreaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "SquareArea";
                openSelectedConverter();
            }
        });

        timeZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedUnit = "WorldTimeZone";
                openSelectedConverter();
            }
        });

        // Launches the home screen with ACTION_MAIN and CATEGORY_HOME. This activity is not
        // finished and stays in its task in the background.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Removing the pending task first keeps a late loadBannerAd from binding views of a
        // destroyed activity. The banner, if any, is then released before the superclass call.
        handler.removeCallbacks(adDelayTask);
        destroyBannerAd();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // onPause and onResume only log. The banner is not paused or resumed here.
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }
}
