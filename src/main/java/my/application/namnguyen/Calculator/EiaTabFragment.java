package my.application.namnguyen.Calculator;

import unit.converter.calculator.conversion.R;

/**
 * "EIA-96" tab of the SMD resistor screen: two digits 01 to 96 pick the E96 value of that index,
 * round(100 * 10^((n - 1) / 96)), and a letter multiplies it (01C is 100 * 100 = 10 kΩ, 68X is
 * 499 * 0.1 = 49.9 Ω).
 */
public class EiaTabFragment extends SmdTabBaseFragment {
    /** Multiplier letters; the power of ten of each is at the same index in EXPONENTS. */
    private static final String LETTERS = "ZYRXSABHCDEF";
    /**
     * Some letters share a power: Y and R are -2, X and S are -1, B and H are 1. LETTERS and
     * EXPONENTS must stay the same length.
     */
    private static final int[] EXPONENTS = {-3, -2, -2, -1, -1, 0, 1, 1, 2, 3, 4, 5};

    public EiaTabFragment() {
        super(EiaTabListener.class, R.layout.fragment_smd_eia96);
    }

    @Override
    void updateResult() {
        String code = code();
        // The code must be exactly two digits and one character. Lower-case letters are not in
        // LETTERS and give -1.
        int letter = code.matches("\\d\\d.") ? LETTERS.indexOf(code.charAt(2)) : -1;
        // Index 0 marks a rejected code and leads to NaN below.
        int index = letter < 0 ? 0 : Integer.parseInt(code.substring(0, 2));
        double ohms = index < 1 || index > 96 ? Double.NaN
                : Math.round(100 * Math.pow(10, (index - 1) / 96.0)) * Math.pow(10, EXPONENTS[letter]);
        show(R.id.tv_value, format(ohms, OHMS));
    }

    public interface EiaTabListener { }
}
