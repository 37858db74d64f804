/*
 * Runs a button-driven calculator screen. Each key press in onClick appends a character to the
 * expression field, guarded by lastKey, which records the previous key so that operators, points
 * and brackets are appended only in allowed positions. The result key passes the whole expression
 * text to ExpressionEvaluator and shows its output. The clear keys either delete one character or
 * reset the field, the result and the arithmetic state, and a text watcher resets lastKey whenever
 * the field becomes blank. Separately, a MoPub banner is set up after a delay taken from
 * resources, loaded once the SDK reports that initialization has finished, and torn down in
 * onDestroy.
 */
package my.application.namnguyen.Calculator;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import unit.converter.calculator.conversion.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, MoPubView.BannerAdListener {
    private EditText expressionInput;
    private TextView resultView;
    private Button number0Button, number1Button, number2Button, number3Button,
            number4Button, number5Button,number6Button, number7Button,
            number8Button, number9Button, addButton, subtractButton,
            multiplyButton, divideButton, pointButton, resultButton,
            clearButton, clearAllButton, leftBracketButton, rightBracketButton,
            exitButton, conversionButton;
    /**
     * Holds the previous accepted key: a digit, an operator, ".", "(", ")", "clr" after a single
     * delete, or "" when the field is empty; the operator, point and bracket guards in onClick all
     * read it.
     */
    private String lastKey = "";
    private double currentValue = 0f;
    private final String logTag = getClass().getSimpleName();
    ArithmeticCore arithmeticCore = new ArithmeticCore();
    ExpressionEvaluator evaluator = new ExpressionEvaluator();
    AdEligibility adEligibility = new AdEligibility();
    MoPubView bannerAd;
    private Handler handler = new Handler();

    /**
     * Deferred step of initAds, kept as a field so that onDestroy can cancel it with
     * removeCallbacks if the activity ends before the delay elapses.
     */
    private Runnable initAdsTask = new Runnable() {
        @Override
        public void run() {
            setupBannerAd();
        }
    };

    /**
     * bannerAd stays null until setupBannerAd runs, so destroying before the delayed task fires
     * has to be skipped.
     */
    private void destroyBanner() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Starts Audience Network at once but defers the MoPub banner setup by the Ad_pre_delay
     * integer resource, read in milliseconds by Handler.postDelayed.
     */
    private void initAds() {
        AudienceNetworkAds.initialize(this);
        handler.postDelayed(initAdsTask,
                getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /**
     * Must run after setContentView because it looks up adView; the same ad_unit_id string
     * configures both the SDK and the banner view.
     */
    private void setupBannerAd() {

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(
                getApplicationContext().getResources().getString(R.string.ad_unit_id)
        ).build();

        bannerAd = findViewById(R.id.adView);
        bannerAd.setAdUnitId(
                getApplicationContext().getResources().getString(R.string.ad_unit_id)
        );
        bannerAd.setBannerAdListener(this);
        // Loading does not start here; the listener from createSdkListener calls loadAd only once
        // the SDK reports that initialization has finished.
        MoPub.initializeSdk(this, sdkConfiguration, createSdkListener());
    }

    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                bannerAd.loadAd();
            }
        };
    }

    /**
     * Each id must exist in whichever layout onCreate inflated, since setClickListeners
     * dereferences every button without a null check.
     */
    public void bindViews() {
        expressionInput = findViewById(R.id.edt_input);
        resultView = findViewById(R.id.tv_result);
        number0Button = findViewById(R.id.btnNumber0);
        number1Button = findViewById(R.id.btnNumber1);
        number2Button = findViewById(R.id.btnNumber2);
        number3Button = findViewById(R.id.btnNumber3);
        number4Button = findViewById(R.id.btnNumber4);
        number5Button = findViewById(R.id.btnNumber5);
        number6Button = findViewById(R.id.btnNumber6);
        number7Button = findViewById(R.id.btnNumber7);
        number8Button = findViewById(R.id.btnNumber8);
        number9Button = findViewById(R.id.btnNumber9);
        addButton = findViewById(R.id.btnCong);
        subtractButton = findViewById(R.id.btnTru);
        multiplyButton = findViewById(R.id.btnNhan);
        divideButton = findViewById(R.id.btnChia);
        pointButton = findViewById(R.id.btnPoint);
        resultButton = findViewById(R.id.btnResult);
        clearButton = findViewById(R.id.btnClear);
        clearAllButton = findViewById(R.id.btnClearAll);
        leftBracketButton = findViewById(R.id.btnBraL);
        rightBracketButton = findViewById(R.id.btnBraR);
        exitButton = findViewById(R.id.btnExit);
        conversionButton = findViewById(R.id.btnToConversion);
    }

    /**
     * One shared listener is used for all buttons; onClick tells them apart by view id.
     */
    public void setClickListeners() {
        number0Button.setOnClickListener(this);
        number1Button.setOnClickListener(this);
        number2Button.setOnClickListener(this);
        number3Button.setOnClickListener(this);
        number4Button.setOnClickListener(this);
        number5Button.setOnClickListener(this);
        number6Button.setOnClickListener(this);
        number7Button.setOnClickListener(this);
        number8Button.setOnClickListener(this);
        number9Button.setOnClickListener(this);
        addButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        multiplyButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);
        pointButton.setOnClickListener(this);
        resultButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearAllButton.setOnClickListener(this);
        rightBracketButton.setOnClickListener(this);
        leftBracketButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        conversionButton.setOnClickListener(this);
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        // The banner callbacks only log events at error level and leave calculator state
        // untouched.
        Log.e("Mopub Banner ", "Clicked !!!");

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        Log.e("Mopub Banner ", "Collapsed !!!");

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        Log.e("Mopub Banner ", "Expanded !!!");

    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.e("Mopub Banner ", "Failed !!! " +errorCode);

    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.e("Mopub Banner ", "Loaded !!!");

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Digits are appended unconditionally, so a digit may follow anything, including ")".
            case R.id.btnNumber0:
                expressionInput.append("0");
                lastKey = "0";
                break;
            case R.id.btnNumber1:
                expressionInput.append("1");
                lastKey = "1";
                break;
            case R.id.btnNumber2:
                expressionInput.append("2");
                lastKey = "2";
                break;
            case R.id.btnNumber3:
                expressionInput.append("3");
                lastKey = "3";
                break;
            case R.id.btnNumber4:
                expressionInput.append("4");
                lastKey = "4";
                break;
            case R.id.btnNumber5:
                expressionInput.append("5");
                lastKey = "5";
                break;
            case R.id.btnNumber6:
                expressionInput.append("6");
                lastKey = "6";
                break;
            case R.id.btnNumber7:
                expressionInput.append("7");
                lastKey = "7";
                break;
            case R.id.btnNumber8:
                expressionInput.append("8");
                lastKey = "8";
                break;
            case R.id.btnNumber9:
                expressionInput.append("9");
                lastKey = "9";
                break;
            case R.id.btnCong:
                // Plus and minus are refused right after another operator or a point, but allowed
                // at the start so an expression can begin with a sign; for example, after 5 then
                // +, a second + is ignored.
                if ((lastKey == "+" || lastKey == "-" || lastKey == "*"|| lastKey == "/" || lastKey == ".")
                        && lastKey != "clr") {
                    //do nothing
                } else {
                    expressionInput.append("+");
                    lastKey = "+";
                }
                break;
            case R.id.btnTru:
                if ((lastKey == "+" || lastKey == "-" || lastKey == "*"|| lastKey == "/" || lastKey == ".")
                        && lastKey != "clr") {
                    // do nothing
                } else {
                    expressionInput.append("-");
                    lastKey = "-";

                }
                break;
            case R.id.btnNhan:
                // Multiply and divide are also refused at the start, when lastKey is "". Because
                // "clr" is not in the list, after a delete any of these keys is appended even if
                // the remaining text ends in an operator.
                if ((lastKey == "" || lastKey == "+" || lastKey == "-" || lastKey == "*"|| lastKey == "/" || lastKey == ".")
                        && lastKey != "clr") {
                    //do nothing

                } else {
                    expressionInput.append("*");
                    lastKey = "*";
                }
                break;
            case R.id.btnChia:
                if ((lastKey == "" || lastKey == "+" || lastKey == "-" || lastKey == "*"|| lastKey == "/" || lastKey == ".")
                        && lastKey != "clr") {
                    //do nothing
                } else {
                    expressionInput.append("/");
                    lastKey = "/";
                }
                break;
            case R.id.btnPoint:
                // A point is refused at the start, after an operator or after another point, and
                // allowed after a digit, either bracket or a delete.
                if ((lastKey == "" || lastKey == "+" || lastKey == "-" || lastKey == "*"|| lastKey == "/" || lastKey == ".")
                        && lastKey != "clr") {
                    //do nothing
                } else {
                    expressionInput.append(".");
                    lastKey = ".";
                }
                break;

            case R.id.btnBraL:
                // An opening bracket is accepted only at the start, after an operator or after
                // another "("; for example, after 3 the key does nothing, while after 3* it gives
                // 3*(.
                if ((lastKey == "+" || lastKey == "-" || lastKey == "*"|| lastKey == "/" || lastKey == "" || lastKey == "(")) {
                    expressionInput.append("(");
                    lastKey = "(";
                }
                break;
            case R.id.btnBraR:
                // Refused only directly after + - * or /; after ")", a digit, a point, "(", a
                // delete or at the start it is appended, and open brackets are not counted.
                if ((lastKey == "+" || lastKey == "-" || lastKey == "*"|| lastKey == "/" || lastKey == ")") && lastKey != ")" && lastKey != "clr") {
                    //do nothing
                } else {
                    expressionInput.append(")");
                    lastKey = ")";
                }
                break;
            case R.id.btnClear:
                // Sends a delete key event through an input connection, which removes the
                // character before the cursor as a keyboard would.
                new BaseInputConnection(expressionInput, true).sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                // The removed character is not tracked, so lastKey becomes "clr", which none of
                // the operator or point guards block; the text watcher turns it back into "" if
                // the field is now empty.
                lastKey = "clr";
                currentValue = 0;
                arithmeticCore.clear();
                break;
            case R.id.btnClearAll:
                // Setting empty text also fires afterTextChanged, which resets lastKey as well.
                expressionInput.setText("");
                resultView.setText("");
                lastKey = "";
                currentValue = 0;
                arithmeticCore.clear();
                break;
            case R.id.btnResult:
                currentValue = 0;
                arithmeticCore.clear();

                Log.e("Number", expressionInput.getText().toString());

                // The evaluator receives the raw field text, and the expression is evaluated a
                // second time below only for logging.
                resultView.setText(evaluator.evaluate(expressionInput.getText().toString()));
                Log.e("Number after", evaluator.evaluate(expressionInput.getText().toString()));

                break;
            case R.id.btnExit:
                // Brings up the home screen without calling finish, so this activity is not
                // closed.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                break;
            case R.id.btnToConversion:
                // The conversion screen opens only in portrait; in landscape the key is ignored.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(MainActivity.this, Conversion.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the layout by the current orientation; both layouts must provide adView and
        // every id used in bindViews.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_main);
        } else {
            setContentView(R.layout.activity_main_landscape);
        }

        initAds();
        // Views are bound before the listeners and the text watcher are attached, because both
        // dereference the bound fields.
        bindViews();
        setClickListeners();

        expressionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
              // Whitespace-only text counts as empty and restores the start-of-input rules; for
              // example, after deleting the only character of "7", * and . are refused again and (
              // is accepted.
              if (expressionInput.getText().toString().trim().length() == 0)
                  lastKey = "";
            }
        });

    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Cancels the delayed setup first so setupBannerAd cannot run on a destroyed activity,
        // then frees the banner if one was created.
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
