/*
 * Shows a five-band resistor colour-code calculator: six spinners pick three digit colours, a
 * multiplier colour, a tolerance colour and a display unit, and each band's strip takes the colour
 * chosen for it. onCreateView inflates the layout and then runs bindViews, setUpAdapters,
 * setUpListeners and updateResult in that order, because each step uses fields the one before it
 * filled. Every selection listener recolours its strip and calls updateResult, which reads the
 * current positions of all spinners, indexes the parallel value arrays and rewrites the value and
 * tolerance text. The host context must implement the nested Listener interface or attaching
 * fails.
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

import unit.converter.calculator.conversion.R;

/**
 * Keeps no calculation state between selections; the value is rebuilt from the spinner positions
 * each time any selection changes.
 */
public class FiveBandResistorFragment extends Fragment {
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
     * Host context, cast in onAttach and cleared in onDetach; the interface has no methods, so it
     * is held only as a reference.
     */
    private Listener listener;
    /**
     * Coloured strips, one per band, whose background follows the matching band spinner's
     * selection.
     */
    private LinearLayout bandOneLayout;
    private LinearLayout bandTwoLayout;
    private LinearLayout bandThreeLayout;
    private LinearLayout bandFourLayout;
    private LinearLayout bandFiveLayout;
    private Spinner bandOneSpinner;
    private Spinner bandTwoSpinner;
    private Spinner bandThreeSpinner;
    private Spinner bandFourSpinner;
    private Spinner bandFiveSpinner;
    private Spinner unitSpinner;
    /**
     * Shows the value either as plain decimal or in two-decimal scientific notation, as
     * updateResult decides.
     */
    private TextView resultText;
    private TextView toleranceText;
    /**
     * Last computed value as a float, expressed in the unit the unit spinner selects.
     */
    private float resultValue;

    /**
     * Multiplier band colours; index i pairs with multiplierNames[i] and multiplierValues[i], so
     * black to white give 10^0 to 10^9 and gold and silver give 0.1 and 0.01. All three arrays
     * must keep the same order and length of 12.
     */
    private int[] multiplierColors = new int[]{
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
     * Colours for the three digit bands, parallel to digitNames and digitValues, so a colour's
     * position equals its digit.
     */
    private int[] digitColors = new int[]{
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
    private int[] extraDigitColors = new int[]{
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
    /**
     * Position equals value here, 0 to 9, so a digit spinner's position is also its digit.
     */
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
     * Tolerance percentages in the same order as toleranceColors, for example position 6 (gold) is
     * 5 and position 7 (silver) is 10.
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
    /**
     * Unit labels for the unit spinner; positions must line up with unitValues.
     */
    private String[] unitNames = new String[] {
            "mΩ",
            "Ω",
            "kΩ",
            "MΩ",
            "GΩ"
    };
    /**
     * Factors that turn ohms into the chosen unit by multiplication: 1000 Ω times 0.001 at
     * position 2 gives 1.0 kΩ, and times 1000 at position 0 gives 1000000.0 mΩ.
     */
    private double[] unitValues = new double[] {
            1000,
            1,
            0.001,
            0.000001,
            0.000000001
    };


    public FiveBandResistorFragment() {
        // Required empty public constructor
    }

    /**
     * Sets up the adapters for the spinners.
     */
    private void setUpAdapters() {
        // Create custom adapters for each spinner and their respective color arrays and names
        BandSpinnerAdapter bandOneAdapter = new BandSpinnerAdapter(getContext(), digitColors, digitNames, digitValues, "1st significant digit = ");
        // Each adapter receives the same arrays that the matching listener and updateResult index,
        // so one spinner position refers to the same colour, name and value everywhere.
        BandSpinnerAdapter bandTwoAdapter = new BandSpinnerAdapter(getContext(), digitColors, digitNames, digitValues, "2nd significant digit = ");
        BandSpinnerAdapter bandThreeAdapter = new BandSpinnerAdapter(getContext(), digitColors, digitNames, digitValues, "3nd significant digit = ");
        BandSpinnerAdapter bandFourAdapter = new BandSpinnerAdapter(getContext(), multiplierColors, multiplierNames, multiplierValues, "Multiplier = ");
        BandSpinnerAdapter bandFiveAdapter = new BandSpinnerAdapter(getContext(), toleranceColors, toleranceNames, toleranceValues, "Tolerance = ± ");
        // The unit adapter is given null for colours and values and takes its labels from
        // unitNames.
        BandSpinnerAdapter unitAdapter = new BandSpinnerAdapter(getContext(), null, unitNames, null, "Unit");
        // Adapters are attached before the setSelection calls below, since a selection index
        // refers to the adapter's items.
        bandOneSpinner.setAdapter(bandOneAdapter);
        bandTwoSpinner.setAdapter(bandTwoAdapter);
        bandThreeSpinner.setAdapter(bandThreeAdapter);
        bandFourSpinner.setAdapter(bandFourAdapter);
        bandFiveSpinner.setAdapter(bandFiveAdapter);
        unitSpinner.setAdapter(unitAdapter);


        // Set the default selections
        bandOneSpinner.setSelection(1);
        // Defaults are Brown, Black, Black, Brown with Gold tolerance: (1*100 + 0*10 + 0) * 10 * 1
        // = 1000.0, and tolerance position 6 gives ±5.0%.
        bandTwoSpinner.setSelection(0);
        bandThreeSpinner.setSelection(0);
        bandFourSpinner.setSelection(1);
        bandFiveSpinner.setSelection(6);
        // Position 1 is Ω with factor 1, so the default result is shown in ohms.
        unitSpinner.setSelection(1);
    }

    /**
     * Sets up the listeners for the spinners. When the spinner item is selected, update the result text and change the layout's bgc.
     */
    private void setUpListeners() {
        // Each digit listener indexes digitColors with the spinner position, which relies on the
        // adapter holding the same ten entries in the same order.
        bandOneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the first digit band spinner item is selected, change the layout's background color to match the selected color
                bandOneLayout.setBackgroundColor(getResources().getColor(digitColors[pos]));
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
                bandTwoLayout.setBackgroundColor(getResources().getColor(digitColors[pos]));
                updateResult(); // Update the result text
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No action needed
            }
        });

        bandThreeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the third band spinner item is selected, change the layout's background color to match the selected color
                bandThreeLayout.setBackgroundColor(getResources().getColor(digitColors[pos]));
                updateResult(); // Update the result text
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No action needed
            }
        });

        // The multiplier spinner has 12 entries, so its colour comes from multiplierColors; a
        // ten-entry digit table would not cover gold and silver.
        bandFourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the fourth band spinner item is selected, change the layout's background color to match the selected color
                bandFourLayout.setBackgroundColor(getResources().getColor(multiplierColors[pos]));
                updateResult(); // Update the result text
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // No action needed
            }
        });

        // Tolerance positions index toleranceColors here, and updateResult reads toleranceValues
        // at the same position.
        bandFiveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // When the fifth band; tolerance spinner item is selected, change the layout's background color to match the selected color
                bandFiveLayout.setBackgroundColor(getResources().getColor(toleranceColors[pos]));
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Binds the views for the fragment.
     * @param view The fragment's root view.
     */
    private void bindViews(View view) {
        // Every field below must be bound here before setUpAdapters, setUpListeners or
        // updateResult dereference it; the IDs come from the five-band layout.
        resultText = view.findViewById(R.id.tv_result);
        toleranceText = view.findViewById(R.id.tv_tolerance);
        bandOneSpinner = view.findViewById(R.id.spn_band_1);
        bandTwoSpinner = view.findViewById(R.id.spn_band_2);
        bandThreeSpinner = view.findViewById(R.id.spn_band_3);
        bandFourSpinner = view.findViewById(R.id.spn_band_4);
        bandFiveSpinner = view.findViewById(R.id.spn_band_5);
        unitSpinner = view.findViewById(R.id.spn_unit);
        bandOneLayout = view.findViewById(R.id.lo_band1);
        bandTwoLayout = view.findViewById(R.id.lo_band2);
        bandThreeLayout = view.findViewById(R.id.lo_band3);
        bandFourLayout = view.findViewById(R.id.lo_band4);
        bandFiveLayout = view.findViewById(R.id.lo_band5);
    }

    /**
     * Updates the result text and tolerance text based on the current resistor value.
     */
    private void updateResult() {
        // Requires every spinner to have a selection inside its array, which the defaults in
        // setUpAdapters provide; a position of -1 for no selection would index outside the arrays.
        double bandOneValue = digitValues[bandOneSpinner.getSelectedItemPosition()];
        double bandTwoValue = digitValues[bandTwoSpinner.getSelectedItemPosition()];
        double bandThreeValue = digitValues[bandThreeSpinner.getSelectedItemPosition()];
        double bandFourValue = multiplierValues[bandFourSpinner.getSelectedItemPosition()];
        double unitValue = unitValues[unitSpinner.getSelectedItemPosition()];
        // The three digits form a number from 0 to 999, scaled by the multiplier and the unit
        // factor, then narrowed to float. Example: Yellow, Violet, Black, Red in kΩ gives (400 +
        // 70 + 0) * 100 * 0.001 = 47.0.
        resultValue = (float) (((bandOneValue * 100) + (bandTwoValue * 10) + bandThreeValue ) * bandFourValue * unitValue);
        // Values below 1e-7 or above 1e6 use scientific notation, so zero prints as 0.00E+00 and
        // 9-9-9 with a white multiplier in ohms, 999e9, prints as 9.99E+11; exactly 1e6 stays
        // plain.
        if (resultValue < 0.0000001 || resultValue > 1000000) {
            resultText.setText(String.format("%.2E", resultValue));
        }
        else {
            // Float's own string form is used, for example 1000.0; it switches to E notation by
            // itself below 0.001, so 0.0001 shows as 1.0E-4.
            resultText.setText("" + resultValue);
        }
        // Tolerance does not depend on value or unit; position 6 prints " ±5.0%".
        toleranceText.setText(" ±"+toleranceValues[bandFiveSpinner.getSelectedItemPosition()]+"%");
    }

    @Override
    public void onAttach(Context context) {

        // The cast happens only after the type check, so a host without Listener fails at attach
        // time with the exception below.
        super.onAttach(context);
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
        View fragmentView = layoutInflater.inflate(R.layout.fragment_electronic_resistor_5bands, viewGroup, false);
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
