/*
 * Computes the resonant frequency f = 1/(2π√(LC)) of an LC circuit from a capacitance in
 * picofarads and an inductance in microhenries typed into two fields, and shows it in the unit
 * picked from a spinner. Touching a field clears it and the result, and records that field in
 * editMode. Each field's text watcher recomputes only when editMode names that field and both
 * fields hold text other than a lone dot. Before calling computeFrequency, the watchers refresh
 * unitScale from the spinner. Picking a new unit rescales the stored frequencyHz without
 * recomputing it.
 */
package my.application.namnguyen.Calculator;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import unit.converter.calculator.conversion.R;

public class Resonance extends AppCompatActivity {
    // Define members

    private EditText capacitanceInput, inductanceInput;
    private TextView frequencyView;
    private Button backButton;
    private Spinner unitSpinner;

    /**
     * Last parsed inputs; the text watchers use local values instead.
     */
    double capacitance = 0;
    double inductance = 0;
    /**
     * Result in plain hertz, before any unit scaling; it is reset to 0 whenever a field is
     * touched.
     */
    double frequencyHz = 0;

    String capacitanceText;
    String inductanceText;
    /**
     * Empty until the first touch, "Cap" or "Inductor" afterwards; it gates both text watchers and
     * the spinner handler.
     */
    String editMode = "";
    /**
     * The spinner shows these labels, and the switch statements below match on the same strings,
     * so a renamed label would fall into the default branch.
     */
    String[] unitLabels = {"Hz", "kHz", "MHz", "GHz"};


    AdEligibility adEligibility = new AdEligibility();
    private Handler handler = new Handler();

    // Capacitance in pF, inductance in uH
    public void computeFrequency(Double Cap, Double Inductor){
        // Converts pF to farads (×10^-12) and µH to henries (×10^-6) before applying the formula.
        // With 100 pF and 10 µH the product is 1e-15, its root is 3.162e-8, times 2π gives
        // 1.987e-7, and the inverse is about 5,032,921 Hz.
        frequencyHz=1/(Math.sqrt(Cap*(Math.pow(10,-12))*Inductor*(Math.pow(10,-6)))*(2*Math.PI));

        // With MHz selected, unitScale is 1e6, so the 5,032,921 Hz above shows as "5.033"; three
        // decimals are always shown.
        frequencyView.setText(String.format("%.3f",frequencyHz/unitScale));
    }
    double scaledFrequency;
    /**
     * Divisor for the displayed unit, set by updateUnitScale; it stays 0 until that method first
     * runs.
     */
    double unitScale;

    /**
     * Reads the spinner's current label and sets unitScale to the number of hertz in that unit,
     * for example 1000.0 for kHz.
     */
    public void updateUnitScale(){
        String unit = unitSpinner.getSelectedItem().toString();

        switch (unit) {
            case "Hz":

                unitScale =1;


                break;
            case "kHz":
                unitScale = 1000.0;

                break;
            case "MHz":
                unitScale = 1000000.0;

                break;
            case "GHz":
                unitScale = 1000000000.0;

                break;



            // An unmatched label leaves unitScale at its previous value.
            default:
                break;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // know type orientation: portrait or landscape
        int orientation = getResources().getConfiguration().orientation;
        // The layout is chosen from the orientation once, each time onCreate runs; both layouts
        // must define the same view ids used below.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_resonance);
        } else {
            setContentView(R.layout.activity_resonance_landscape);
        }

        // A long, centred hint shown on every creation, telling the user that tapping a box clears
        // it.
        final Toast toast = Toast.makeText(this, "Click on white boxes one or two times to clear text, and open keyboard.", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // pay attention, need create 2 files layout



        // Assign members
        capacitanceInput = findViewById(R.id.edt_cap);
        inductanceInput = findViewById(R.id.edt_inductor);
        backButton = findViewById(R.id.btn_back);
        frequencyView = findViewById(R.id.tv_frequency);
        unitSpinner = findViewById(R.id.Spn_drop);

        capacitanceText = capacitanceInput.getText().toString();
        inductanceText = inductanceInput.getText().toString();





        // Define a new Adapter
        // First parameter - Context
        // Second parameter - Layout for the row
        // Third parameter - ID of the TextView to which the data is written
        // Forth - the Array of data

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.row, R.id.weekofday, unitLabels);

        // Assign adapter to Spinner
        unitSpinner.setAdapter(adapter);

        // Each touch event, including both down and up, empties this field and the result.
        // Emptying the field triggers its text watcher, which sees empty text and skips the
        // calculation.
        capacitanceInput.setOnTouchListener(new View.OnTouchListener () {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                capacitanceInput.setText("");
                frequencyView.setText("");
                frequencyHz = 0;
                // Set after the field is cleared, so the clearing edit is checked against the
                // previous mode, and it is rejected by the empty-text test either way.
                editMode = "Cap";
                Log.e("Hahaha",editMode);


                InputMethodManager imm = (InputMethodManager)  getSystemService(Conversion.INPUT_METHOD_SERVICE);
                imm.showSoftInput(capacitanceInput, InputMethodManager.SHOW_FORCED);
                // Returning false lets the EditText still handle the touch itself, so it takes
                // focus and places the cursor.
                return false;

            }
        });



        inductanceInput.setOnTouchListener(new View.OnTouchListener () {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                inductanceInput.setText("");
                frequencyView.setText("");
                frequencyHz = 0;
                editMode = "Inductor";
                Log.e("Hahaha",editMode);

                InputMethodManager imm = (InputMethodManager)  getSystemService(Conversion.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inductanceInput, InputMethodManager.SHOW_FORCED);
                return false;
            }
        });


        capacitanceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes only while the capacitance field is the one being edited. Both fields
                // must be non-blank, and neither may be a lone ".", which Double.parseDouble would
                // reject with an exception while the user is starting a decimal.
                if ((editMode.equals("Cap")) && capacitanceInput.getText().toString().trim().length() > 0 && inductanceInput.getText().toString().trim().length() > 0
                && !capacitanceInput.getText().toString().equals(".") && !inductanceInput.getText().toString().equals(".")) {



                            double Cap = Double.parseDouble(capacitanceInput.getText().toString());
                            double Inductance = Double.parseDouble(inductanceInput.getText().toString());


                    // Called first, so computeFrequency divides by the unit currently selected in
                    // the spinner.
                    updateUnitScale();

                                computeFrequency(Cap, Inductance);



                }
            }
        });

        inductanceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirror of the capacitance watcher, gated on the "Inductor" mode with the same
                // blank and lone-dot checks.
                if ((editMode.equals("Inductor")) && inductanceInput.getText().toString().trim().length() > 0 && capacitanceInput.getText().toString().trim().length() > 0
                        && !capacitanceInput.getText().toString().equals(".") && !inductanceInput.getText().toString().equals(".")) {



                    double Cap = Double.parseDouble(capacitanceInput.getText().toString());
                    double Inductance = Double.parseDouble(inductanceInput.getText().toString());


                    updateUnitScale();

                    computeFrequency(Cap, Inductance);



                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Starts the Conversion activity without finishing this one, so this screen stays
                // on the back stack.
                Intent intent = new Intent(Resonance.this, Conversion.class);
                startActivity(intent);



            }
        });


        // Fires on each selection change; the framework also reports the initial selection, which
        // happens while editMode is still empty and is ignored.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Only after a field has been touched. Until a calculation runs, frequencyHz is 0
                // and shows as "0.000".
                if ((editMode.equals("Cap"))||(editMode.equals("Inductor"))){
                    String unit = unitSpinner.getSelectedItem().toString();

                	switch (unit) {
                        case "Hz":
                            scaledFrequency = frequencyHz;
                            frequencyView.setText(String.format("%.3f",scaledFrequency));
                             break;
                        case "kHz":
                            // Divides the stored hertz value directly, so 5,032,921 Hz becomes
                            // "5032.921" in kHz; unitScale is not changed here.
                            scaledFrequency = frequencyHz / 1000;
                            frequencyView.setText(String.format("%.3f",scaledFrequency));
                            break;
                        case "MHz":
                            scaledFrequency = frequencyHz/1000000;
                            frequencyView.setText(String.format("%.3f",scaledFrequency));
                            break;

                        case "GHz":
                            scaledFrequency = frequencyHz/1000000000;
                            frequencyView.setText(String.format("%.3f",scaledFrequency));
                            break;



                        default:
                            break;
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }
    /**
     * The lifecycle overrides only log the callback name, around the superclass call.
     */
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
