package my.application.namnguyen.Calculator;

import unit.converter.calculator.conversion.R;

/**
 * "3 digits" tab of the SMD resistor screen: two digits and a power-of-ten digit (472 is 4.7 kΩ),
 * or R as the decimal point (4R7 is 4.7 Ω).
 */
public class SmdResistorTabFragment extends SmdTabBaseFragment {

    public SmdResistorTabFragment() {
        super(SmdResistorTabListener.class, R.layout.fragment_smd_3digits);
    }

    @Override
    void updateResult() {
        // Two significant digits: 472 is 47 × 10^2 = 4700, shown as "4.7 kΩ".
        show(R.id.tv_value, format(decode(code(), 2), OHMS));
    }

    public interface SmdResistorTabListener { }
}
