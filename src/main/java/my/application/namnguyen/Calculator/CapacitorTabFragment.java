package my.application.namnguyen.Calculator;

import unit.converter.calculator.conversion.R;

/**
 * "Tantalum" tab of the SMD capacitor screen: a voltage letter and a 3-digit pF code (A106 is
 * 10 * 10^6 pF = 10 µF at 10 V).
 */
public class CapacitorTabFragment extends SmdTabBaseFragment {
    /** Voltage letters; the rated voltage of each is at the same index in VOLTAGES. */
    private static final String LETTERS = "eGJACDEVH";
    private static final String[] VOLTAGES = {"2.5", "4", "6.3", "10", "16", "20", "25", "35", "50"};

    public CapacitorTabFragment() {
        super(CapacitorTabListener.class, R.layout.fragment_smd_tantalum);
    }

    @Override
    void updateResult() {
        String code = code();
        // An empty code gives -1, so charAt is never called on it. Letters are case-sensitive: 'e'
        // and 'E' differ.
        int letter = code.isEmpty() ? -1 : LETTERS.indexOf(code.charAt(0));
        // The three characters after the letter decode like a ceramic code. An unknown letter
        // gives NaN, which shows INVALID.
        double pf = letter < 0 ? Double.NaN : decode(code.substring(1), 2);
        show(R.id.tv_value, format(pf, "pF", "nF", "µF", "mF"));
        // A known letter with bad digits also leaves the voltage blank, since pf is then NaN.
        show(R.id.tv_voltage, Double.isNaN(pf) ? "" : VOLTAGES[letter] + " V");
    }

    public interface CapacitorTabListener { }
}
