/*
 * Works out a resistor's value from six color bands picked in spinners, plus a spinner for the
 * display unit. The bands are three significant digits, a multiplier, a tolerance and a
 * temperature coefficient. Each band spinner gets a BandSpinnerAdapter over a matched set of
 * color, name and value arrays. Its listener paints the matching band layout and calls
 * updateResult, which reads every spinner's current position and rewrites the result, tolerance
 * and coefficient texts. The host must implement ResistorFragmentListener, or onAttach throws.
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

public class ElectronicResistor6BandFragment extends Fragment  {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramOne;
    private String paramTwo;

    private ResistorFragmentListener listener;

    private TextView resultText;
    private TextView toleranceText;
    private TextView tcrText;
    private Spinner band1Spinner;
    private Spinner band2Spinner;
    private Spinner band3Spinner;
    private Spinner band4Spinner;
    private Spinner band5Spinner;
    private Spinner band6Spinner;
    private Spinner unitSpinner;

    private LinearLayout bandLayout1;
    private LinearLayout bandLayout2;
    private LinearLayout bandLayout3;
    private LinearLayout bandLayout4;
    private LinearLayout bandLayout5;
    private LinearLayout bandLayout6;

    /**
     * Twelve entries, matched by index with bandColorNames and multiplierValues for band 4, so
     * gold and silver at the end give ×0.1 and ×0.01.
     */
    private int [] multiplierColors ={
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
    * Ten entries kept in step with digitColorNames and digitValues, so one spinner position names
    * the same digit in all three.
    */
   private int [] digitColors ={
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
    * Six entries, index-matched with tempCoefColorNames and tempCoefValues.
    */
   private int [] tempCoefColors ={
            R.color.Electronic_BROWN,
            R.color.Electronic_RED,
            R.color.Electronic_ORANGE,
            R.color.Electronic_YELLOW,
            R.color.Electronic_BLUE,
            R.color.Electronic_VIOLET
    };
    /**
     * Index-matched with toleranceColorNames and toleranceValues; position 6 is gold, which gives
     * 5%.
     */
    private int [] toleranceColors ={
            R.color.Electronic_BROWN,
            R.color.Electronic_RED,
            R.color.Electronic_GREEN,
            R.color.Electronic_BLUE,
            R.color.Electronic_VIOLET,
            R.color.Electronic_GRAY,
            R.color.Electronic_GOLD,
            R.color.Electronic_SILVER
    };
    private String [] bandColorNames ={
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
    private String [] digitColorNames ={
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
    private String [] toleranceColorNames ={
            "Brown",
            "Red",
            "Green",
            "Blue",
            "Violet",
            "Gray",
            "Gold",
            "Silver"
    };
    private String [] tempCoefColorNames ={
            "Brown",
            "Red",
            "Orange",
            "Yellow",
            "Blue",
            "Violet"
    };
    /**
     * Each entry equals its index, so a digit band's value is simply its spinner position.
     */
    private double [] digitValues ={
            0,
            1,2,3,
            4,5,6,
            7,8,9
    };
    /**
     * Parts per million per kelvin, in the order of tempCoefColors; position 1, red, gives 50.
     */
    private double [] tempCoefValues ={
            100,
            50,15,
            25,10,5
    };
    /**
     * Powers of ten for positions 0 to 9, then 0.1 and 0.01; the exponent captions in
     * BandSpinnerAdapter follow this same order.
     */
    private double [] multiplierValues ={
            1.0,
            10.0,
            100.0,
            1000.0,
            10000.0,
            100000.0,
            1E06,
            1E07,
            1E08,
            1E09,
            0.1,
            0.01
    };
    /**
     * Percent values shown after "±", in the order of toleranceColors.
     */
    private double [] toleranceValues ={
            1,
            2,
            0.5,
            0.25,
            0.1,
            0.05,
            5,
            10
    };

    private String [] digitLabels ={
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
     * Kept in step with unitFactors; the unit spinner starts at position 1, plain ohms.
     */
    private String [] unitNames ={
           "mΩ",
            "Ω",
            "kΩ",
            "MΩ",
            "GΩ"
    };
    /**
     * Multiplying a value in ohms by the factor gives the chosen unit: 1000 Ω in kΩ is 1000 ×
     * 0.001 = 1, and 1 Ω in mΩ is 1 × 1000 = 1000.
     */
    private double [] unitFactors ={
            1000.0,
            1.0,
            0.001,
            0.000001,
            0.000000001
    };
    /**
     * Last computed value in the chosen unit, held as a float, so it carries only about seven
     * significant digits.
     */
    private float resultValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface stops the attach with a RuntimeException.
        if (context instanceof ResistorFragmentListener) {
            listener = (ResistorFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle both strings stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_electronic_resistor_6bands, container, false);
        resultText = view.findViewById(R.id.tv_result);
        toleranceText = view.findViewById(R.id.tv_tolerance);
        tcrText =view.findViewById(R.id.tv_tcr);
        band1Spinner=view.findViewById(R.id.spn_band_1);
        band2Spinner=view.findViewById(R.id.spn_band_2);
        band3Spinner=view.findViewById(R.id.spn_band_3);
        band4Spinner=view.findViewById(R.id.spn_band_4);
        band5Spinner=view.findViewById(R.id.spn_band_5);
        band6Spinner=view.findViewById(R.id.spn_band_6);
        unitSpinner=view.findViewById(R.id.spn_unit);
        bandLayout1=view.findViewById(R.id.lo_band1);
        bandLayout2=view.findViewById(R.id.lo_band2);
        bandLayout3=view.findViewById(R.id.lo_band3);
        bandLayout4=view.findViewById(R.id.lo_band4);
        bandLayout5=view.findViewById(R.id.lo_band5);
        bandLayout6=view.findViewById(R.id.lo_band6);

        // One adapter per band; the label string picks the caption format in BandSpinnerAdapter,
        // and the unit adapter passes null colors and values because its "Unit" rows never read
        // them.
        BandSpinnerAdapter spinnerAdapter1 = new BandSpinnerAdapter(this.getContext(), digitColors , digitColorNames,digitValues,"1st significant digit = ");
        BandSpinnerAdapter spinnerAdapter2 = new BandSpinnerAdapter(this.getContext(), digitColors , digitColorNames,digitValues,"2nd significant digit = ");
        BandSpinnerAdapter spinnerAdapter3 = new BandSpinnerAdapter(this.getContext(), digitColors , digitColorNames,digitValues,"3nd significant digit = ");
        BandSpinnerAdapter spinnerAdapter4 = new BandSpinnerAdapter(this.getContext(), multiplierColors , bandColorNames, multiplierValues, "Multiplier = ");
        BandSpinnerAdapter spinnerAdapter5 = new BandSpinnerAdapter(this.getContext(), toleranceColors , toleranceColorNames,toleranceValues,"Tolerance = ± ");
        BandSpinnerAdapter unitAdapter =new BandSpinnerAdapter(this.getContext(),null,unitNames,null,"Unit");
        BandSpinnerAdapter spinnerAdapter6 = new BandSpinnerAdapter(this.getContext(), tempCoefColors , tempCoefColorNames,tempCoefValues,"Temperature coefficient (ppm/K) = ");
        band1Spinner.setAdapter(spinnerAdapter1);
        band2Spinner.setAdapter(spinnerAdapter2);
        band3Spinner.setAdapter(spinnerAdapter3);
        band4Spinner.setAdapter(spinnerAdapter4);
        band5Spinner.setAdapter(spinnerAdapter5);
        band6Spinner.setAdapter(spinnerAdapter6);
        unitSpinner.setAdapter(unitAdapter);
        // Defaults are brown, black, black, brown, gold, red in Ω: (1×100 + 0×10 + 0) × 10 × 1.0 =
        // 1000 Ω at ±5% and 50 ppm/K.
        band1Spinner.setSelection(1);
        band2Spinner.setSelection(0);
        band3Spinner.setSelection(0);
        band4Spinner.setSelection(1);
        band5Spinner.setSelection(6);
        band6Spinner.setSelection(1);
        unitSpinner.setSelection(1);

        // Each digit and multiplier listener indexes its own color array with the selected
        // position and then recomputes, so the band color and the result follow the spinner
        // together.
        band1Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bandLayout1.setBackgroundColor(getResources().getColor(digitColors[position]));
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        band2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bandLayout2.setBackgroundColor(getResources().getColor(digitColors[position]));
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        band3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bandLayout3.setBackgroundColor(getResources().getColor(digitColors[position]));
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        band4Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bandLayout4.setBackgroundColor(getResources().getColor(multiplierColors[position]));
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        band5Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bandLayout5.setBackgroundColor(getResources().getColor(toleranceColors[position]));
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only this band's color and the coefficient text change; it reads the spinner's own
        // selection, which equals position, and skips updateResult because the coefficient does
        // not enter the value.
        band6Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bandLayout6.setBackgroundColor(getResources().getColor(tempCoefColors[band6Spinner.getSelectedItemPosition()]));
                tcrText.setText("  (" + (int)tempCoefValues[band6Spinner.getSelectedItemPosition()] + " ppm/K)");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A unit change alters only the scale factor, so the listener just recomputes.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateResult();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Fills the texts as soon as the view exists, from the selections set above, without
        // waiting for a selection callback.
        updateResult();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment leaves it.
        listener = null;
    }

    /**
     * Needs the views and adapters from onCreateView, since it reads every spinner's position and
     * writes all three texts.
     */
    private void updateResult(){
        // Value = (d1·100 + d2·10 + d3) × multiplier × unit factor; orange, orange, black, red in
        // kΩ gives (300 + 30 + 0) × 100 × 0.001 = 33.0.
        resultValue = (float)(((digitValues[band1Spinner.getSelectedItemPosition()]*100)+(digitValues[band2Spinner.getSelectedItemPosition()]*10)+digitValues[band3Spinner.getSelectedItemPosition()]) * multiplierValues[band4Spinner.getSelectedItemPosition()]  * unitFactors[unitSpinner.getSelectedItemPosition()]);
        // Very small or very large values, zero included, use two-decimal scientific notation; 999
        // with the 1E09 multiplier in Ω shows 9.99E+11.
        if (resultValue < 0.0000001 || resultValue > 1000000 ) {
            resultText.setText(String.format("%.2E",resultValue));
        }
        else resultText.setText(""+resultValue);
        // Tolerance comes from band 5 and the coefficient from band 6; neither changes
        // resultValue.
        toleranceText.setText(" ±"+toleranceValues[band5Spinner.getSelectedItemPosition()] + "%");
        tcrText.setText("  (" + (int)tempCoefValues[band6Spinner.getSelectedItemPosition()] + " ppm/K)");
    }




    /**
     * Declares no methods; the host only has to implement it to pass onAttach.
     */
    public interface ResistorFragmentListener {
    }
}
