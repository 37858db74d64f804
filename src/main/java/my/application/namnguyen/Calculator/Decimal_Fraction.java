/*
 * Converts between a simple fraction, a mixed fraction and a decimal, and slides a cropped ruler
 * image to show the value. Touching one of the six input fields stores its mode in inputmode,
 * clears the fields that will be recomputed and swaps the From/To captions. Text watchers then run
 * fractionToMixed or mixedToFraction for the matching mode; each rewrites the other fields and the
 * formula, and updateRuler follows. Decimal input is converted only in Click_Dec_to_Frac, which
 * builds continued-fraction terms in three parallel lists that showFractionResult folds into one
 * fraction. A MoPub banner loads after a delay and is destroyed in onDestroy.
 */
package my.application.namnguyen.Calculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

import unit.converter.calculator.conversion.R;

import static java.lang.Math.pow;

public class Decimal_Fraction extends AppCompatActivity implements View.OnTouchListener, MoPubView.BannerAdListener {

    private EditText numerator;
    private EditText denominator;
    private EditText whole_number;
    private EditText mixed_numerator;
    private EditText mixed_denominator;
    private EditText decimal_number;
    private TextView fraction, mixed_fraction, decimal, formula, multiplier;
    /**
     * Holds the name of the last touched input field. While it is empty, before any field is
     * touched, every text watcher does nothing.
     */
    private String inputmode = "";
    /**
     * The full bitmap supplies the width and height for every crop; the cropped bitmap is the
     * window actually shown in the ruler view.
     */
    private Bitmap FullRuler_bitmap, CroppedRuler_bitmap;
    private ImageView ruler;
    private ToggleButton unit;
    /**
     * A field rather than a local, so when the decimal text fails to parse, updateRuler keeps
     * working with the value from the previous call.
     */
    private float rulerValue;
    private String wholeDigits;


    //----------------------------------------------------------------------------Ads---------------------------------------------------------------------------------------//
    MoPubView oAdView;

    AdEligibility adEligibility = new AdEligibility();

    /**
     * Posts AdRunnable on the main thread's queue, and lets onDestroy cancel it if the delay has
     * not yet run out.
     */
    private Handler handler = new Handler();


    private Runnable AdRunnable = new Runnable() {
        @Override
        public void run() {
            loadBannerAd();
        }
    };

    /**
     * Waits R.integer.Ad_pre_delay milliseconds before loadBannerAd runs, so the banner setup
     * happens after onCreate has finished binding the converter views.
     */
    private void initAds() {
        AudienceNetworkAds.initialize(this);

        int delay = getResources().getInteger(R.integer.Ad_pre_delay);
        handler.postDelayed(AdRunnable, delay);
    }

    /**
     * Points the banner view at the ad unit and registers this activity for its callbacks before
     * starting the SDK. The actual ad request waits for the initialization callback.
     */
    private void loadBannerAd() {
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getApplicationContext().getResources().getString(R.string.ad_unit_id)).build();

        oAdView = findViewById(R.id.adView);
        oAdView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id)); // Enter your Ad Unit ID from www.mopub.com

        oAdView.setBannerAdListener(this);
        MoPub.initializeSdk(this, sdkConfiguration, createSdkInitListener());
    }

    private void destroyBanner() {
        if (oAdView != null) {
            oAdView.destroy();
        }
    }

    /**
     * loadAd is called only from onInitializationFinished, so no ad request is made before the SDK
     * reports that it is ready.
     */
    private SdkInitializationListener createSdkInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                oAdView.loadAd();
            }
        };
    }

//-------------------------------------------------------------------------------Ads-----------------------------------------------------------------------------------//

    private ArrayList<Integer> whole_fractions = new ArrayList<>();
    /**
     * whole_fractions, fraction_numerator and fraction_denominator are parallel lists with one
     * entry per continued-fraction term. Click_Dec_to_Frac adds exactly one entry to each list per
     * pass, so their sizes stay equal, and it clears all three after each conversion.
     */
    private ArrayList<Integer> fraction_numerator = new ArrayList<>();
    private ArrayList<Integer> fraction_denominator = new ArrayList<>();

    private void bindViews() {
        numerator = findViewById(R.id.edt_numerator);
        denominator = findViewById(R.id.edt_denominator);
        whole_number = findViewById(R.id.edt_whole_number);
        mixed_numerator = findViewById(R.id.edt_mixed_numerator);
        mixed_denominator = findViewById(R.id.edt_mixed_denominator);
        decimal_number = findViewById(R.id.edt_decimal_number);

        fraction = findViewById(R.id.tv_fraction);
        mixed_fraction = findViewById(R.id.tv_mixed_fraction);
        decimal = findViewById(R.id.tv_decimal);
        formula = findViewById(R.id.tv_formula);

        ruler = findViewById(R.id.img_ruler);
        // The same drawable is decoded a second time into temp for the crop, while this copy
        // supplies the dimensions.
        FullRuler_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
        // The first window starts 3.25 twelfths into the image, as updateRuler would place it for
        // a value of 3.25. Its width is two twelfths, the same as every later crop.
        CroppedRuler_bitmap = Bitmap.createBitmap(temp, (int) (FullRuler_bitmap.getWidth() * 3.25 / 12), 0, FullRuler_bitmap.getWidth() / 12 * 2, FullRuler_bitmap.getHeight(), null, false);
        ruler.setImageBitmap(CroppedRuler_bitmap);

        unit = findViewById(R.id.tb_unit);

        multiplier = findViewById(R.id.tv_multiplier);
    }

    private void registerTouchListeners() {
        numerator.setOnTouchListener(this);
        denominator.setOnTouchListener(this);
        whole_number.setOnTouchListener(this);
        mixed_numerator.setOnTouchListener(this);
        mixed_denominator.setOnTouchListener(this);
        decimal_number.setOnTouchListener(this);
    }

    /**
     * Each watcher acts only in afterTextChanged, when the new text is already in place. The other
     * two callbacks are left empty.
     */
    private void addTextWatchers() {
        numerator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mode check stops loops: fractionToMixed writes the mixed and decimal fields,
                // and their watchers see a fraction mode here and do nothing.
                if (inputmode == "numerator" || inputmode == "denominator") {
                    fractionToMixed();
                    updateRuler();
                }
            }
        });

        denominator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputmode == "numerator" || inputmode == "denominator") {
                    fractionToMixed();
                    updateRuler();
                }
            }
        });

        whole_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Likewise, numerator and denominator are written by mixedToFraction, but their
                // watchers ignore the mixed modes, so the update does not bounce back.
                if (inputmode == "whole_number" || inputmode == "mixed_numerator" || inputmode == "mixed_denominator") {
                    mixedToFraction();
                    updateRuler();
                }
            }
        });

        mixed_numerator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputmode == "whole_number" || inputmode == "mixed_numerator" || inputmode == "mixed_denominator") {
                    mixedToFraction();
                    updateRuler();
                }
            }
        });

        mixed_denominator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputmode == "whole_number" || inputmode == "mixed_numerator" || inputmode == "mixed_denominator") {
                    mixedToFraction();
                    updateRuler();
                }
            }
        });

        decimal_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Typing a decimal triggers no conversion; that happens only when Click_Dec_to_Frac is
            // invoked.
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reads the numerator and denominator, writes the decimal value and the
     * whole/remainder/denominator split, then builds the formula from the fields it has just set.
     * Any field that fails to parse leaves its result at 0.
     */
    private void fractionToMixed() {
        double result = 0;
        try {
            // Dividing doubles never throws, so a zero denominator gives Infinity or NaN as the
            // decimal text; only an empty or non-numeric field lands in the catch.
            result = Double.parseDouble(numerator.getText().toString()) / Double.parseDouble(denominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        decimal_number.setText(String.valueOf(result));

        int whole_number_result = 0;
        int mixed_denominator_result = 0;
        int mixed_numerator_result = 0;
        try {
            // Integer division truncates toward zero: 7/3 gives whole part 2, and -7/3 gives -2.
            // The check skips the division for a zero denominator, which would throw
            // ArithmeticException.
            if (Double.parseDouble(denominator.getText().toString()) != 0) {
                whole_number_result = Integer.parseInt(numerator.getText().toString()) / Integer.parseInt(denominator.getText().toString());
            }

            // The remainder here is the mixed numerator. For 7/3 it is 7 - 3*2 = 1, so the mixed
            // fields become 2, 1 and 3. A decimal entry such as "7.5" fails Integer.parseInt and
            // leaves all three at 0.
            mixed_numerator_result = Integer.parseInt(numerator.getText().toString()) - Integer.parseInt(denominator.getText().toString()) * whole_number_result;
            mixed_denominator_result = Integer.parseInt(denominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        whole_number.setText(String.valueOf(whole_number_result));
        mixed_numerator.setText(String.valueOf(mixed_numerator_result));
        mixed_denominator.setText(String.valueOf(mixed_denominator_result));


        // Built after the setText calls, so the text shows the recomputed values, for example "7/3
        // = 2 1/3" and "7/3 = 2.3333333333333335".
        formula.setText("Mixed Fraction number = " + numerator.getText().toString() + "/" + denominator.getText().toString()
                + " = " + whole_number.getText().toString() + " " + mixed_numerator.getText().toString() + "/" + mixed_denominator.getText().toString()
                + "\n\nDecimal number = " + numerator.getText().toString() + "/" + denominator.getText().toString()
                + " = " + decimal_number.getText().toString());
    }

    /**
     * Computes (whole*denominator + numerator)/denominator. For 2, 1 and 3 the decimal is
     * 2.3333333333333335 and the fraction fields become 7 and 3. If any mixed field fails to
     * parse, both fraction fields are set to 0.
     */
    private void mixedToFraction() {
        double result = 0;
        try {
            result = (Double.parseDouble(whole_number.getText().toString()) * Double.parseDouble(mixed_denominator.getText().toString()) + Double.parseDouble(mixed_numerator.getText().toString())) / Double.parseDouble(mixed_denominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        decimal_number.setText(String.valueOf(result));

        int numerator_result = 0;
        int denominator_result = 0;
        try {
            numerator_result = Integer.parseInt(whole_number.getText().toString()) * Integer.parseInt(mixed_denominator.getText().toString()) + Integer.parseInt(mixed_numerator.getText().toString());
            denominator_result = Integer.parseInt(mixed_denominator.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        numerator.setText(String.valueOf(numerator_result));
        denominator.setText(String.valueOf(denominator_result));

        formula.setText("Fraction number = ("
                + whole_number.getText().toString() + "*" + mixed_denominator.getText().toString() + "+"
                + mixed_numerator.getText().toString() + ")/" + mixed_denominator.getText().toString()
                + " = " + numerator.getText().toString() + "/" + denominator.getText().toString()
                + "\n\nDecimal number = ("
                + whole_number.getText().toString() + "*" + mixed_denominator.getText().toString() + "+"
                + mixed_numerator.getText().toString() + ")/" + mixed_denominator.getText().toString()
                + " = " + decimal_number.getText().toString());
    }

    /**
     * Reads the decimal field, divides it by 2.54 when the toggle is off, and scales values above
     * 10 down by a power of ten so they fit the ruler. The crop window is then moved to the scaled
     * value.
     */
    private void updateRuler() {
        try {
            if (unit.isChecked()) {
                rulerValue = Float.parseFloat(decimal_number.getText().toString());
            } else {
                rulerValue = (float) (Float.parseFloat(decimal_number.getText().toString()) / 2.54);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Values from 0 to 10 fit on the ruler unscaled, so the multiplier label shows x1.
        if (rulerValue >= 0 && rulerValue <= 10) {
            multiplier.setText("x" + 1);

        } else if (rulerValue > 10) {
            multiplier.setText("       x" + (int) rulerValue / 10);
            wholeDigits = String.valueOf((int) rulerValue);
            // The digits of the integer part choose the scale. For 250, "250" has 3 digits, so
            // rulerValue becomes 2.5 and the label reads "x100.0", because pow returns a double.
            // For 10.5 the result is 1.05 and the label is x10.0.
            rulerValue = (float) (rulerValue / (pow(10, wholeDigits.length() - 1)));
            multiplier.setText("x" + pow(10, wholeDigits.length() - 1));

        }
        // Negative values and NaN fail this test, so the image and the multiplier keep their
        // previous state. Infinity also fails, because dividing it still gives Infinity.
        if (rulerValue >= 0 && rulerValue <= 10) {
            Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.decimal_fraction_ruler_mm_inch);
            // The visible window is 2/12 of the full image wide and starts at rulerValue/12 of its
            // width, so rulerValue up to 10 keeps the window inside the 12 divisions.
            CroppedRuler_bitmap = Bitmap.createBitmap(temp, (int) (rulerValue * FullRuler_bitmap.getWidth() / 12), 0, FullRuler_bitmap.getWidth() / 12 * 2, FullRuler_bitmap.getHeight(), null, false);
            ruler.setImageBitmap(CroppedRuler_bitmap);
        }
    }


    /**
     * Requires all three lists to be non-empty and of equal size. It folds them into one fraction,
     * writes the fraction and mixed fields, and shows the formula.
     */
    private void showFractionResult() {
        // Working from the last term back, the fraction part of term i-1 becomes 1/(w_i + n_i/d_i)
        // = d_i/(w_i*d_i + n_i). This overwrites the entries set before it. For 2.125, with whole
        // parts [2, 8] and last fraction 0/1, term 0 becomes 1/8, so the result is 17/8.
        for (int i = whole_fractions.size() - 1; i > 0; i--) {
            fraction_numerator.set(i - 1, fraction_denominator.get(i));
            fraction_denominator.set(i - 1, whole_fractions.get(i) * fraction_denominator.get(i) + fraction_numerator.get(i));
        }
        int Numerator = whole_fractions.get(0) * fraction_denominator.get(0) + fraction_numerator.get(0);
        int Denominator = fraction_denominator.get(0);
        // Set before any field text changes, so none of the watchers' mode checks match and
        // nothing overwrites the decimal the user typed.
        inputmode = "decimal_number";
        numerator.setText(String.valueOf(Numerator));
        denominator.setText(String.valueOf(Denominator));
        whole_number.setText(String.valueOf(whole_fractions.get(0)));
        mixed_numerator.setText(String.valueOf(fraction_numerator.get(0)));
        mixed_denominator.setText(String.valueOf(fraction_denominator.get(0)));


        fraction.setText("To");
        mixed_fraction.setText("To");
        decimal.setText("From");
        fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
        mixed_fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
        decimal.setTextColor(getResources().getColor(R.color.Red));

        formula.setText("Fraction = " + decimal_number.getText().toString() + " = " + Numerator + "/" + Denominator
                + "\n\nMixed Fraction = " + decimal_number.getText().toString() + " = " + String.valueOf(whole_fractions.get(0))
                + " " + String.valueOf(fraction_numerator.get(0)) + "/" + String.valueOf(fraction_denominator.get(0)));
    }

    /**
     * Turns a short decimal fraction into a reduced fraction: text_length is the length of a
     * string such as "0.125", so text_length - 2 digits follow the point and the scale is
     * 10^(text_length-2).
     */
    private void addFractionTerm(double fraction_number, int text_length) {
        // For "0.125", text_length = 5 gives 1000, numerator 125, and since 1000 % 125 == 0 the
        // result is 1/8.
        int denominator = (int) pow(10, text_length - 2);
        // text_length - 2 assumes the string starts with one digit and the point, as in the "0."
        // strings Click_Dec_to_Frac passes.
        int numerator = (int) Math.round(denominator * fraction_number);
        // The modulo throws if the numerator is 0. The caller calls this only when the first digit
        // after the point is not 0.
        if ((denominator % numerator) == 0) {
            denominator /= numerator;
            numerator = 1;
        } else {
            // Divide out common factors until none is left
            boolean is_complete = false;
            // The inner loop restarts at 2 after each common divisor is removed, and it marks
            // completion when a full pass finds none. For 0.75: 75/100 becomes 15/20 at i=5, then
            // 3/4, and the next pass checks only i=2 and stops.
            while (is_complete == false) {
                for (int i = 2; i <= numerator / 2 + 1; i++) {
                    if ((numerator % i == 0) && (denominator % i == 0)) {
                        numerator /= i;
                        denominator /= i;
                        break;
                    }
                    if (i == numerator / 2 + 1) {
                        is_complete = true;
                    }
                }
            }
        }
        // Appends one numerator and one denominator, matching the whole part the caller already
        // added for this term.
        fraction_numerator.add(numerator);
        fraction_denominator.add(denominator);
    }


    //                           Event Handler
    public void Back_to_Conversion(View view) {
        // Starts the Conversion activity on top; this activity is not finished here.
        Intent intent = new Intent(this, Conversion.class);
        startActivity(intent);
    }

    public void Check_unit(View view) {
        // Redraws the ruler for the toggled unit from the decimal text already shown.
        updateRuler();
    }

    /**
     * Expands the decimal as a continued fraction. Each pass splits the current number into whole
     * part and fraction and records the whole part. The pass stops if the fraction ends in a run
     * of five zeros or is "0.0"; otherwise it records a placeholder and continues with the
     * reciprocal of the fraction.
     */
    public void Click_Dec_to_Frac(View view) {
        String dec_to_frac_str = decimal_number.getText().toString();
        boolean is_finished = false;
        // At most ten terms are produced. If no pass stops, the last entry keeps its 1/1
        // placeholder when the fold runs.
        for (int i = 0; i < 10; i++) {
            DecimalSplitter splitter = new DecimalSplitter(dec_to_frac_str);
            whole_fractions.add(splitter.getWholePart());
            double fraction_number = splitter.getFractionalPart();
            String fraction_string = splitter.getFractionalPartString();

            // Looks for five consecutive '0' characters starting at position j. This is how the
            // code decides that the digits after that point are rounding noise.
            for (int j = 2; j <= fraction_string.length() - 1; j++) {
                try {
                    // Near the end of the string, charAt(j+1..j+4) runs past the last character.
                    // The resulting StringIndexOutOfBoundsException is caught and printed, and the
                    // scan moves on to the next j.
                    if ((String.valueOf(fraction_string.charAt(j)).equals("0")
                            && String.valueOf(fraction_string.charAt(j + 1)).equals("0")
                            && String.valueOf(fraction_string.charAt(j + 2)).equals("0")
                            && String.valueOf(fraction_string.charAt(j + 3)).equals("0")
                            && String.valueOf(fraction_string.charAt(j + 4)).equals("0"))) {
                        // If the first fractional digit is non-zero, the digits before the zero
                        // run form the fraction. For "0.7500000001" the run starts at 4, the
                        // string is cut to "0.75", and addFractionTerm gives 3/4.
                        if (!String.valueOf(fraction_string.charAt(2)).equals("0")) {
                            fraction_string = fraction_string.substring(0, j);
                            addFractionTerm(fraction_number, fraction_string.length());
                            is_finished = true;
                            break;
                        } else {
                            // When the digit right after the point is 0, this term's fraction is
                            // recorded as 0/1 and the expansion stops.
                            fraction_numerator.add(0);
                            fraction_denominator.add(1);
                            fraction_string = "0.0";
                            is_finished = true;
                            break;
                        }
                    } else if (fraction_string.equals("0.0")) {
                        fraction_numerator.add(0);
                        fraction_denominator.add(1);
                        is_finished = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is_finished == true) {
                break;
            } else if (fraction_string.equals("0.0")) {
                fraction_numerator.add(0);
                fraction_denominator.add(1);
                break;
            } else {
                // A temporary 1/1 that showFractionResult overwrites for every term except the
                // last. The next pass works on the reciprocal, for example 1/0.125 = 8.0.
                fraction_numerator.add(1);
                fraction_denominator.add(1);
                dec_to_frac_str = String.valueOf(1 / fraction_number);
            }
        }
        showFractionResult();

        // Cleared after display so the next conversion starts with empty lists, which the
        // equal-size rule above depends on.
        whole_fractions.clear();
        fraction_numerator.clear();
        fraction_denominator.clear();
        updateRuler();

    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");

        // Removing the pending runnable stops loadBannerAd from running against a destroyed
        // activity if the delay has not elapsed.
        handler.removeCallbacks(AdRunnable);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decimal_fraction);
        initAds();

        bindViews();
        registerTouchListeners();
        addTextWatchers();
    }

    /**
     * Runs for each touch event on an input field, so the clearing repeats on both press and
     * release. It returns false so the EditText still takes focus and places the cursor as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        switch (v.getId()) {
            case R.id.edt_numerator:
                // Set before the field is cleared, because clearing fires this field's watcher.
                // That watcher runs fractionToMixed on empty input and writes zeros, which the
                // clears below overwrite.
                inputmode = "numerator";
                keyboard.showSoftInput(numerator, InputMethodManager.SHOW_FORCED);

                numerator.setText("");
                whole_number.setText("");
                mixed_numerator.setText("");
                mixed_denominator.setText("");
                decimal_number.setText("");

                fraction.setText("From");
                mixed_fraction.setText("To");
                decimal.setText("To");
                fraction.setTextColor(getResources().getColor(R.color.Red));
                mixed_fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                decimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));

                break;

            case R.id.edt_denominator:
                inputmode = "denominator";
                keyboard.showSoftInput(denominator, InputMethodManager.SHOW_FORCED);

                denominator.setText("");
                whole_number.setText("");
                mixed_numerator.setText("");
                mixed_denominator.setText("");
                decimal_number.setText("");

                fraction.setText("From");
                mixed_fraction.setText("To");
                decimal.setText("To");
                fraction.setTextColor(getResources().getColor(R.color.Red));
                mixed_fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                decimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));

                break;

            case R.id.edt_whole_number:
                inputmode = "whole_number";
                keyboard.showSoftInput(whole_number, InputMethodManager.SHOW_FORCED);

                // The mixed numerator and denominator are kept, so only the touched part of the
                // mixed fraction is re-entered. The cleared fraction and decimal fields are
                // refilled by mixedToFraction.
                whole_number.setText("");
                decimal_number.setText("");
                numerator.setText("");
                denominator.setText("");

                fraction.setText("To");
                mixed_fraction.setText("From");
                decimal.setText("To");
                fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                mixed_fraction.setTextColor(getResources().getColor(R.color.Red));
                decimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;

            case R.id.edt_mixed_numerator:
                inputmode = "mixed_numerator";
                keyboard.showSoftInput(mixed_numerator, InputMethodManager.SHOW_FORCED);

                mixed_numerator.setText("");
                decimal_number.setText("");
                numerator.setText("");
                denominator.setText("");

                fraction.setText("To");
                mixed_fraction.setText("From");
                decimal.setText("To");
                fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                mixed_fraction.setTextColor(getResources().getColor(R.color.Red));
                decimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;
            case R.id.edt_mixed_denominator:
                inputmode = "mixed_denominator";
                keyboard.showSoftInput(mixed_denominator, InputMethodManager.SHOW_FORCED);

                mixed_denominator.setText("");
                decimal_number.setText("");
                numerator.setText("");
                denominator.setText("");

                fraction.setText("To");
                mixed_fraction.setText("From");
                decimal.setText("To");
                fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                mixed_fraction.setTextColor(getResources().getColor(R.color.Red));
                decimal.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                break;

            case R.id.edt_decimal_number:
                inputmode = "decimal_number";
                keyboard.showSoftInput(decimal_number, InputMethodManager.SHOW_FORCED);

                // In decimal mode no watcher's check matches, so clearing all six fields triggers
                // no conversion.
                decimal_number.setText("");
                numerator.setText("");
                denominator.setText("");
                whole_number.setText("");
                mixed_numerator.setText("");
                mixed_denominator.setText("");

                fraction.setText("To");
                mixed_fraction.setText("To");
                decimal.setText("From");
                fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                mixed_fraction.setTextColor(getResources().getColor(R.color.Electronic_MAGENTA));
                decimal.setTextColor(getResources().getColor(R.color.Red));

                break;
        }
        return false;
    }


    // ------------------------------------------------Ads------------------------------------------------//
    @Override
    public void onBannerLoaded(MoPubView banner) {
        // The banner callbacks only write to the log; nothing in the activity depends on the ad
        // state.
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

}
