/*
 * Converts between power in milliwatts, power in dBm and a voltage derived through a fixed
 * impedance of 50. Touching one of the three fields makes it the source and empties all three. Its
 * text watcher then parses the entry into milliwatts and writes the other two fields from that
 * value. The other watchers ignore those writes because their unit is not the source, so one
 * conversion does not trigger another. Back navigation goes through this activity's onClick.
 */
package my.application.namnguyen.Calculator;

import android.app.Activity;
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

import unit.converter.calculator.conversion.R;

public class RF_Power extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
    private EditText powerInput, voltageInput, dbmInput;
    private Button backButton;
    /**
     * Name of the last touched field, set in onTouch. It is empty until the first touch, so until
     * then no watcher converts.
     */
    String unit = "";
    double power = 0; //value is default value in unit 'mW'
    /**
     * Nothing here reassigns impedance, so every voltage conversion uses 50.
     */
    double impedance = 50, lastValue = 0; //default impedance is 50
    LongNumberFormatter formatter= new LongNumberFormatter();
    AdEligibility adEligibility = new AdEligibility();
    private Handler handler = new Handler();

    /**
     * Empty text fails each watcher's length check, so clearing does not call parseInput.
     */
    private void clearInputs() {
        powerInput.setText("");
        voltageInput.setText("");
        dbmInput.setText("");
    }

    private void bindViews() {
        powerInput = this.findViewById(R.id.edt_Power);
        dbmInput = this.findViewById(R.id.edt_dBm) ;
        voltageInput = this.findViewById(R.id.edt_Voltage);
        backButton = this.findViewById(R.id.btn_back);
    }

    /**
     * Derives the displays from power in mW. Voltage is sqrt(power × impedance / 1000) × 1000 and
     * dBm is 10 × log10(power). With 1 mW this gives sqrt(0.05) × 1000 ≈ 223.6 and 0 dBm. A power
     * of 0 makes Math.log10 return negative infinity, which goes to the formatter unchanged.
     */
    private void updateOtherFields() {
        if (unit != "Power")
            powerInput.setText(formatter.format(power));

        if (unit != "Voltage")
            voltageInput.setText(formatter.format(Math.sqrt(power*impedance/1000.0)*1000.0));

        if (unit != "dBm")
            dbmInput.setText(formatter.format(10.0 * Math.log10(power)));
    }

    /**
     * Inverts the formulas in updateOtherFields. For example, 20 dBm gives 10^(20/10) = 100 mW,
     * and a voltage of 223.6 gives 1000 / 50 × 0.2236² ≈ 1 mW. With no unit selected no case
     * matches, and power keeps its old value.
     */
    private void parseInput(String unitValue) {
        double inputValue = Double.parseDouble(unitValue);
        switch(unit)
        {
            case "dBm": power=Math.pow(10, inputValue/10); break;
            case "Power": power=inputValue; break;
            case "Voltage": power=1000.0/impedance*Math.pow(inputValue/1000.0, 2); break;
        }
    }

    private void addTextWatchers() {
        powerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the touched field converts. Empty or lone-dot text is skipped because
                // parseDouble would reject it.
                if (unit == "Power" && powerInput.getText().toString().trim().length() > 0
                        && !powerInput.getText().toString().equalsIgnoreCase(".")) {

                    parseInput(powerInput.getText().toString());
                    updateOtherFields();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
        voltageInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (unit == "Voltage" && voltageInput.getText().toString().trim().length() > 0
                        && !voltageInput.getText().toString().equalsIgnoreCase(".")) {


                    parseInput(voltageInput.getText().toString());
                    updateOtherFields();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
        // dBm values are often negative, so the partial entries "-" and "-." are also skipped, and
        // so are "+" and "+.". parseDouble would reject them.
        dbmInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (unit == "dBm" && dbmInput.getText().toString().trim().length() > 0
                        && !dbmInput.getText().toString().equalsIgnoreCase(".")
                        && !(dbmInput.getText().toString().contentEquals("-"))
                        && !(dbmInput.getText().toString().contentEquals("-."))
                        && !(dbmInput.getText().toString().contentEquals("+"))
                        && !(dbmInput.getText().toString().contentEquals("+."))) {


                    parseInput(dbmInput.getText().toString());
                    updateOtherFields();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    private void setTouchListeners() {
        powerInput.setOnTouchListener(this);
        voltageInput.setOnTouchListener(this);
        dbmInput.setOnTouchListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Only the back button is registered with this listener, and it opens the Conversion screen.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                Intent i = new Intent(RF_Power.this, Conversion.class);
                startActivity(i);
                break;
        }
    }


    /**
     * Views are bound only after setContentView, and listeners only after bindViews, because the
     * helpers use the fields directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Code for Portrait mode
            setContentView(R.layout.activity_rf__power);
        }
        else {
            // Code for Landscape mode
            setContentView(R.layout.activity_rf__power_landscape);
        }

        String toastText = "Click on white boxes one or two times to clear text, and open keyboard.";
        Toast toast = Toast.makeText(this, toastText, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        bindViews();
        setTouchListeners();
        addTextWatchers();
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

    /**
     * Clears before setting the unit, so every watcher sees empty text and skips. This runs on
     * every touch event, so each tap clears the fields again. Returning false lets the EditText
     * still take focus and place the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        clearInputs();
        switch(v.getId())
        {
            case R.id.edt_Power:
                unit = "Power";
                manager.showSoftInput(powerInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_dBm:
                unit = "dBm";
                manager.showSoftInput(dbmInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_Voltage:
                unit = "Voltage";
                manager.showSoftInput(voltageInput, InputMethodManager.SHOW_FORCED);
        }

        return false;
    }
}
