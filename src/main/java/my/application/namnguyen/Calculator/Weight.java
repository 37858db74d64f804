/*
 * Converts a weight typed into any one of twelve unit fields into all the others, keeping a single
 * value in grams as the common base. Touching a field clears every field, stores that field's unit
 * key in selectedUnit and raises the keyboard. Each later edit in that field is parsed by
 * setValueFrom into baseValue, then spread by updateAllFields to the other eleven fields.
 * selectedUnit is the shared state that decides which text watcher may act, so text set by the
 * code doesn't feed back into another conversion. A banner ad is set up after a delay taken from
 * resources and torn down in onDestroy.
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
 * Acts as its own touch, click and banner listener, so all twelve fields and the back button route
 * to methods of this one activity.
 */
public class Weight extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, MoPubView.BannerAdListener {

    private EditText tonsField;
    private EditText tonsUsField;
    private EditText tonsUkField;
    private EditText kilogramField;
    private EditText gramField;
    private EditText milligramField;
    private EditText microgramField;
    private EditText stonesField;
    private EditText poundsField;
    private EditText pennyweightField;
    private EditText caratField;
    private EditText ounceField;

    private Button backButton;

    MoPubView bannerView;

    /**
     * Key of the unit being typed in, one of the twelve literals assigned in onTouch; it stays
     * empty until the first touch, and while empty no watcher matches, so nothing is converted.
     */
    String selectedUnit = "";
    /**
     * Current weight in grams. Each field shows this times a per-unit factor, and setValueFrom
     * divides by the same factor, e.g. 2 typed as kg gives 2 / 0.001 = 2000.
     */
    double baseValue = 0.0;
    LongNumberFormatter formatter = new LongNumberFormatter();
    AdEligibility adEligibility = new AdEligibility();
    /**
     * Created when the activity is constructed, so the delayed ad task runs on that same thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted with a delay by initAdNetworks and removed in onDestroy, so the banner is not built
     * for an activity that has already been destroyed.
     */
    private Runnable adInitTask = new Runnable() {
        @Override
        public void run() {
            initBanner();
        }
    };
    /**
     * Empties all twelve fields so a new entry starts from blank. Each setText fires that field's
     * watcher, but the empty text fails the watcher's length check, so no conversion runs.
     */
    private void clearFields() {
        tonsField.setText("");
        tonsUsField.setText("");
        tonsUkField.setText("");
        kilogramField.setText("");
        gramField.setText("");
        milligramField.setText("");
        microgramField.setText("");
        stonesField.setText("");
        poundsField.setText("");
        pennyweightField.setText("");
        caratField.setText("");
        ounceField.setText("");
    }

    /**
     * The banner is assigned only once the delayed task has run, so closing the screen before then
     * leaves it null, and the check skips destroy.
     */
    private void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Audience Network starts at once, while the MoPub banner waits for the Ad_pre_delay integer
     * resource, read as milliseconds because that is the unit postDelayed takes.
     */
    private void initAdNetworks() {
        // Initialize Facebook Audience Network
        AudienceNetworkAds.initialize(this);

        handler.postDelayed(adInitTask, this.getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /**
     * The SDK configuration and the view both use the ad_unit_id string resource. The adView id
     * must exist in whichever layout onCreate chose, or findViewById returns null here.
     */
    private void initBanner() {
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(this.getApplicationContext().getResources().getString(R.string.ad_unit_id)).build();

        bannerView = findViewById(R.id.adView);
        bannerView.setAdUnitId(this.getApplicationContext().getResources().getString(R.string.ad_unit_id));
        bannerView.setBannerAdListener(this);
        // The listener created here calls bannerView.loadAd(), so it relies on bannerView having
        // been assigned by the time initialization finishes, which can be inside this call.
        MoPub.initializeSdk(this, sdkConfiguration, createSdkListener());
    }

    /**
     * Must run after setContentView. Both the portrait and landscape layouts need every id listed
     * here, because later setup uses each field directly.
     */
    private void findViews() {
        tonsField = findViewById(R.id.edt_tons);
        tonsUsField = findViewById(R.id.edt_tons_US);
        tonsUkField = findViewById(R.id.edt_tons_UK);
        kilogramField = findViewById(R.id.edt_kg);
        gramField = findViewById(R.id.edt_gram);
        milligramField = findViewById(R.id.edt_mg);
        microgramField = findViewById(R.id.edt_mcg);
        stonesField = findViewById(R.id.edt_stones);
        poundsField = findViewById(R.id.edt_lb);
        pennyweightField = findViewById(R.id.edt_dwt);
        caratField = findViewById(R.id.edt_ct);
        ounceField = findViewById(R.id.edt_oz);
        backButton = findViewById(R.id.btn_back);
    }

    /**
     * Writes baseValue, in grams, into every field except the one being typed in, so the user's
     * own text and cursor are left alone. Each setText fires that field's watcher, which does
     * nothing because selectedUnit names a different unit; this is what keeps the update from
     * recursing. Example: baseValue 2000 shows 2 kg, 4.409246 lb, 10000 ct and 70.54792 oz.
     */
    private void updateAllFields() {
        if (selectedUnit != "tons") {
            tonsField.setText(formatter.format(baseValue * 1e-6));
        }
        if (selectedUnit != "tons_US") {
            tonsUsField.setText(formatter.format(baseValue * 1.102311310924e-6));
        }
        if (selectedUnit != "tons_UK") {
            tonsUkField.setText(formatter.format(baseValue * 9.842065276111e-7));
        }
        if (selectedUnit != "kg") {
            kilogramField.setText(formatter.format(baseValue * 0.001));
        }
        if (selectedUnit != "gram") {
            // Grams are the base unit, so no factor applies.
            gramField.setText(formatter.format(baseValue));
        }
        if (selectedUnit != "mg") {
            milligramField.setText(formatter.format(baseValue * 1000));
        }
        if (selectedUnit != "mcg") {
            microgramField.setText(formatter.format(baseValue * 1000000));
        }
        if (selectedUnit != "stones") {
            stonesField.setText(formatter.format(baseValue * 0.000157473));
        }
        if (selectedUnit != "lb") {
            poundsField.setText(formatter.format(baseValue * 0.002204623));
        }
        if (selectedUnit != "dwt") {
            pennyweightField.setText(formatter.format(baseValue * 0.6430149313726));
        }
        if (selectedUnit != "ct") {
            caratField.setText(formatter.format(baseValue * 5));
        }
        if (selectedUnit != "oz") {
            ounceField.setText(formatter.format(baseValue * 0.03527396));
        }
    }

    /**
     * Inverse of updateAllFields: divides the typed number by the factor for selectedUnit to get
     * grams. Example: 10 typed as lb gives 10 / 0.002204623 ≈ 4535.92 g. A selectedUnit that
     * matches no case leaves baseValue unchanged.
     */
    private void setValueFrom(String source) {
        double value = Double.parseDouble(source);
        switch (selectedUnit) {
            case "tons":
                baseValue = value / 1e-6;
                break;
            case "tons_US":
                baseValue = value / 1.102311310924e-6;
                break;
            case "tons_UK":
                baseValue = value / 9.842065276111e-7;
                break;
            case "kg":
                baseValue = value / 0.001;
                break;
            case "gram":
                baseValue = value;
                break;
            case "mg":
                baseValue = value / 1000;
                break;
            case "mcg":
                baseValue = value / 1000000;
                break;
            case "stones":
                baseValue = value / 0.000157473;
                break;
            case "lb":
                baseValue = value / 0.002204623;
                break;
            case "dwt":
                baseValue = value / 0.6430149313726;
                break;
            case "ct":
                baseValue = value / 5;
                break;
            case "oz":
                baseValue = value / 0.03527396;
                break;
        }
    }

    /**
     * Registers one watcher per field, all with the same shape: only afterTextChanged acts, and
     * only when its field is the selected one and holds something other than blank text or a lone
     * dot. The dot check lets a user start a decimal such as ".5" without Double.parseDouble being
     * given a bare ".".
     */
    private void addTextWatchers() {
        tonsField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selectedUnit check is what stops the setText calls in updateAllFields and
                // clearFields from re-entering this conversion from another field.
                if (selectedUnit == "tons" &&
                        tonsField.getText().toString().trim().length() > 0 &&
                        !tonsField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(tonsField.getText().toString());
                    updateAllFields();
                }
            }
        });
        tonsUsField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "tons_US" &&
                        tonsUsField.getText().toString().trim().length() > 0 &&
                        !tonsUsField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(tonsUsField.getText().toString());
                    updateAllFields();
                }
            }
        });
        tonsUkField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "tons_UK" &&
                        tonsUkField.getText().toString().trim().length() > 0 &&
                        !tonsUkField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(tonsUkField.getText().toString());
                    updateAllFields();
                }
            }
        });
        kilogramField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 2 here gives baseValue 2 / 0.001 = 2000 g, which then shows as 2000 in
                // the gram field.
                if (selectedUnit == "kg" &&
                        kilogramField.getText().toString().trim().length() > 0 &&
                        !kilogramField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(kilogramField.getText().toString());
                    updateAllFields();
                }
            }
        });
        gramField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "gram" &&
                        gramField.getText().toString().trim().length() > 0 &&
                        !gramField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(gramField.getText().toString());
                    updateAllFields();
                }
            }
        });
        milligramField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "mg" &&
                        milligramField.getText().toString().trim().length() > 0 &&
                        !milligramField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(milligramField.getText().toString());
                    updateAllFields();
                }
            }
        });
        microgramField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "mcg" &&
                        microgramField.getText().toString().trim().length() > 0 &&
                        !microgramField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(microgramField.getText().toString());
                    updateAllFields();
                }
            }
        });
        stonesField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "stones" &&
                        stonesField.getText().toString().trim().length() > 0 &&
                        !stonesField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(stonesField.getText().toString());
                    updateAllFields();
                }
            }
        });
        poundsField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "lb" &&
                        poundsField.getText().toString().trim().length() > 0 &&
                        !poundsField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(poundsField.getText().toString());
                    updateAllFields();
                }
            }
        });
        pennyweightField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 1 here gives 1 / 0.6430149313726 ≈ 1.5552 g, which updateAllFields then
                // shows as about 0.0015552 kg.
                if (selectedUnit == "dwt" &&
                        pennyweightField.getText().toString().trim().length() > 0 &&
                        !pennyweightField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(pennyweightField.getText().toString());
                    updateAllFields();
                }
            }
        });
        caratField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 1 here gives 1 / 5 = 0.2 g, so the milligram field then shows 200.
                if (selectedUnit == "ct" &&
                        caratField.getText().toString().trim().length() > 0 &&
                        !caratField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(caratField.getText().toString());
                    updateAllFields();
                }
            }
        });
        ounceField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selectedUnit == "oz" &&
                        ounceField.getText().toString().trim().length() > 0 &&
                        !ounceField.getText().toString().equalsIgnoreCase(".")) {
                    setValueFrom(ounceField.getText().toString());
                    updateAllFields();
                }
            }
        });
    }

    /**
     * The banner is requested only once onInitializationFinished fires, so loading waits for SDK
     * initialization to finish.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                bannerView.loadAd();
            }
        };
    }

    /**
     * All twelve fields share onTouch, which tells them apart by view id; the back button goes to
     * onClick instead.
     */
    private void setTouchListeners() {
        tonsField.setOnTouchListener(this);
        tonsUsField.setOnTouchListener(this);
        tonsUkField.setOnTouchListener(this);
        kilogramField.setOnTouchListener(this);
        gramField.setOnTouchListener(this);
        milligramField.setOnTouchListener(this);
        microgramField.setOnTouchListener(this);
        stonesField.setOnTouchListener(this);
        poundsField.setOnTouchListener(this);
        pennyweightField.setOnTouchListener(this);
        caratField.setOnTouchListener(this);
        ounceField.setOnTouchListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        // Called when the banner is clicked.
        Log.e("Mopub Banner ", "Clicked !!!");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        // Called when an expanded banner collapses.
        Log.e("Mopub Banner ", "Collapsed !!!");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        // Called when a banner is expanding the screen for a user interaction.
        Log.e("Mopub Banner ", "Expanded !!!");
    }

    /**
     * Failures are only logged, with no retry from this class.
     */
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Called when an attempt to retrieve an ad fails.
        Log.e("Mopub Banner ", "Failed !!! " + errorCode);
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // Called when an ad is successfully loaded.
        Log.e("Mopub Banner ", "Loaded !!!");
    }

    @Override
    public void onClick(View v) {
        // Starts Conversion; this activity is not finished here.
        if (v.getId() == R.id.btn_back) startActivity(new Intent(this, Conversion.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the layout by the current orientation. Both layouts must hold the same ids, since
        // findViews binds them the same way.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_weight);
        } else {
            setContentView(R.layout.activity_weight_landscape);
        }
        // Explains the touch behaviour: each touch clears every field and brings up the keyboard,
        // as onTouch does.
        Toast myToast = Toast.makeText(this, "Click on white boxes one or two times to clear text, and open keyboard.", Toast.LENGTH_LONG);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();

        // Order matters: views are bound before the listeners and watchers are attached to them.
        // The ad call only schedules work for later, so it can come first.
        initAdNetworks();
        findViews();
        setTouchListeners();
        addTextWatchers();
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Cancels the pending banner task before the banner is destroyed, so initBanner cannot run
        // on a finished activity.
        handler.removeCallbacks(adInitTask);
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

    /**
     * Fires for every motion event on a field, not only for the first tap, so each touch clears
     * all fields and resets selectedUnit. clearFields runs before selectedUnit changes, so the
     * previous unit's watcher sees empty text and skips conversion. Returning false leaves the
     * event to the EditText, which still takes focus and places the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clearFields();
        switch (v.getId()) {
            case R.id.edt_tons:
                selectedUnit = "tons";
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, so it doesn't
                // close when focus moves.
                manager.showSoftInput(tonsField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_tons_US:
                selectedUnit = "tons_US";
                manager.showSoftInput(tonsUsField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_tons_UK:
                selectedUnit = "tons_UK";
                manager.showSoftInput(tonsUkField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_kg:
                selectedUnit = "kg";
                manager.showSoftInput(kilogramField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gram:
                selectedUnit = "gram";
                manager.showSoftInput(gramField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mg:
                selectedUnit = "mg";
                manager.showSoftInput(milligramField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mcg:
                selectedUnit = "mcg";
                manager.showSoftInput(microgramField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_stones:
                selectedUnit = "stones";
                manager.showSoftInput(stonesField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_lb:
                selectedUnit = "lb";
                manager.showSoftInput(poundsField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_dwt:
                selectedUnit = "dwt";
                manager.showSoftInput(pennyweightField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_ct:
                selectedUnit = "ct";
                manager.showSoftInput(caratField, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_oz:
                selectedUnit = "oz";
                manager.showSoftInput(ounceField, InputMethodManager.SHOW_FORCED);
                break;
        }
        return false;
    }

}
