/*
 * Computes inductive reactance 2πfL and capacitive reactance 1/(2πfC), each from its own value
 * box, frequency box and three unit spinners. onCreate binds the views, fills the spinners,
 * attaches spinner and text listeners, then calls recalculate once. Every listener calls the same
 * recalculate, which reads all inputs, scales each by the multiplier at its spinner's position,
 * and rewrites both results, so a change in either group refreshes both. Results persist in fields
 * between calls and are shown in fixed or scientific notation depending on magnitude.
 */
package my.application.namnguyen.Calculator;

import android.content.Intent;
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

import unit.converter.calculator.conversion.R;

public class Electronic_Henry_Farad extends AppCompatActivity {

    /**
     * Inductance group: value, frequency, result text and unit spinners for inductance, frequency
     * and output ohms; the capacitance fields below mirror it.
     */
    private EditText inductanceInput;
    private EditText inductanceFreqInput;
    private TextView inductanceResult;
    private Spinner inductanceUnitSpinner;
    private Spinner inductanceFreqSpinner;
    private Spinner inductanceOhmsSpinner;
    private EditText capacitanceInput;
    private EditText capacitanceFreqInput;
    private TextView capacitanceResult;
    private Spinner capacitanceUnitSpinner;
    private Spinner capacitanceFreqSpinner;
    private Spinner capacitanceOhmsSpinner;

    /**
     * Kept between calls, so when a parse fails the previous value, initially 0.0, is what gets
     * formatted and shown.
     */
    private double inductiveReactance;
    private double capacitiveReactance;

    // adapter array to hold unit data
    private String[] inductanceUnits = {"\u00B5H", "mH", "H"};
    private String[] capacitanceUnits = {"pF", "nF", "\u00B5F", "mF", "F"};
    private String[] frequencyUnits = {"Hz", "kHz", "MHz", "GHz"};
    private String[] ohmsUnits = {"m" + "\u03A9", "\u03A9", "k" + "\u03A9", "M" + "\u03A9", "G" + "\u03A9"};

    // adapter array to multiply values conversion of inductance, capacitance, frequency, resistance
    private double[] inductanceMultipliers = {0.000001, 0.001, 1};
    /**
     * Each multiplier array must stay index-aligned with its label array, since recalculate picks
     * the multiplier by spinner position; pF is 1e-12 F and mF is 1e-3 F.
     */
    private double[] capacitanceMultipliers = {0.000000000001, 0.000000001, 0.000001, 0.001, 1};
    /**
     * Converts the entered frequency to Hz, for example kHz at index 1 multiplies by 1000.
     */
    private double[] frequencyMultipliers = {1, 1000, 1000000, 1000000000};
    /**
     * Converts ohms into the selected output unit, so mΩ multiplies by 1000 and kΩ by 0.001; both
     * formulas multiply their result by this entry.
     */
    private double[] ohmsMultipliers = {1000, 1, 0.001, 0.000001, 0.000000001};


    AdEligibility adEligibility = new AdEligibility();
    private Handler handler = new Handler();

    /**
     * Must run before the other setup methods, which all dereference these fields.
     */
    private void bindViews() {
        inductanceInput = findViewById(R.id.edt_inductance);
        inductanceFreqInput = findViewById(R.id.edt_inductance_freq);
        inductanceResult = findViewById(R.id.tv_inductance_result);
        inductanceUnitSpinner = findViewById(R.id.spn_unit_inductance);
        inductanceFreqSpinner = findViewById(R.id.spn_freq_inductance);
        inductanceOhmsSpinner = findViewById(R.id.spn_ohms_inductance);

        capacitanceInput = findViewById(R.id.edt_capacitance);
        capacitanceFreqInput = findViewById(R.id.edt_capacitance_freq);
        capacitanceResult = findViewById(R.id.tv_capacitance_result);
        capacitanceUnitSpinner = findViewById(R.id.spn_unit_capacitance);
        capacitanceFreqSpinner = findViewById(R.id.spn_freq_capacitance);
        capacitanceOhmsSpinner = findViewById(R.id.spn_ohms_capacitance);
    }

    /**
     * Only afterTextChanged does work; any edit, including clearing a box, triggers a full
     * recalculate of both groups.
     */
    private void attachInputWatchers() {

        inductanceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                recalculate();
            }
        });

        inductanceFreqInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                recalculate();
            }
        });

        capacitanceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                recalculate();
            }
        });

        capacitanceFreqInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                recalculate();
            }
        });
    }

    /**
     * Both blocks follow one pattern: compute in SI units, scale into the chosen ohms unit, then
     * pick a format by magnitude.
     */
    private void recalculate() {

        try {
            // An empty or non-numeric box makes parseDouble throw before the assignment, leaving
            // the old value; example: 10 mH at 1 kHz in Ω gives 1 × 2π × 1000 × 1 × 0.001 × 10 ≈
            // 62.83.
            inductiveReactance = ohmsMultipliers[inductanceOhmsSpinner.getSelectedItemPosition()] * 2 * Math.PI
                    * frequencyMultipliers[inductanceFreqSpinner.getSelectedItemPosition()] * Double
                    .parseDouble(inductanceFreqInput.getText()
                            .toString()) * inductanceMultipliers[inductanceUnitSpinner.getSelectedItemPosition()] * Double.parseDouble(inductanceInput.getText().toString());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // Values below 0.01 or above 1,000,000 go to scientific notation, so an untouched 0.0
        // prints as 0.00E+00.
        if (inductiveReactance < 0.01 || inductiveReactance > 1000000) {
            // String.format uses the default locale, which sets the decimal separator and exponent
            // style.
            inductanceResult.setText(String.format("%.2E", inductiveReactance));
        } else {
            // Rounds to two decimals and stores that back in the field, so 62.8318 becomes 62.83
            // before %.2f prints it.
            inductiveReactance = (double) Math.round(inductiveReactance * 100) / 100;
            inductanceResult.setText(String.format("%.2f", inductiveReactance));
        }
        try {
            // Example: 100 nF at 1 kHz in Ω gives 1 / (2π × 1000 × 1 × 1e-9 × 100) ≈ 1591.55; a
            // zero value or frequency gives a double Infinity rather than an exception.
            capacitiveReactance = ohmsMultipliers[capacitanceOhmsSpinner.getSelectedItemPosition()]
                    / (2 * Math.PI * frequencyMultipliers[capacitanceFreqSpinner.getSelectedItemPosition()] * Double
                    .parseDouble(capacitanceFreqInput.getText().toString()) * capacitanceMultipliers[capacitanceUnitSpinner
                    .getSelectedItemPosition()] * Double.parseDouble(capacitanceInput.getText().toString()));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // An Infinity result passes the upper test and the %.2E format prints it as Infinity.
        if (capacitiveReactance < 0.01 || capacitiveReactance > 1000000) {
            capacitanceResult.setText(String.format("%.2E", capacitiveReactance));
        } else {
            capacitiveReactance = (double) Math.round(capacitiveReactance * 100) / 100;
            capacitanceResult.setText(String.format("%.2f", capacitiveReactance));
        }
    }

    /**
     * frequencyAdapter and ohmsAdapter are each shared by one spinner in each group; the ohms
     * spinners start at index 1 (Ω, multiplier 1), while the others keep index 0 (µH, pF, Hz).
     */
    private void setupAdapters() {
        BandSpinnerAdapter inductanceUnitAdapter = new BandSpinnerAdapter(this, null, inductanceUnits, null, "Unit");
        BandSpinnerAdapter capacitanceUnitAdapter = new BandSpinnerAdapter(this, null, capacitanceUnits, null, "Unit");
        BandSpinnerAdapter frequencyAdapter = new BandSpinnerAdapter(this, null, frequencyUnits, null, "Unit");
        BandSpinnerAdapter ohmsAdapter = new BandSpinnerAdapter(this, null, ohmsUnits, null, "Unit");

        inductanceUnitSpinner.setAdapter(inductanceUnitAdapter);
        inductanceFreqSpinner.setAdapter(frequencyAdapter);
        inductanceOhmsSpinner.setAdapter(ohmsAdapter);
        capacitanceUnitSpinner.setAdapter(capacitanceUnitAdapter);
        capacitanceFreqSpinner.setAdapter(frequencyAdapter);
        capacitanceOhmsSpinner.setAdapter(ohmsAdapter);

        inductanceOhmsSpinner.setSelection(1);
        capacitanceOhmsSpinner.setSelection(1);
    }

    /**
     * All six spinners share one handler body: any selection recalculates both groups, and
     * onNothingSelected does nothing.
     */
    private void setupSpinnerListeners() {
        inductanceUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        inductanceFreqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        inductanceOhmsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        capacitanceUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        capacitanceFreqSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        capacitanceOhmsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                recalculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * The public void (View) form is what Android requires for a layout onClick handler; it starts
     * Conversion without finishing this screen.
     */
    public void Back_to_Conversion(View view) {
        Intent intent = new Intent(this, Conversion.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_henry_farad);

        // Shown centered on every onCreate, including recreation after a configuration change.
        Toast message = Toast.makeText(Electronic_Henry_Farad.this, "Click on white boxes one or two times to clear text, and open keyboard.", Toast.LENGTH_LONG);
        message.setGravity(Gravity.CENTER, 0, 0);
        message.show();

        // Order matters: views are bound before adapters use them, listeners attach after adapters
        // exist, and recalculate runs last; if the boxes start empty, both results read 0.00E+00.
        bindViews();

        setupAdapters();

        setupSpinnerListeners();

        attachInputWatchers();

        recalculate();
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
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
