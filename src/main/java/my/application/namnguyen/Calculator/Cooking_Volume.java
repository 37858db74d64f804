/*
 * Shows a cooking volume reference built from three parallel arrays: each measure's name, its US
 * equivalent and its metric equivalent. Three spinners show one array each and are kept on the
 * same index, and CookingVolumeAdapter shows all three in a list. onCreate picks a layout by
 * orientation, then binds views, fills the spinners, links them and fills the list, in that order
 * because each step uses the bound views. The arrays must stay the same length (28) and order, or
 * linked positions pair the wrong rows.
 */
package my.application.namnguyen.Calculator;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;

import unit.converter.calculator.conversion.R;

public class Cooking_Volume extends AppCompatActivity {

    private Spinner volumeSpinner;
    private Spinner usUnitsSpinner;
    private Spinner metricUnitsSpinner;
    private TextView similarView;
    private ListView cookingList;
    /**
     * Index i here lines up with index i in usLabels and metricLabels. For example, index 4 "1 cup
     * (US)" pairs with "8 ounce" and "236.6 milliliters".
     */
    String[] volumeLabels = {"1 tea spoon (US)", "1 table spoon (US)", "1 fluid ounce (US)",
                             "1 gill (US)", "1 cup (US)", "1 pint (US)", "1 quart (US)",
                             "1 gallon (US)", "1 cubic inch", "1 tea spoon (UK)",
                             "1 dessert spoon (UK)", "1 table spoon (UK)", "1 fluid ounce",
                             "1 gill (UK)", "1 breakfast cup (UK)", "1 pint (UK)",
                             "1 quart (UK)", "1 gallon (UK)", "1 milliliter", "1 centiliter",
                             "1 deciliter", "1 liter", "1 dekaliter", "1 tea spoon (metric)",
                             "1 dessert spoon (metric)", "1 table spoon (metric)", "1 cup (metric)",
                             "1 table spoon (Australia)"};

    /**
     * Measures with no US equivalent hold empty strings, at indices 9 to 11 and 23 to 27. These
     * keep the positions aligned, and the spinner shows a blank row there.
     */
    String[] usLabels = {"1/6 ounce", "0.5 ounce", "1 ounce","4 ounce", "8 ounce", "16 ounce",
                         "32 ounce", "128 ounce", "0.5541 ounce", "", "", "",
                         "0.96076 ounce", "1.2 gills", "1.2 cups", "1.2 pints", "1.2 quarts",
                         "1.2 gallons", "0.203 teaspoon", "2.03 teaspoons", "0.423 cup",
                         "1.057 quarts", "2.642 gallons", "", "", "", "", ""};

    String[] metricLabels = {"4.929 milliliters", "14.79 milliliters", "29.57 milliliters",
                             "118 milliliters", "236.6 milliliters", "473.2 milliliters",
                             "946.3 milliliters", "3.785 liters", "16.387 milliliters",
                             "3.55 milliliters", "12.32 milliliters", "17.75 milliliters",
                             "28.4 milliliters", "142 milliliters", "284 milliliters",
                             "568 milliliters", "1.136 liters", "4.546 liters", "1 milliliter",
                             "10 milliliters", "100 milliliters", "1000 milliliters",
                             "10000 milliliters", "5 milliliters", "10 milliliter",
                             "15 milliliters", "250 milliliters", "20 milliliter"};

    AdEligibility adEligibility = new AdEligibility();
    private Handler handler = new Handler();

    /**
     * Must run after setContentView, since both layouts are searched for the same ids.
     */
    private void bindViews() {
        volumeSpinner = findViewById(R.id.spn_Volume);
        usUnitsSpinner = findViewById(R.id.spn_US_Units);
        metricUnitsSpinner = findViewById(R.id.spn_Metric_Units);
        similarView = findViewById(R.id.tv_similar);
        cookingList = findViewById(R.id.lv_Cooking);
    }

    /**
     * The list adapter gets the same three arrays as the spinners, built with the application
     * context rather than the activity.
     */
    private void setupList() {
        CookingVolumeAdapter cookingVolumeAdapter = new CookingVolumeAdapter(getApplicationContext(),
                                                                                      volumeLabels,
                                                                                      usLabels,
                                                                                      metricLabels);
        cookingList.setAdapter(cookingVolumeAdapter);
    }

    /**
     * Picking position 4 in any spinner sets the other two to 4. Their listeners then fire and set
     * the rest to 4 again. The echo stops because a spinner does not report a selection equal to
     * its current one.
     */
    private void linkSpinners() {
        volumeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                usUnitsSpinner.setSelection(position);
                metricUnitsSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        usUnitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                volumeSpinner.setSelection(position);
                metricUnitsSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        metricUnitsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                volumeSpinner.setSelection(position);
                usUnitsSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Arrays.asList returns fixed-size lists backed by the arrays, so these adapters cannot add or
     * remove items. Closed and drop-down rows share one layout, with the text placed in R.id.tv.
     */
    private void populateSpinners() {
        List<String> volumeList = Arrays.asList(volumeLabels);
        List<String> usList = Arrays.asList(usLabels);
        List<String> metricList = Arrays.asList(metricLabels);

        ArrayAdapter<String> volumeArrayAdapter = new ArrayAdapter<String>(this, R.layout.activity_cooking_volume_spinner, R.id.tv, volumeList);
        volumeArrayAdapter.setDropDownViewResource(R.layout.activity_cooking_volume_spinner);
        volumeSpinner.setAdapter(volumeArrayAdapter);

        ArrayAdapter<String> usArrayAdapter = new ArrayAdapter<String>(this, R.layout.activity_cooking_volume_spinner, R.id.tv, usList);
        usArrayAdapter.setDropDownViewResource(R.layout.activity_cooking_volume_spinner);
        usUnitsSpinner.setAdapter(usArrayAdapter);

        ArrayAdapter<String> metricArrayAdapter = new ArrayAdapter<String>(this, R.layout.activity_cooking_volume_spinner, R.id.tv, metricList);
        metricArrayAdapter.setDropDownViewResource(R.layout.activity_cooking_volume_spinner);
        metricUnitsSpinner.setAdapter(metricArrayAdapter);
    }

    /**
     * Starts Conversion with a plain intent and does not finish this activity.
     */
    public void Back_to_measurement(View view) {
        Intent intent = new Intent(Cooking_Volume.this, Conversion.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // Both layouts must supply every id that bindViews looks up.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_cooking_volume);
        }
        else {
            setContentView(R.layout.activity_cooking_volume_landscape);
        }

        // populateSpinners must come before linkSpinners and setupList, since those use spinners
        // and views that bindViews assigns.
        bindViews();
        populateSpinners();
        linkSpinners();
        setupList();
    }

    @Override
    protected void onDestroy() {
        // The lifecycle overrides only log and then defer to the superclass.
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
