package my.application.namnguyen.Calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unit.converter.calculator.conversion.R;

/**
 * American wire gauges from 0000 to 40. Picking a gauge shows its diameter in millimetres and
 * inches and its cross-section in square millimetres.
 */
public class AWG extends AppCompatActivity {

    private Spinner gaugeSpinner;
    private TextView millimetreText;
    private TextView inchText;
    private TextView areaText;

    /**
     * Index i holds gauge number i - 3, so 0000, 000, 00 and 0 count as -3, -2, -1 and 0.
     */
    String[] gaugeLabels = {
            "0000", "000", "00", "0", "1", "2", "3", "4", "5", "6", "7", "8",
            "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32",
            "33", "34", "35", "36", "37", "38", "39", "40"
    };

    private void bindViews() {
        gaugeSpinner = findViewById(R.id.spn_AWG);
        millimetreText = findViewById(R.id.tv_AWG_mm);
        inchText = findViewById(R.id.tv_AWG_inch);
        areaText = findViewById(R.id.tv_AWG_area);
    }

    /**
     * Starts Conversion as a new activity. This screen is not finished here.
     */
    public void Back_to_measurement(View view) {
        startActivity(new Intent(this, Conversion.class));
    }

    /**
     * The diameter follows the gauge's definition, d = 0.127 mm × 92^((36 - n) / 39), and is shown
     * to four significant digits. For example gauge 10 gives 2.588 mm, 0.1019 in and 5.261 mm².
     */
    private void showGauge(int gauge) {
        // Gauge 36 is exactly 0.127 mm, and each smaller gauge number is 92^(1/39) ≈ 1.123 times
        // wider. The 39.0 keeps the exponent a double; an int 39 would truncate it, so many gauges
        // would share one diameter. Gauge 10: 92^(26/39) ≈ 20.38, × 0.127 = 2.588 mm.
        double diameter = 0.127 * Math.pow(92, (36 - gauge) / 39.0);
        millimetreText.setText(String.format("%.4g", diameter));
        // 25.4 mm to the inch: 2.588 / 25.4 = 0.1019.
        inchText.setText(String.format("%.4g", diameter / 25.4));
        // Circle area π/4 × d²: 0.7854 × 2.588² ≈ 5.261 mm².
        areaText.setText(String.format("%.4g", Math.PI / 4 * diameter * diameter));
    }

    private void setupSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout.wrench_spinner,
                R.id.tv,
                gaugeLabels);

        adapter.setDropDownViewResource(R.layout.wrench_spinner);
        gaugeSpinner.setAdapter(adapter);
        gaugeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions follow gaugeLabels, so position 0 ("0000") is -3 and position
                // 43 ("40") is 40. Reordering the labels breaks this offset.
                showGauge(position - 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awg);

        // The views must be bound before setupSpinner, which uses gaugeSpinner and whose listener
        // writes the text views.
        bindViews();
        setupSpinner();
    }
}
