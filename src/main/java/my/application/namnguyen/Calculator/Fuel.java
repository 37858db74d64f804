/*
 * Converts one fuel-consumption figure between twelve units, and on a second page works out the
 * fuel, total cost and cost per person for a trip. Touching a box records its id name in
 * selectedField and clears the conversion boxes. Each conversion box's text watcher then acts only
 * for the recorded box: parseInput turns the typed text into liters per 100 km in baseValue, and
 * updateConversions writes that value back out to the other eleven boxes. Any change to the four
 * trip boxes reruns calculateResults. The three unit spinners are kept consistent with each other
 * by their selection listeners.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import unit.converter.calculator.conversion.R;

/**
 * The activity is itself the touch listener for all sixteen input boxes, so one onTouch switch
 * decides which box is active and whether its text is cleared.
 */
public class Fuel extends androidx.appcompat.app.AppCompatActivity implements View.OnTouchListener
{
    /**
     * These twelve boxes show the same consumption in different units; each is both an input and
     * an output, depending on which one selectedField names.
     */
    private EditText litPer100km;
    private EditText milesPerGallonUs;
    private EditText kmPerGallonUs;
    private EditText milesPerGallonUk;
    private EditText kmPerGallonUk;
    private EditText milesPerLiter;
    private EditText kmPerLiter;
    private EditText gallonUsPer100miles;
    private EditText gallonUsPer100km;
    private EditText gallonUkPer100miles;
    private EditText gallonUkPer100km;
    private EditText litersPer100miles;

    /**
     * Trip inputs on the cost page; none of them feeds baseValue, and every change to them goes
     * through calculateResults.
     */
    private EditText consumptionInput;
    private EditText distanceInput;
    private EditText priceInput;
    private EditText peopleInput;

    /**
     * Output labels for the cost page; calculateResults blanks them first, so a label whose inputs
     * fail to parse stays empty instead of keeping an old value.
     */
    private TextView consumptionLabel;
    private TextView totalCostLabel;
    private TextView costPerPersonLabel;

    /**
     * Child 0 holds the conversion page and child 1 the cost page, as chosen by Consumption and
     * Cost.
     */
    private ViewFlipper flipper;

    /**
     * The two toggles behave as tabs: Consumption and Cost keep exactly one of them checked.
     */
    private ToggleButton consumptionToggle;
    private ToggleButton fuelCostToggle;

    private Spinner consumptionSpinner;
    private Spinner distanceSpinner;
    private Spinner priceSpinner;

    /**
     * The order encodes two choices: an even index is per mile and an odd index is per km, while
     * indices 0 and 1 are per gallon and 2 and 3 are per liter. The spinner listeners rely on this
     * order, so reordering here breaks the syncing.
     */
    String[] consumptionUnits = {"miles/gallon", "km/gallon", "miles/liter", "km/liter"};
    String[] distanceUnits = {"miles", "km"};
    /**
     * Index 0 or 1 of this array also picks the word gallons or liters in the consumption result
     * label.
     */
    String[] priceUnits = {"Price/gallon", "Price/liter"};

    /**
     * Holds the id name of the last touched box, or an empty string before any touch. The watchers
     * and updateConversions compare it against fixed names, so each name written in onTouch must
     * match the names used there exactly.
     */
    String selectedField = "";
    // Current value in liters per 100 km; every other unit is derived from it
    double baseValue = 0;

    /**
     * valueFormatter formats the twelve conversion boxes, and resultFormatter formats the three
     * cost-page labels.
     */
    LongNumberFormatter valueFormatter = new LongNumberFormatter();
    ShortNumberFormatter resultFormatter = new ShortNumberFormatter();

    boolean isEditing = false;
    AdEligibility adEligibility = new AdEligibility();

    private Handler handler = new android.os.Handler();

    /**
     * Starts the Conversion activity without finishing this one, so this activity stays underneath
     * it on the back stack.
     */
    public void Back_to_measurement(View view)
    {
        Intent back_to_measurement = new Intent(this, Conversion.class);
        startActivity(back_to_measurement);
    }

    /**
     * Pressing an already checked ToggleButton unchecks it. The else branch re-checks the
     * consumption toggle, and the if branch unchecks the other tab, so one tab stays checked in
     * both cases before page 0 is shown.
     */
    public void Consumption(View view){
        if (fuelCostToggle.isChecked())
            fuelCostToggle.setChecked(false);
        else
            consumptionToggle.setChecked(true);
        flipper.setDisplayedChild(0);
    }

    /**
     * This mirrors Consumption for the cost tab: it unchecks the consumption toggle or re-checks
     * its own toggle, then shows page 1.
     */
    public void Cost(View view){
        if (consumptionToggle.isChecked())
            consumptionToggle.setChecked(false);
        else
            fuelCostToggle.setChecked(true);
        flipper.setDisplayedChild(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by the current orientation. Both layouts must define every id that
        // bindViews looks up, or the later setup calls fail on null views.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_fuel);
        }else{
            setContentView(R.layout.activity_fuel_landscape);
        }

        // The hint matches onTouch, which clears boxes on each touch event it receives.
        Toast myToast = Toast.makeText(this, "Click on white boxes one or two times to clear text, and open keyboard.", Toast.LENGTH_LONG);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();

        // bindViews must run first, because every later setup call uses the fields it fills.
        // Adapters are set before the spinner listeners, so setting the adapters does not reach
        // those listeners.
        bindViews();
        setTouchListeners();
        addTextWatchers();
        setupSpinnerAdapters();
        setSpinnerListeners();
    }

    @Override
    protected void onDestroy(){
        // The three lifecycle overrides only log at error level and then defer to the superclass;
        // they hold no state.
        Log.e("OnDestroy", "OnDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onResume(){
        super.onResume();
        Log.e("onResume", "onResume");
    }

    /**
     * Empties only the twelve conversion boxes. Each setText fires that box's watcher, but the
     * empty text fails the watcher's length check, so baseValue is not touched.
     */
    private void clearInputs()
    {
        litPer100km.setText("");
        milesPerGallonUs.setText("");
        kmPerGallonUs.setText("");
        milesPerGallonUk.setText("");
        kmPerGallonUk.setText("");
        milesPerLiter.setText("");
        kmPerLiter.setText("");
        gallonUsPer100miles.setText("");
        gallonUsPer100km.setText("");
        gallonUkPer100miles.setText("");
        gallonUkPer100km.setText("");
        litersPer100miles.setText("");
    }

    /**
     * Each lookup uses the ids from the layout chosen in onCreate.
     */
    private void bindViews()
    {
        litPer100km = findViewById(R.id.edt_lit_100km);
        milesPerGallonUs = findViewById(R.id.edt_mile_gallon_US);
        kmPerGallonUs = findViewById(R.id.edt_km_gallon_US);
        milesPerGallonUk = findViewById(R.id.edt_mile_gallon_UK);
        kmPerGallonUk = findViewById(R.id.edt_km_gallon_UK);
        milesPerLiter = findViewById(R.id.edt_mile_liter);
        kmPerLiter = findViewById(R.id.edt_km_liter);
        gallonUsPer100miles = findViewById(R.id.edt_gallonUS_100miles);
        gallonUsPer100km = findViewById(R.id.edt_gallonUS_100km);
        gallonUkPer100miles = findViewById(R.id.edt_gallonUK_100miles);
        gallonUkPer100km = findViewById(R.id.edt_gallonUK_100km);
        litersPer100miles = findViewById(R.id.edt_liter_100miles);

        consumptionInput = findViewById(R.id.edt_consumption);
        distanceInput = findViewById(R.id.edt_distance);
        priceInput = findViewById(R.id.edt_price);
        peopleInput = findViewById(R.id.edt_people);

        consumptionLabel = findViewById(R.id.tv_consumption);
        totalCostLabel = findViewById(R.id.tv_total_cost);
        costPerPersonLabel = findViewById(R.id.tv_cost_person);

        flipper = findViewById(R.id.vf_vf);

        consumptionToggle = findViewById(R.id.tb_consumption);
        fuelCostToggle = findViewById(R.id.tb_fuel_cost);
        // The consumption tab starts checked, which fits the flipper's initial child 0.
        consumptionToggle.setChecked(true);

        consumptionSpinner = findViewById(R.id.Spn_consumption);
        distanceSpinner = findViewById(R.id.Spn_distance);
        priceSpinner = findViewById(R.id.Spn_price);
    }

    /**
     * Skipping the box named by selectedField leaves the text being typed, and its cursor,
     * untouched. Each setText on another box fires that box's watcher, but the watcher's
     * selectedField check fails there, so no second parseInput or update loop starts.
     */
    private void updateConversions()
    {
        // Volume-per-distance fields show baseValue times their own factor; distance-per-volume
        // fields are inversely proportional and show their factor divided by baseValue. parseInput
        // undoes each with that same factor, so a factor changed here must be changed there too or
        // a typed value will not round-trip.
        if (selectedField != "edt_lit_100km")
            litPer100km.setText(valueFormatter.format(baseValue));
        // Worked example: typing 20 in km per liter gives baseValue 100 / 20 = 5. This box then
        // shows 235.2145833 / 5 = 47.04291666, and the liters per 100 miles box shows 1.609344 × 5
        // = 8.04672.
        if (selectedField != "edt_mile_gallon_US")
            milesPerGallonUs.setText(valueFormatter.format(235.2145833 / baseValue));
        if (selectedField != "edt_km_gallon_US")
            kmPerGallonUs.setText(valueFormatter.format(378.5411784 / baseValue));
        if (selectedField != "edt_mile_gallon_UK")
            milesPerGallonUk.setText(valueFormatter.format(282.4809363 / baseValue));
        if (selectedField != "edt_km_gallon_UK")
            kmPerGallonUk.setText(valueFormatter.format(454.609 / baseValue));
        if (selectedField != "edt_mile_liter")
            milesPerLiter.setText(valueFormatter.format(62.1371192 / baseValue));
        if (selectedField != "edt_km_liter")
            kmPerLiter.setText(valueFormatter.format(100 / baseValue));
        if (selectedField != "edt_gallonUS_100miles")
            gallonUsPer100miles.setText(valueFormatter.format(0.4251437 * baseValue));
        if (selectedField != "edt_gallonUS_100km")
            gallonUsPer100km.setText(valueFormatter.format(0.2641721 * baseValue));
        if (selectedField != "edt_gallonUK_100miles")
            gallonUkPer100miles.setText(valueFormatter.format(0.3540062 * baseValue));
        if (selectedField != "edt_gallonUK_100km")
            gallonUkPer100km.setText(valueFormatter.format(0.2199692 * baseValue));
        if (selectedField != "edt_liter_100miles")
            litersPer100miles.setText(valueFormatter.format(1.609344 * baseValue));
    }

    /**
     * Computes fuel as distance divided by consumption, in whatever units the spinners name, then
     * multiplies by price and divides by people. Example: distance 300, consumption 30, price 4
     * and people 2 give 10 gallons, a total of 40, and 20 per person.
     */
    private void calculateResults()
    {
        // Blanking all three first means each label shows only what the current inputs support.
        consumptionLabel.setText("");
        totalCostLabel.setText("");
        costPerPersonLabel.setText("");

        try
        {
            // The unit word comes from the price spinner's position, which the listeners keep
            // matched to the volume half of the consumption spinner.
            if (priceSpinner.getSelectedItemPosition() == 0)
                consumptionLabel.setText(resultFormatter.format(Double.parseDouble(distanceInput.getText().toString()) / Double.parseDouble(consumptionInput.getText().toString())) + " gallons");
            else if (priceSpinner.getSelectedItemPosition() == 1)
                consumptionLabel.setText(resultFormatter.format(Double.parseDouble(distanceInput.getText().toString()) / Double.parseDouble(consumptionInput.getText().toString())) + " liters");
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // Each result is in its own try block, so a blank price still leaves the fuel amount
        // shown, and a blank people count still leaves the total shown.
        try
        {
            totalCostLabel.setText(resultFormatter.format(Double.parseDouble(distanceInput.getText().toString()) / Double.parseDouble(consumptionInput.getText().toString()) * Double.parseDouble(priceInput.getText().toString())));
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // This block parses all four boxes, so it fills its label only when every one of them
        // holds a number.
        try
        {
            costPerPersonLabel.setText(resultFormatter.format(Double.parseDouble(distanceInput.getText().toString()) / Double.parseDouble(consumptionInput.getText().toString()) * Double.parseDouble(priceInput.getText().toString()) / Double.parseDouble(peopleInput.getText().toString())));
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Converts the typed text to liters per 100 km using the field named by selectedField.
     */
    private void parseInput(String input)
    {
        // Callers pass only text that is not blank and not a lone dot. Any other text that is not
        // a number throws NumberFormatException here, before baseValue changes.
        double inputValue = Double.parseDouble(input);

        switch (selectedField) {
            // Inverse units divide their factor by the input. Example: 25 km per liter gives
            // baseValue 100 / 25 = 4 liters per 100 km.
            case "edt_km_liter":
                // Each case undoes updateConversions with the same factor for the same field; a
                // field id missing from this switch leaves baseValue unchanged.
                baseValue = 100.0 / inputValue;
                break;
            case "edt_gallonUK_100miles":
                // Direct units divide the input by their factor. Example: 1 UK gallon per 100
                // miles gives 1 / 0.3540062, about 2.8248 liters per 100 km.
                baseValue = inputValue / 0.3540062;
                break;
            case "edt_gallonUS_100km":
                baseValue = inputValue / 0.2641721;
                break;
            case "edt_liter_100miles":
                baseValue = inputValue / 1.609344;
                break;
            case "edt_lit_100km":
                baseValue = inputValue;
                break;
            case "edt_gallonUK_100km":
                baseValue = inputValue / 0.2199692;
                break;
            case "edt_mile_liter":
                baseValue = 62.1371192 / inputValue;
                break;
            case "edt_gallonUS_100miles":
                baseValue = inputValue / 0.4251437;
                break;
            case "edt_km_gallon_UK":
                baseValue = 454.609 / inputValue;
                break;
            case "edt_km_gallon_US":
                baseValue = 378.5411784 / inputValue;
                break;
            case "edt_mile_gallon_UK":
                baseValue = 282.4809363 / inputValue;
                break;
            case "edt_mile_gallon_US":
                baseValue = 235.2145833 / inputValue;
                break;
        }
    }

    /**
     * The orientation is read again here to pick the matching spinner row layout. Both row layouts
     * must contain a view with id tv, which the adapter fills with each unit string.
     */
    private void setupSpinnerAdapters()
    {
        // If the orientation is neither portrait nor landscape, no adapter is set and the spinners
        // stay empty.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ArrayAdapter<String> consumptionAdapter = new ArrayAdapter<String>(this, R.layout.fuel_spinner, R.id.tv, consumptionUnits);
            consumptionSpinner.setAdapter(consumptionAdapter);

            ArrayAdapter<String> distanceAdapter = new ArrayAdapter<String>(this, R.layout.fuel_spinner, R.id.tv, distanceUnits);
            distanceSpinner.setAdapter(distanceAdapter);

            ArrayAdapter<String> PriceAdapter = new ArrayAdapter<String>(this, R.layout.fuel_spinner, R.id.tv, priceUnits);
            priceSpinner.setAdapter(PriceAdapter);
        }else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            ArrayAdapter<String> consumptionAdapter = new ArrayAdapter<String>(this, R.layout.fuel_spinner_landscape, R.id.tv, consumptionUnits);
            consumptionSpinner.setAdapter(consumptionAdapter);

            ArrayAdapter<String> distanceAdapter = new ArrayAdapter<String>(this, R.layout.fuel_spinner_landscape, R.id.tv, distanceUnits);
            distanceSpinner.setAdapter(distanceAdapter);

            ArrayAdapter<String> PriceAdapter = new ArrayAdapter<String>(this, R.layout.fuel_spinner_landscape, R.id.tv, priceUnits);
            priceSpinner.setAdapter(PriceAdapter);
        }
    }

    /**
     * The twelve conversion watchers share one pattern and differ only in the box and the id name
     * they check. The four trip watchers recompute on every change, with no guard.
     */
    private void addTextWatchers()
    {
        litPer100km.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Three conditions must hold: the box is the active one, so programmatic writes
                // from updateConversions and clearInputs are ignored; the text is not blank; and
                // the text is not just a dot. This keeps empty or half-typed text away from
                // parseInput.
                if (selectedField == "edt_lit_100km" && litPer100km.getText().toString().trim().length() > 0 && !litPer100km.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(litPer100km.getText().toString());
                    updateConversions();
                }
            }
        });

        milesPerGallonUs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_mile_gallon_US" && milesPerGallonUs.getText().toString().trim().length() > 0 && !milesPerGallonUs.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(milesPerGallonUs.getText().toString());
                    updateConversions();
                }
            }
        });

        kmPerGallonUs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_km_gallon_US" && kmPerGallonUs.getText().toString().trim().length() > 0 && !kmPerGallonUs.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(kmPerGallonUs.getText().toString());
                    updateConversions();
                }
            }
        });

        milesPerGallonUk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_mile_gallon_UK" && milesPerGallonUk.getText().toString().trim().length() > 0 && !milesPerGallonUk.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(milesPerGallonUk.getText().toString());
                    updateConversions();
                }
            }
        });

        kmPerGallonUk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_km_gallon_UK" && kmPerGallonUk.getText().toString().trim().length() > 0 && !kmPerGallonUk.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(kmPerGallonUk.getText().toString());
                    updateConversions();
                }
            }
        });

        milesPerLiter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_mile_liter" && milesPerLiter.getText().toString().trim().length() > 0 && !milesPerLiter.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(milesPerLiter.getText().toString());
                    updateConversions();
                }
            }
        });

        kmPerLiter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_km_liter" && kmPerLiter.getText().toString().trim().length() > 0 && !kmPerLiter.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(kmPerLiter.getText().toString());
                    updateConversions();
                }
            }
        });

        gallonUsPer100miles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_gallonUS_100miles" && gallonUsPer100miles.getText().toString().trim().length() > 0 && !gallonUsPer100miles.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(gallonUsPer100miles.getText().toString());
                    updateConversions();
                }
            }
        });

        gallonUsPer100km.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_gallonUS_100km" && gallonUsPer100km.getText().toString().trim().length() > 0 && !gallonUsPer100km.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(gallonUsPer100km.getText().toString());
                    updateConversions();
                }
            }
        });

        gallonUkPer100miles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_gallonUK_100miles" && gallonUkPer100miles.getText().toString().trim().length() > 0 && !gallonUkPer100miles.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(gallonUkPer100miles.getText().toString());
                    updateConversions();
                }
            }
        });

        gallonUkPer100km.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_gallonUK_100km" && gallonUkPer100km.getText().toString().trim().length() > 0 && !gallonUkPer100km.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(gallonUkPer100km.getText().toString());
                    updateConversions();
                }
            }
        });

        litersPer100miles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedField == "edt_liter_100miles" && litersPer100miles.getText().toString().trim().length() > 0 && !litersPer100miles.getText().toString().equalsIgnoreCase(".")) {
                    parseInput(litersPer100miles.getText().toString());
                    updateConversions();
                }
            }
        });

        // Any edit to a trip box, including the clearing done in onTouch, reruns calculateResults,
        // which blanks and refills the labels.
        consumptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                calculateResults();
            }
        });

        distanceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                calculateResults();
            }
        });

        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                calculateResults();
            }
        });

        peopleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                calculateResults();
            }
        });
    }

    /**
     * All sixteen input boxes route their touches to onTouch, which must list each of their ids to
     * make that box active.
     */
    private void setTouchListeners()
    {
        litPer100km.setOnTouchListener(this);
        milesPerGallonUs.setOnTouchListener(this);
        kmPerGallonUs.setOnTouchListener(this);
        milesPerGallonUk.setOnTouchListener(this);
        kmPerGallonUk.setOnTouchListener(this);
        milesPerLiter.setOnTouchListener(this);
        kmPerLiter.setOnTouchListener(this);
        gallonUsPer100miles.setOnTouchListener(this);
        gallonUsPer100km.setOnTouchListener(this);
        gallonUkPer100miles.setOnTouchListener(this);
        gallonUkPer100km.setOnTouchListener(this);
        litersPer100miles.setOnTouchListener(this);

        consumptionInput.setOnTouchListener(this);
        distanceInput.setOnTouchListener(this);
        priceInput.setOnTouchListener(this);
        peopleInput.setOnTouchListener(this);
    }

    /**
     * Together the three listeners keep the consumption unit equal to the distance and volume pair
     * shown by the other two spinners. A setSelection made here can in turn fire another of these
     * listeners, but that listener picks the same pair, so the three agree.
     */
    private void setSpinnerListeners()
    {
        consumptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The consumption index is split into its parts: index 0 is miles per gallon, 1 is
                // km per gallon, 2 is miles per liter and 3 is km per liter.
                if (i == 0){
                    distanceSpinner.setSelection(0);
                    priceSpinner.setSelection(0);
                }else if (i == 1){
                    distanceSpinner.setSelection(1);
                    priceSpinner.setSelection(0);
                }else if (i == 2){
                    distanceSpinner.setSelection(0);
                    priceSpinner.setSelection(1);
                }else if (i == 3){
                    distanceSpinner.setSelection(1);
                    priceSpinner.setSelection(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This listener rebuilds the consumption index from the new distance unit and the current
        // price unit. Example: km (1) with price per liter (1) selects index 3, km/liter.
        distanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0){
                    if (priceSpinner.getSelectedItemPosition() == 0)
                        consumptionSpinner.setSelection(0);
                    else if (priceSpinner.getSelectedItemPosition() == 1)
                        consumptionSpinner.setSelection(2);
                }else if (i == 1){
                    if (priceSpinner.getSelectedItemPosition() == 0)
                        consumptionSpinner.setSelection(1);
                    else if (priceSpinner.getSelectedItemPosition() == 1)
                        consumptionSpinner.setSelection(3);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This does the same for the price spinner, taking the distance half from the distance
        // spinner. Example: price per gallon (0) with miles (0) selects index 0, miles/gallon.
        priceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0){
                    if (distanceSpinner.getSelectedItemPosition() == 0)
                        consumptionSpinner.setSelection(0);
                    else if (distanceSpinner.getSelectedItemPosition() == 1)
                        consumptionSpinner.setSelection(1);
                }else if (i == 1){
                    if (distanceSpinner.getSelectedItemPosition() == 0)
                        consumptionSpinner.setSelection(2);
                    else if (distanceSpinner.getSelectedItemPosition() == 1)
                        consumptionSpinner.setSelection(3);
                }
                // Only this listener recalculates, because the price position sets the unit word
                // in the consumption label.
                calculateResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Runs for each motion event on an input box, not just once per tap. That is why the toast
     * mentions one or two touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The input method manager is fetched on each event so that the chosen box can be sent to
        // showSoftInput.
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Clearing runs before selectedField changes, so the clearing writes meet the old active
        // name. Those writes are empty, so every conversion watcher skips them anyway.
        clearInputs();

        switch (v.getId()) {
            // Trip boxes clear only their own text. Their id names match no conversion watcher, so
            // the conversion watchers stay idle while one of them is active.
            case R.id.edt_consumption:
                consumptionInput.setText("");
                selectedField = "edt_consumption";
                imm.showSoftInput(consumptionInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_distance:
                distanceInput.setText("");
                selectedField = "edt_distance";
                imm.showSoftInput(distanceInput, InputMethodManager.SHOW_FORCED);
                break;
            // Conversion boxes are not cleared here, because clearInputs has already emptied all
            // twelve.
            case R.id.edt_gallonUK_100km:
                selectedField = "edt_gallonUK_100km";
                imm.showSoftInput(gallonUkPer100km, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gallonUK_100miles:
                selectedField = "edt_gallonUK_100miles";
                imm.showSoftInput(gallonUkPer100miles, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gallonUS_100km:
                selectedField = "edt_gallonUS_100km";
                imm.showSoftInput(gallonUsPer100km, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_gallonUS_100miles:
                selectedField = "edt_gallonUS_100miles";
                imm.showSoftInput(gallonUsPer100miles, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_km_gallon_UK:
                selectedField = "edt_km_gallon_UK";
                imm.showSoftInput(kmPerGallonUk, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_km_gallon_US:
                selectedField = "edt_km_gallon_US";
                imm.showSoftInput(kmPerGallonUs, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_km_liter:
                selectedField = "edt_km_liter";
                imm.showSoftInput(kmPerLiter, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_lit_100km:
                selectedField = "edt_lit_100km";
                imm.showSoftInput(litPer100km, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_liter_100miles:
                selectedField = "edt_liter_100miles";
                imm.showSoftInput(litersPer100miles, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mile_gallon_UK:
                selectedField = "edt_mile_gallon_UK";
                imm.showSoftInput(milesPerGallonUk, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mile_gallon_US:
                selectedField = "edt_mile_gallon_US";
                imm.showSoftInput(milesPerGallonUs, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_mile_liter:
                selectedField = "edt_mile_liter";
                imm.showSoftInput(milesPerLiter, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_people:
                peopleInput.setText("");
                selectedField = "edt_people";
                imm.showSoftInput(peopleInput, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.edt_price:
                priceInput.setText("");
                selectedField = "edt_price";
                imm.showSoftInput(priceInput, InputMethodManager.SHOW_FORCED);
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still does its own focus
        // and cursor handling.
        return false;
    }
}
