/*
 * Converts one typed amount into seven target currencies at once, using a table of rates held in a
 * static array. On resume the rates, last-update text and update throttle time are read from
 * shared preferences, and on stop they are written back under the same keys. Each edit of the
 * amount and each spinner change reruns convertAll, which divides by the source rate and
 * multiplies by each target rate. A manual update is started only when Wi-Fi is enabled and
 * connected and the last one is old enough. A banner ad is set up after a delay when the
 * eligibility checks allow it, and torn down before leaving or on destroy.
 */
package my.application.namnguyen.Calculator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

import java.util.ArrayList;

import unit.converter.calculator.conversion.R;

public class Currency extends AppCompatActivity implements MoPubView.BannerAdListener {
    /**
     * Public static, so code outside this activity can change the last-update text without holding
     * the activity.
     */
    public static TextView updatedLabel;
    public static ProgressDialog progressDialog;
    /**
     * Indexed in step with currencyCodes: entry i belongs to code i. Index 0 holds 1.0, so each
     * value is units of that currency per one unit of the first currency. It is public and static,
     * so every instance and any outside writer share one array, and onResume overwrites it in
     * place.
     */
    public static Double[] rates = {1.000000, 0.839785, 110.398495, 0.718585, 1.331026, 1.237575, 0.919460, 6.461497, 14.243289, 74.139975, 1132.905002, 157.451609, 84.702746, 48.742503,
            0.376989, 5.0146, 0.998883, 26.5, 21.433299, 6.244950, 15.661202, 43.698628, 3.149738, 5.827763, 7.76465, 6.298401, 296.769945, 14419.40, 3.268903, 42104.999881, 123.109598, 149.975227,
            107.680074, 4078.431373, 9448.116020, 1644.189347, 20.5292, 4.146987, 411.290176, 8.592699, 3.803165, 4.138403, 73.134902, 3.750410, 8.539230, 1.344201, 31.639752, 27.9309, 27.241168,
            3539.217333, 22989.210294};
    /**
     * Shown in the update label when preferences hold no "Update Date" key.
     */
    public static String defaultUpdateDate = "2021:06:21 11:42:20 p.m. GMT-04:00";
    /**
     * Saved by onStop under "Update Date" only when it passes the check there; nothing in this
     * class assigns it.
     */
    public static String updateDate = "";
    private EditText amountInput;
    private TextView target1Text, target2Text, target3Text, target4Text, target5Text, target6Text, target7Text;
    private Spinner fromSpinner, target1Spinner, target2Spinner, target3Spinner, target4Spinner, target5Spinner, target6Spinner, target7Spinner;
    int selectedIndex = 0;
    /**
     * currencyCodes, currencyNames, flagIds and the rate arrays are parallel. A spinner position
     * indexes all of them, so any insertion must be made at the same index in each.
     */
    String[] currencyCodes = new String[]{"USD", "EUR", "JPY", "GBP", "AUD", "CAD", "CHF", "CNY", "ZAR", "INR", "KRW", "PKR", "BDT", "PHP", "BHD", "BRL", "BSD", "CUP", "CZK", "DKK", "EGP",
            "ETB", "GEL", "GHS", "HKD", "HRK", "HUF", "IDR", "ILS", "IRR", "ISK", "JMD", "KES", "KHR", "LAK", "MMK", "MXN", "MYR", "NGN", "NOK", "PLN", "RON", "RUB", "SAR", "SEK", "SGD",
            "THB", "TWD", "UAH", "UGX", "VND"};
    String[]  currencyNames = new String[]{"US Dollar", "Euro", "Japanese Yen", "British Pound Sterling", "Australian Dollar", "Canadian Dollar", "Swiss Franc", "Chinese Yuan", "South Africa Rand", "Indian Rupee",
            "Korean Won", "Pakistan Rupee", "Bangladesh Taka", "Philippine Peso", "Bahraini Dinar", "Brazilian Real", "Bahamian Dollar", "Cuban Peso", "Czech Koruna", "Danish Krone", "Egyptian Pound",
            "Ethiopian Birr", "Geogian Lari", "Ghana Cedi", "Hong Kong Dollar", "Croatian Kuna", "Hungrarian Forint", "Indonesia Rupiah", "Israeli Sheqel", "Iranian Rial", "Iceland Krona", "Jamaican Dollar",
            "Kenyan Shilling", "Cambodian Riel", "Laos Kip", "Myanmar Kyat", "Mexican Peso", "Malaysian Ringgit", "Nigerian Naira", "Norwegian Krone", "Polish Zloty", "Romanian Leu", "Russian Ruble",
            "Saudi Riyal", "Swedish Krona", "Singapore Dollar", "Thailand Bath", "Taiwan Dollar","Ukrainian Hryvnia", "Uganda Shilling",
            "Vietnamese Dong"};
    /**
     * Filled by bindViews in currencyCodes order; the adapter reads it by spinner position.
     */
    ArrayList<Integer> flagIds = new ArrayList<>();
    /**
     * Fallback used by onResume for every index whose "Rate i" key is missing. Its length bounds
     * that loop, so it must match rates.
     */
    Double[] defaultRates = {1.000000, 0.839785, 110.398495, 0.718585, 1.331026, 1.237575, 0.919460, 6.461497, 14.243289, 74.139975, 1132.905002, 157.451609, 84.702746, 48.742503,
            0.376989, 5.0146, 0.998883, 26.5, 21.433299, 6.244950, 15.661202, 43.698628, 3.149738, 5.827763, 7.76465, 6.298401, 296.769945, 14419.40, 3.268903, 42104.999881, 123.109598, 149.975227,
            107.680074, 4078.431373, 9448.116020, 1644.189347, 20.5292, 4.146987, 411.290176, 8.592699, 3.803165, 4.138403, 73.134902, 3.750410, 8.539230, 1.344201, 31.639752, 27.9309, 27.241168,
            3539.217333, 22989.210294};
    /**
     * Source rate; convertAll re-reads it from rates on every run rather than trusting this cached
     * value.
     */
    double selectedRate = 0.0;
    SharedPreferences preferences;
    RatesLoader rateLoader;
    /**
     * Time in milliseconds of the last started update, persisted as "lastClick" so the 12-hour
     * limit holds across restarts.
     */
    private long lastUpdateMillis = 0;

    /**
     * Set in onCreate and handed to CurrencyAdapter so it can match the chosen layout.
     */
    String orientation = "";
    NumberFormatter formatter = new NumberFormatter();
    /**
     * When true at onResume, rates are reloaded and the user is sent to the Conversion screen; it
     * is reset to false after every resume.
     */
    private boolean resumeRefresh = false;
    MoPubView bannerView;
    AdEligibility adEligibility = new AdEligibility();
    private Handler handler = new Handler();
    /**
     * Posted with a delay by initAds and removed in onDestroy, so loadBanner cannot run after the
     * activity is gone.
     */
    private Runnable initAdsTask = new Runnable() {
        @Override
        public void run() {
            loadBanner();
        }
    };

    /**
     * bannerView is set only by loadBanner, so it stays null when ads were never allowed or the
     * delay has not yet elapsed.
     */
    private void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Creates a fresh dialog on each call and stores it in the static field, so other code can
     * move its 0–100 bar or dismiss it.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Downloading data ... Please wait !!!");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        // Inputs are cleared so results computed with the old rates are not left on screen during
        // the download.
        clearInputs();
    }

    private void initAds() {
        AudienceNetworkAds.initialize(this);
        // The banner is not touched here; it is set up only after the resource-defined delay.
        handler.postDelayed(initAdsTask, getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /**
     * The ad unit id and listener are set before the SDK starts, because the finish callback calls
     * loadAd on this same view.
     */
    private void loadBanner() {
        bannerView = findViewById(R.id.adView);
        bannerView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id));
        bannerView.setBannerAdListener(this);
        // The same string resource serves as both the banner's ad unit id and the SDK
        // configuration id.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getApplicationContext().getResources().getString(R.string.ad_unit_id)).build(), createSdkListener());
    }

    /**
     * Must run before setupAdapters, which needs the spinners and the filled flagIds list.
     */
    private void bindViews() {
        amountInput = findViewById(R.id.edt_From);
        updatedLabel = findViewById(R.id.tv_update);
        updatedLabel.setText("Last updated: " + defaultUpdateDate);
        target1Text = findViewById(R.id.tv_Target_1);
        target2Text = findViewById(R.id.tv_Target_2);
        target3Text = findViewById(R.id.tv_Target_3);
        target4Text = findViewById(R.id.tv_Target_4);
        target5Text = findViewById(R.id.tv_Target_5);
        target6Text = findViewById(R.id.tv_Target_6);
        target7Text = findViewById(R.id.tv_Target_7);
        fromSpinner = findViewById(R.id.spn_From);
        target1Spinner = findViewById(R.id.spn_Target_1);
        target2Spinner = findViewById(R.id.spn_Target_2);
        target3Spinner = findViewById(R.id.spn_Target_3);
        target4Spinner = findViewById(R.id.spn_Target_4);
        target5Spinner = findViewById(R.id.spn_Target_5);
        target6Spinner = findViewById(R.id.spn_Target_6);
        target7Spinner = findViewById(R.id.spn_Target_7);
        // getIdentifier returns 0 when no "currency_<code>" mipmap exists, so a missing flag
        // yields id 0 at that index instead of shifting the list.
        for (int i = 0; i < currencyCodes.length; i++) {
            flagIds.add(getResources().getIdentifier("currency_" + currencyCodes[i].toLowerCase(), "mipmap", getPackageName()));
        }
    }

    /**
     * Only afterTextChanged acts; every edit, including clearing to "", triggers a full recompute.
     */
    private void addAmountWatcher() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                convertAll();
            }
        });
    }

    /**
     * The banner load waits for SDK initialisation to finish instead of being requested right
     * after initializeSdk.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                bannerView.loadAd();
            }
        };
    }

    private void convertAll() {
        // The input is parsed again for every target. Empty or non-numeric input throws on the
        // first target, and all targets are then blanked, so none keeps a result for an old
        // amount.
        // The source rate is read again too, as an update may have changed it.
        selectedRate = rates[fromSpinner.getSelectedItemPosition()];
        try {
            // Example: amount 10, source at index 0 (rate 1.0), target 1 at index 1 (0.839785)
            // gives 10 × 0.839785 / 1.0 = 8.39785, which NumberFormatter then turns into the shown
            // text.
            target1Text.setText(formatter.format((Double.parseDouble(amountInput.getText().toString()) * rates[target1Spinner.getSelectedItemPosition()] / selectedRate)));
            target2Text.setText(formatter.format((Double.parseDouble(amountInput.getText().toString()) * rates[target2Spinner.getSelectedItemPosition()] / selectedRate)));
            target3Text.setText(formatter.format((Double.parseDouble(amountInput.getText().toString()) * rates[target3Spinner.getSelectedItemPosition()] / selectedRate)));
            target4Text.setText(formatter.format((Double.parseDouble(amountInput.getText().toString()) * rates[target4Spinner.getSelectedItemPosition()] / selectedRate)));
            target5Text.setText(formatter.format((Double.parseDouble(amountInput.getText().toString()) * rates[target5Spinner.getSelectedItemPosition()] / selectedRate)));
            target6Text.setText(formatter.format((Double.parseDouble(amountInput.getText().toString()) * rates[target6Spinner.getSelectedItemPosition()] / selectedRate)));
            target7Text.setText(formatter.format((Double.parseDouble(amountInput.getText().toString()) * rates[target7Spinner.getSelectedItemPosition()] / selectedRate)));
        } catch (NumberFormatException e) {
            // Reached for "" or text such as "." that Double.parseDouble rejects.
            e.printStackTrace();
            for (TextView target : new TextView[]{target1Text, target2Text, target3Text, target4Text, target5Text, target6Text, target7Text}) {
                target.setText("");
            }
        }
    }

    /**
     * One adapter instance is shared by all eight spinners, so they show the same list and order.
     */
    private void setupAdapters() {
        CurrencyAdapter dataAdapter = new CurrencyAdapter(getApplicationContext(), flagIds, currencyCodes, currencyNames, orientation);
        fromSpinner.setAdapter(dataAdapter);
        target1Spinner.setAdapter(dataAdapter);
        target2Spinner.setAdapter(dataAdapter);
        target3Spinner.setAdapter(dataAdapter);
        target4Spinner.setAdapter(dataAdapter);
        target5Spinner.setAdapter(dataAdapter);
        target6Spinner.setAdapter(dataAdapter);
        target7Spinner.setAdapter(dataAdapter);
        // Targets start on positions 1 to 7 while the source keeps position 0, so the first screen
        // shows seven different currencies.
        target1Spinner.setSelection(1);
        target2Spinner.setSelection(2);
        target3Spinner.setSelection(3);
        target4Spinner.setSelection(4);
        target5Spinner.setSelection(5);
        target6Spinner.setSelection(6);
        target7Spinner.setSelection(7);
    }

    /**
     * Each listener just reruns convertAll; onNothingSelected is left empty, so the last results
     * stay.
     */
    private void setupSpinnerListeners() {
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // selectedRate is assigned here, but convertAll assigns it again from the spinner
                // position.
                selectedRate = rates[i];
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        target1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        target2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        target3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        target4Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        target5Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        target6Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        target7Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convertAll();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The banner is destroyed before switching to Conversion; the View argument fits the signature
     * of a layout click handler.
     */
    public void Back_to_measurement(View v) {
        destroyBanner();
        Intent intent = new Intent(this, Conversion.class);
        this.startActivity(intent);
    }

    /**
     * Setting amountInput to "" already fires the watcher, whose failed parse blanks the targets;
     * the explicit blanking then runs again.
     */
    public void clearInputs() {
        amountInput.setText("");
        target1Text.setText("");
        target2Text.setText("");
        target3Text.setText("");
        target4Text.setText("");
        target5Text.setText("");
        target6Text.setText("");
        target7Text.setText("");
    }

    public void EnterValue(View v) {
        clearInputs();
    }

    /**
     * Same navigation as Back_to_measurement, for callers without a View, such as onResume.
     */
    public void openConversion() {
        destroyBanner();
        Intent open = new Intent(this, Conversion.class);
        this.startActivity(open);
    }

    /**
     * Checks run in order: Wi-Fi enabled, Wi-Fi connected, then the time limit; each failure shows
     * its own centred toast and starts nothing.
     */
    public void UpdateData(View view){
        WifiManager myWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo myWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(myWifiManager.isWifiEnabled()){
            if(myWifi.isConnected()){
                // at most one update every 12 hours
                if(System.currentTimeMillis() - lastUpdateMillis > 43200000){
                    // The fetcher is only constructed here; the progress dialog opens right after.
                    new CurrencyRateFetcher();
                    showProgress();
                    // The time is recorded when the update starts, not when it completes, and
                    // reaches preferences only when onStop runs.
                    lastUpdateMillis = System.currentTimeMillis();
                }
                else{
                    Toast toast = Toast.makeText(Currency.this,"Minimum 12 hours between two update currency rate !!!",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }
            else {
                Toast toast = Toast.makeText(Currency.this,"Wifi is disconnected, please access to a network !!!",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        }
        else {
            Toast toast = Toast.makeText(Currency.this,"Wifi is disabled, please enable !!!",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

    /**
     * All five banner callbacks only log; loading failures do not change the screen.
     */
    @Override
    public void onBannerClicked(MoPubView moPubView) {
        Log.e("Mopub Banner ", "Clicked !!!");
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
        Log.e("Mopub Banner ", "Collapsed !!!");
    }

    @Override
    public void onBannerExpanded(MoPubView moPubView) {
        Log.e("Mopub Banner ", "Expanded !!!");
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        Log.e("Mopub Banner ", "Failed !!! " + moPubErrorCode);
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        Log.e("Mopub Banner ", "Loaded !!!");
    }
    /**
     * Choosing the layout must come before bindViews, since each layout supplies the views it
     * looks up by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_currency);
            orientation = "Portrait";
        } else {
            setContentView(R.layout.activity_currency_landscape);
            orientation = "Landscape";
        }
        // Created on every onCreate but used only in onResume when resumeRefresh is true.
        rateLoader = new RatesLoader(this);
        // Ads are set up only when both eligibility checks pass; otherwise bannerView stays null.
        if(adEligibility.canShowAds(this) && adEligibility.canLoadAds(this)) {
            initAds();
        }
        // Empties the list before bindViews fills it, so flag positions line up with
        // currencyCodes.
        flagIds.clear();
        bindViews();
        // Adapters come before listeners and the watcher, and all come after bindViews, which
        // provides the spinners and the text field.
        setupAdapters();
        setupSpinnerListeners();
        addAmountWatcher();
        Log.e("total currency code", String.valueOf(currencyCodes.length));
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Removing the pending task first stops a delayed loadBanner from creating a banner after
        // destroyBanner has run.
        handler.removeCallbacks(initAdsTask);
        destroyBanner();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    /**
     * Runs after onCreate and on every return, so stored rates replace the static array before the
     * user can convert again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // retrieve the preference data
        preferences = getSharedPreferences("prefID", MODE_PRIVATE);
        // A stored date string is shown as is; the "Last updated: " prefix is added only to the
        // default.
        if (!preferences.contains("Update Date")) {
            updatedLabel.setText("Last updated: " + defaultUpdateDate);
        } else {
            updatedLabel.setText(preferences.getString("Update Date", ""));
        }
        // Each index is read separately, so a missing key falls back to its default without
        // affecting the others.
        for(int i = 0; i < defaultRates.length; i ++) {
            if (!preferences.contains("Rate " + i)) {
                rates[i] = defaultRates[i];
            }
            else {
                // onStop writes each rate with String.valueOf(Double), which Double.parseDouble
                // reads back; other text under these keys would throw here.
                rates[i] = Double.parseDouble(preferences.getString("Rate " + i, ""));
            }
        }
        // Restores the throttle time; 0 when absent, which makes the first update always allowed.
        lastUpdateMillis = preferences.getLong("lastClick", 0);
        // prepare, load and release are called in that order, then the activity moves to
        // Conversion.
        if(resumeRefresh){
            rateLoader.prepare();
            rateLoader.load();
            rateLoader.release();
            openConversion();
        }
        resumeRefresh = false;
    }
    /**
     * Saves on every stop so the rates and throttle time survive the process; onResume reads the
     * same "prefID" file and key names.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // store the edited value
        preferences = getSharedPreferences("prefID", MODE_PRIVATE);

        // using the editor
        SharedPreferences.Editor editor = preferences.edit();
        // Saves the whole static array, defaults included, under "Rate 0", "Rate 1" and so on.
        for(int i = 0; i < rates.length; i ++)
            editor.putString("Rate " + i, String.valueOf(rates[i]));
        // When this check fails the "Update Date" key is left as it was, so a stored date is kept.
        if(updateDate != "")
            editor.putString("Update Date",updateDate);
        // Stored as a long, matching getLong in onResume.
        editor.putLong("lastClick",lastUpdateMillis);
        // commit the changes.
        editor.apply();
    }
}
