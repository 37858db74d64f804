/*
 * Shows a four-band resistor colour-code calculator: spinners pick two digit colours, a multiplier
 * colour, a tolerance colour and a display unit, and each band's strip takes its selected colour.
 * onCreateView inflates the layout and runs bindViews, setUpAdapters, setUpListeners and
 * updateResult in that order, each step relying on fields filled by the one before. Every
 * selection listener recolours its strip and calls updateResult, which turns the current spinner
 * positions into a value through parallel lookup arrays and rewrites the value and tolerance text.
 * The host context must implement the nested Listener interface or attaching throws.
 */
package my.application.namnguyen.Calculator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import unit.converter.calculator.conversion.R;

/**
 * Keeps no calculation state between selections; the value is recomputed from all spinner
 * positions on every change.
 */
public class FourBandResistorFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that onCreate reads from the fragment arguments.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String param1Value;
    private String param2Value;

    /**
     * Host context, set in onAttach after a type check and cleared in onDetach.
     */
    private Listener listener;
    /**
     * Coloured strips, one per band, whose background follows the matching spinner's selection.
     */
    private LinearLayout bandOneLayout;
    private LinearLayout bandTwoLayout;
    private LinearLayout bandThreeLayout;
    private LinearLayout bandFourLayout;
    private Spinner bandOneSpinner;
    private Spinner bandTwoSpinner;
    private Spinner bandThreeSpinner;
    private Spinner bandFourSpinner;
    private Spinner unitSpinner;
    /**
     * Shows the value either as plain decimal or in two-decimal scientific notation, as
     * updateResult decides.
     */
    private TextView resultText;
    private TextView toleranceText;
    /**
     * Last computed value as a float, in the unit the unit spinner selects.
     */
    private float resultValue;


    public FourBandResistorFragment() {
        // Required empty public constructor
    }

    /**
     * Multiplier band colours, 12 entries parallel to multiplierNames and multiplierValues; gold
     * and silver at positions 10 and 11 pair with 0.1 and 0.01.
     */
    private int[] bandThreeColors = new int[]{
            R.color.Electronic_BLACK,
            R.color.Electronic_BROWN,
            R.color.Electronic_RED,
            R.color.Electronic_ORANGE,
            R.color.Electronic_YELLOW,
            R.color.Electronic_GREEN,
            R.color.Electronic_BLUE,
            R.color.Electronic_VIOLET,
            R.color.Electronic_GRAY,
            R.color.Electronic_WHITE,
            R.color.Electronic_GOLD,
            R.color.Electronic_SILVER
    };
    /**
     * Digit colours whose position equals the digit; the band two table holds the same ten colours
     * in the same order.
     */
    private int[] bandOneColors = new int[]{
            R.color.Electronic_BLACK,
            R.color.Electronic_BROWN,
            R.color.Electronic_RED,
            R.color.Electronic_ORANGE,
            R.color.Electronic_YELLOW,
            R.color.Electronic_GREEN,
            R.color.Electronic_BLUE,
            R.color.Electronic_VIOLET,
            R.color.Electronic_GRAY,
            R.color.Electronic_WHITE
    };
    private int[] bandTwoColors = new int[]{
            R.color.Electronic_BLACK,
            R.color.Electronic_BROWN,
            R.color.Electronic_RED,
            R.color.Electronic_ORANGE,
            R.color.Electronic_YELLOW,
            R.color.Electronic_GREEN,
            R.color.Electronic_BLUE,
            R.color.Electronic_VIOLET,
            R.color.Electronic_GRAY,
            R.color.Electronic_WHITE
    };
    private int[] spareDigitColors = new int[]{
            R.color.Electronic_BLACK,
            R.color.Electronic_BROWN,
            R.color.Electronic_RED,
            R.color.Electronic_ORANGE,
            R.color.Electronic_YELLOW,
            R.color.Electronic_GREEN,
            R.color.Electronic_BLUE,
            R.color.Electronic_VIOLET,
            R.color.Electronic_GRAY,
            R.color.Electronic_WHITE
    };
    /**
     * Tolerance colours in their own order, brown first and gold and silver last; parallel to
     * toleranceNames and toleranceValues, eight entries each.
     */
    private int[] toleranceColors = new int[]{
            R.color.Electronic_BROWN,
            R.color.Electronic_RED,
            R.color.Electronic_GREEN,
            R.color.Electronic_BLUE,
            R.color.Electronic_VIOLET,
            R.color.Electronic_GRAY,
            R.color.Electronic_GOLD,
            R.color.Electronic_SILVER
    };

    private String[] multiplierNames = new String[]{
            "Black",
            "Brown",
            "Red",
            "Orange",
            "Yellow",
            "Green",
            "Blue",
            "Violet",
            "Gray",
            "White",
            "Gold",
            "Silver"
    };
    private String[] digitNames = new String[]{
            "Black",
            "Brown",
            "Red",
            "Orange",
            "Yellow",
            "Green",
            "Blue",
            "Violet",
            "Gray",
            "White"
    };
    private String[] toleranceNames = new String[]{
            "Brown",
            "Red",
            "Green",
            "Blue",
            "Violet",
            "Gray",
            "Gold",
            "Silver"
    };
    private double[] digitValues = new double[]{
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9
    };
    /**
     * Multiplier factors; positions 0 to 9 are powers of ten and 10 and 11 are the fractional gold
     * and silver factors.
     */
    private double[] multiplierValues = new double[]{
            1,
            10,
            100,
            1000,
            10000,
            100000,
            1000000,
            10000000,
            100000000,
            1000000000,
            0.1,
            0.01
    };
    /**
     * Tolerance percentages matching toleranceColors by position, so gold at 6 is 5 and silver at
     * 7 is 10.
     */
    private double[] toleranceValues = new double[]{
            1,
            2,
            0.5,
            0.25,
            0.1,
            0.05,
            5,
            10
    };
    private String[] significantDigitLabels = new String[] {
            "1st significant digit = 0",
            "1st significant digit = 1",
            "1st significant digit = 2",
            "1st significant digit = 3",
            "1st significant digit = 4",
            "1st significant digit = 5",
            "1st significant digit = 6",
            "1st significant digit = 7",
            "1st significant digit = 8",
            "1st significant digit = 9"
    };
    private String[] unitNames = new String[] {
            "mΩ",
            "Ω",
            "kΩ",
            "MΩ",
            "GΩ"
    };
    /**
     * Factors that turn ohms into the chosen unit by multiplication: 1000 Ω times 0.001 at
     * position 2 gives 1.0 kΩ.
     */
    private double[] unitValues = new double[] {
            1000,
            1,
            0.001,
            0.000001,
            0.000000001
    };
    /**
     * DecimalFormat pattern with two fraction digits and a minimum one-digit exponent, so 1000
     * would format as 1.00E3.
     */
    NumberFormat scientificFormat = new DecimalFormat("0.00E0");

    /**
     * Sets up the adapters for the spinners.
     */
    private void setUpAdapters() {
        // Create custom adapters for each spinner and their respective color arrays and names
        BandSpinnerAdapter bandOneAdapter = new BandSpinnerAdapter(getContext(), bandOneColors, digitNames, digitValues, "1st significant digit = ");
        // Band three takes the multiplier tables here, since a four-band code has only two digit
        // bands before the multiplier.
        BandSpinnerAdapter bandTwoAdapter = new BandSpinnerAdapter(getContext(), bandOneColors, digitNames, digitValues, "2nd significant digit = ");
        BandSpinnerAdapter bandThreeAdapter = new BandSpinnerAdapter(getContext(), bandThreeColors, multiplierNames, multiplierValues, "Multiplier = ");
        BandSpinnerAdapter bandFourAdapter = new BandSpinnerAdapter(getContext(), toleranceColors, toleranceNames, toleranceValues, "Tolerance = ± ");
        // The unit adapter is given null for colours and values and takes its labels from
        // unitNames.
        BandSpinnerAdapter unitAdapter = new BandSpinnerAdapter(getContext(), null, unitNames, null, "Unit");
        // Adapters are attached before the setSelection calls below, since a selection index
        // refers to the adapter's items.
        bandOneSpinner.setAdapter(bandOneAdapter);
        bandTwoSpinner.setAdapter(bandTwoAdapter);
        bandThreeSpinner.setAdapter(bandThreeAdapter);
        bandFourSpinner.setAdapter(bandFourAdapter);
        unitSpinner.setAdapter(unitAdapter);

        // Set the default selections
        bandOneSpinner.setSelection(1);
        // Defaults are Brown, Black, Red with Gold tolerance: (1*10 + 0) * 100 * 1 = 1000.0, and
        // tolerance position 6 gives ±5.0%.
        bandTwoSpinner.setSelection(0);
        bandThreeSpinner.setSelection(2);
        bandFourSpinner.setSelection(6);
        // Position 1 is Ω with factor 1, so the default result is shown in ohms.
        unitSpinner.setSelection(1);
    }


    /**
     * Set up listeners for the spinners.
     */
    private void setUpListeners() {
        // Digit listeners index a ten-entry colour table with the spinner position, which must
        // match the ten entries the adapter shows.
        bandOneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the first digit band spinner item is selected, change the layout's background color to match the selected color
                bandOneLayout.setBackgroundColor(getResources().getColor(bandOneColors[pos]));
                updateResult(); // Update the result text
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No action needed
            }
        });

        bandTwoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the second digit band spinner item is selected, change the layout's background color to match the selected color
                bandTwoLayout.setBackgroundColor(getResources().getColor(bandTwoColors[pos]));
                updateResult(); // Update the result text
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No action needed
            }
        });

        // The multiplier spinner has 12 entries, so its colour comes from the 12-entry
        // bandThreeColors table.
        bandThreeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the third band spinner item is selected, change the layout's background color to match the selected color
                bandThreeLayout.setBackgroundColor(getResources().getColor(bandThreeColors[pos]));
                updateResult(); // Update the result text
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No action needed
            }
        });

        // Tolerance positions index toleranceColors here, and updateResult reads toleranceValues
        // at the same position.
        bandFourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the fourth band; tolerance spinner item is selected, change the layout's background color to match the selected color
                bandFourLayout.setBackgroundColor(getResources().getColor(toleranceColors[pos]));
                updateResult(); // Update the result text
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No action needed
            }
        });
        // Units have no colour strip, so a unit change only recomputes the text.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When the unit spinner item is selected, update the result text
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Binds the views for the fragment.
     * @param view The fragment's root view.
     */
    private void bindViews(View view) {
        // Every field below must be bound before setUpAdapters, setUpListeners or updateResult
        // dereference it; the IDs come from the four-band layout.
        resultText = view.findViewById(R.id.tv_result);
        toleranceText = view.findViewById(R.id.tv_tolerance);
        bandOneSpinner = view.findViewById(R.id.spn_band_1);
        bandTwoSpinner = view.findViewById(R.id.spn_band_2);
        bandThreeSpinner = view.findViewById(R.id.spn_band_3);
        bandFourSpinner = view.findViewById(R.id.spn_band_4);
        unitSpinner = view.findViewById(R.id.spn_unit);
        bandOneLayout = view.findViewById(R.id.lo_band1);
        bandTwoLayout = view.findViewById(R.id.lo_band2);
        bandThreeLayout = view.findViewById(R.id.lo_band3);
        bandFourLayout = view.findViewById(R.id.lo_band4);
    }

    /**
     * Updates the result text based on the selected values from the spinners
     */
    private void updateResult() {
        // Requires every spinner to have a selection inside its array, which the defaults in
        // setUpAdapters provide; a position of -1 for no selection would index outside the arrays.
        double bandOneValue = digitValues[bandOneSpinner.getSelectedItemPosition()];
        double bandTwoValue = digitValues[bandTwoSpinner.getSelectedItemPosition()];
        double bandThreeValue = multiplierValues[bandThreeSpinner.getSelectedItemPosition()];
        double unitValue = unitValues[unitSpinner.getSelectedItemPosition()];
        // Two digits form a number from 0 to 99, scaled by multiplier and unit factor, then
        // narrowed to float. Example: Yellow, Violet, Orange in kΩ gives (40 + 7) * 1000 * 0.001 =
        // 47.0; Brown, Black, Gold in ohms gives 10 * 0.1 = 1.0.
        resultValue = (float) ((bandOneValue * 10 + bandTwoValue) * bandThreeValue * unitValue);
        // Values below 1e-7 or above 1e6 use scientific notation: 9-9-White in ohms, 9.9e10,
        // prints as 9.90E+10, and 1-0-Silver in GΩ, 1e-10, prints as 1.00E-10.
        if (resultValue < 0.0000001 || resultValue > 1000000) {
            resultText.setText(String.format("%.2E", resultValue));
        }
        else {
            // Float's own string form is used, for example 1000.0; it switches to E notation by
            // itself below 0.001, so 0.0001 shows as 1.0E-4.
            resultText.setText("" + resultValue);
        }
        // Tolerance comes from band four alone and ignores value and unit; position 6 prints "
        // ±5.0%".
        toleranceText.setText(" ±"+toleranceValues[bandFourSpinner.getSelectedItemPosition()]+"%");
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The cast happens only after the type check, so a host without Listener fails at attach
        // time with the exception below.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Reads both argument strings only when arguments were supplied; without them both fields stay
     * null.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.param1Value = getArguments().getString(ARG_PARAM1);
            this.param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = layoutInflater.inflate(R.layout.fragment_electronic_resistor_4bands, viewGroup, false);
        // Views are bound before adapters are attached, and listeners are attached only after the
        // default selections are set.
        bindViews(fragmentView);
        setUpAdapters();
        setUpListeners();
        // Fills both texts right away from the default selections instead of waiting for a
        // selection callback.
        updateResult();
        return fragmentView;
    }

    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to its former host.
        this.listener = null;
    }

    /**
     * Marker interface with no methods; implementing it is all onAttach checks.
     */
    public interface Listener { }
}
