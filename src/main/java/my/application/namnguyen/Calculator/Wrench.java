/*
 * Shows a wrench size chart that pairs inch fractions with millimetre sizes, both as a list and
 * through two linked spinners. unicodeFractions and decimalValues are read in parallel by index:
 * the list adapter gets both arrays, each spinner shows one of them, and a selection in either
 * spinner is copied to the other by position. A blank entry in the fraction array leaves that
 * millimetre size with no fraction label.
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

public class Wrench extends AppCompatActivity {

    private Spinner imperialSpinner;
    private Spinner metricSpinner;
    private TextView similarText;
    private ListView listView;

    String[] fractionLabels = {
            "1/8", "5/32", "",
            "3/16", "", "13/64",
            "7/32", "15/64", "",
            "1/4", "17/64", "",
            "9/32", "5/16", "",
            "11/32", "", "3/8",
            "", "", "7/16",
            "15/32", "", "1/2",
            "", "17/32", "5/8",
            "", "21/32", "",
            "11/16", "", "",
            "3/4", "25/32", "",
            "13/16", "", "",
            "7/8", "", "29/32",
            "15/16", "", "31/32",
            "", "1", "",
            "1 1/16", "", "",
            "1 1/8", "", "",
            "1 3/16", "", "1 1/4",
            "", "", "1 5/16",
            "", "1 3/8", "",
            "", "1 7/16", "",
            "1 1/2", "", "1 9/16",
            "", "", "1 5/8",
            "1 11/16", "1 3/4", "",
            "1 13/16", "1 7/8", "1 15/16",
            "", "2", "",
            "2 1/8", "", "2 1/4",
            "2 3/8", "2 1/2"
    };
    /**
     * Holds the same 86 positions as decimalValues, and position i in both arrays names one wrench
     * size. For example, index 1 pairs "⁵⁄₃₂" with "3.97" (5/32 × 25.4 ≈ 3.97 mm), and index 2
     * pairs "" with "4". Adding or removing an entry in one array but not the other shifts every
     * later pairing.
     */
    String[] unicodeFractions = {
            "\u215b", "⁵⁄₃₂", "",
            "³⁄₁₆", "", "¹³⁄₆₄",
            "⁷⁄₃₂", "¹⁵⁄₆₄", "",
            "¼", "¹⁷⁄₆₄", "",
            "⁹⁄₃₂", "⁵⁄₁₆", "",
            "¹¹⁄₃₂", "", "\u215c",
            "", "", "⁷⁄₁₆",
            "¹⁵⁄₃₂", "", "½",
            "", "¹⁷⁄₃₂", "\u215d",
            "", "²¹⁄₃₂", "",
            "¹¹⁄₁₆", "", "",
            "\u00be", "²⁵⁄₃₂", "",
            "¹³⁄₁₆", "", "",
            "\u215e", "", "²⁹⁄₃₂",
            "¹⁵⁄₁₆", "", "³¹⁄₃₂",
            "", "1", "",
            "1⅟₁₆", "", "",
            "1\u215b", "", "",
            "1³⁄₁₆", "", "1¼",
            "", "", "1⁵⁄₁₆",
            "", "1\u215c", "",
            "", "1⁷⁄₁₆", "",
            "1½", "", "1⁹⁄₁₆",
            "", "", "1\u215d",
            "1¹¹⁄₁₆", "1\u00be", "",
            "1¹³⁄₁₆", "1\u215e", "1¹⁵⁄₁₆",
            "", "2", "",
            "2\u215b", "", "2¼",
            "2\u215c", "2½"
    };
    /**
     * Millimetre sizes in ascending order, kept as strings so they display exactly as written,
     * including trailing zeros such as "25.40".
     */
    String[] decimalValues = {
            "3.18", "3.97", "4", "4.76", "5", "5.16",
            "5.56", "5.95", "6", "6.35", "6.75", "7",
            "7.14", "7.94", "8", "8.73", "9", "9.53",
            "10", "11", "11.11", "11.91", "12", "12.7",
            "13", "13.49", "15.88", "16", "16.67", "17",
            "17.46", "18", "19", "19.05", "19.84", "20",
            "20.64", "21", "22", "22.23", "23", "23.02",
            "23.81", "24", "24.61", "25", "25.40", "26",
            "26.99", "27", "28", "28.58", "29", "30", "30.16",
            "31", "31.75", "32", "33", "33.34", "34", "34.93",
            "35", "36", "36.51", "38", "38.10", "39",
            "39.69", "40", "41", "41.28", "42.86",
            "44.45", "46", "46.04", "47.63", "49.21",
            "50", "50.80", "51", "53.98", "54", "57.15",
            "60.33", "63.5"
    };

    AdEligibility adEligibility = new AdEligibility();

    private Handler handler = new Handler();

    /**
     * Needs setContentView first, and both orientation layouts must hold these ids.
     */
    private void bindViews() {
        imperialSpinner = findViewById(R.id.spn_Imperial);
        metricSpinner = findViewById(R.id.spn_Metric);
        similarText = findViewById(R.id.tv_similar);
        listView = findViewById(R.id.lv_Wrench);
    }

    /**
     * Public and taking a View, which is the signature a layout onClick attribute needs; nothing
     * in this class calls it.
     */
    public void Back_to_measurement(View view) {
        startActivity(new Intent(this, Conversion.class));
    }

    /**
     * WrenchAdapter gets both arrays in the same order the spinners use.
     */
    private void populateList() {
        WrenchAdapter wrenchAdapter = new WrenchAdapter(this.getApplicationContext(), unicodeFractions, decimalValues);
        listView.setAdapter(wrenchAdapter);
    }

    /**
     * Each spinner copies its position into the other. Setting the other spinner fires its
     * listener, which sets this one to the position it already holds, so the echo ends there. The
     * link by position holds only because both arrays have the same length.
     */
    private void setupSpinnerSync() {
        imperialSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                metricSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        metricSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                imperialSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupSpinners() {
        // Arrays.asList wraps the arrays without copying, so the spinners show the arrays' own
        // contents.
        List imperialSizeList = Arrays.asList(unicodeFractions);
        List metricSizeList = Arrays.asList(decimalValues);

        // Both spinners use the wrench_spinner layout, with the text in its tv view, for the
        // closed row and the drop-down rows alike.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout.wrench_spinner,
                R.id.tv,
                imperialSizeList);

        adapter.setDropDownViewResource(R.layout.wrench_spinner);
        imperialSpinner.setAdapter(adapter);

        // A second adapter is needed for the metric spinner; reusing the first would show
        // fractions in both spinners.
        adapter = new ArrayAdapter<>(
                this,
                R.layout.wrench_spinner,
                R.id.tv,
                metricSizeList);

        adapter.setDropDownViewResource(R.layout.wrench_spinner);
        metricSpinner.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_wrench);
        } else {
            setContentView(R.layout.activity_wrench_landscape);
        }

        // Spinners get their adapters before the sync listeners are attached, and the list is
        // filled last; all of these need bindViews to run first.
        bindViews();
        setupSpinners();
        setupSpinnerSync();
        populateList();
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
