package my.application.namnguyen.Calculator;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

import unit.converter.calculator.conversion.R;

/**
 * Common part of the SMD resistor and capacitor tabs. Each tab names its own listener interface,
 * which the host activity must implement, and its own layout. The layout holds either a code box
 * edt_code or a size spinner spn_size, and the tab's result is shown again whenever either
 * changes. The decoding and formatting that several tabs share are here too.
 */
public abstract class SmdTabBaseFragment extends Fragment {
    /** Shown in place of a value when the typed code does not fit the tab. */
    static final String INVALID = "Invalid code";
    static final String[] OHMS = {"Ω", "kΩ", "MΩ", "GΩ"};
    /**
     * Up to six decimals with no trailing zeros, so 4.7 is not "4.700000" and 49.900000000000006
     * shows as 49.9. Symbols follow the default locale.
     */
    private static final DecimalFormat NUMBER = new DecimalFormat("0.######");

    private final Class<?> listenerType;
    private final int layoutId;
    /** Choices of spn_size, for the tabs that have one. */
    private final String[] sizes;
    private View fragmentView;
    private EditText codeEdit;
    private Spinner sizeSpinner;

    /**
     * Tabs with a code box pass no sizes, which leaves an empty array.
     */
    SmdTabBaseFragment(Class<?> listenerType, int layoutId, String... sizes) {
        this.listenerType = listenerType;
        this.layoutId = layoutId;
        this.sizes = sizes;
    }

    /**
     * Value of a marking of digits significant digits and a power-of-ten digit (472 is 47 * 10^2 =
     * 4700), or of digits + 1 characters with one R as the decimal point (4R7 is 4.7). Any other
     * code, an empty one included, gives NaN.
     */
    static double decode(String code, int digits) {
        // The length check counts the R, and the regex allows at most one R. "4R7" is 4.7, "R47"
        // is 0.47, "47R" is 47.
        if (code.length() != digits + 1 || !code.matches("\\d*R?\\d*")) {
            return Double.NaN;
        }
        if (code.contains("R")) {
            return Double.parseDouble(code.replace('R', '.'));
        }
        // Subtracting '0' turns the last digit into its power, so a final 9 multiplies by 10^9.
        return Integer.parseInt(code.substring(0, digits)) * Math.pow(10, code.charAt(digits) - '0');
    }

    /**
     * Writes value in the largest of units (each 1000 times the one before) that keeps it at 1 or
     * more: 4700 in Ω, kΩ, MΩ, GΩ is "4.7 kΩ". NaN gives INVALID.
     */
    static String format(double value, String... units) {
        if (Double.isNaN(value)) {
            return INVALID;
        }
        int unit = 0;
        // The loop never passes the last unit, so huge values stay in the largest unit. Values
        // below 1 stay in the first unit: 0.47 is "0.47 Ω".
        while (unit < units.length - 1 && value >= 1000) {
            value /= 1000;
            unit++;
        }
        return NUMBER.format(value) + " " + units[unit];
    }

    /** Shows the tab's result for the current code or size. */
    abstract void updateResult();

    String code() {
        // Only for tabs with edt_code; elsewhere codeEdit is null.
        return codeEdit.getText().toString();
    }

    int size() {
        // Only for tabs with spn_size; elsewhere sizeSpinner is null.
        return sizeSpinner.getSelectedItemPosition();
    }

    /** Sets the text of the TextView id in this tab's layout. */
    void show(int id, String text) {
        ((TextView) fragmentView.findViewById(id)).setText(text);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the tab's listener, or attaching fails at once.
        if (!listenerType.isInstance(context)) {
            throw new RuntimeException(context + " must implement " + listenerType.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        fragmentView = inflater.inflate(layoutId, container, false);
        codeEdit = fragmentView.findViewById(R.id.edt_code);
        sizeSpinner = fragmentView.findViewById(R.id.spn_size);
        // A layout without edt_code must have spn_size, or setAdapter below throws
        // NullPointerException.
        if (codeEdit != null) {
            codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit recomputes the result, so partial codes show INVALID while
                    // typing.
                    updateResult();
                }
            });
        } else {
            sizeSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, sizes));
            sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    updateResult();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });
        }
        // Shows a result before any input: INVALID for the empty code, or the entry at the
        // spinner's selected position.
        updateResult();
        return fragmentView;
    }
}
