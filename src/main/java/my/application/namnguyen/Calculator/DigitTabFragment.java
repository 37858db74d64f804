package my.application.namnguyen.Calculator;

import unit.converter.calculator.conversion.R;

/**
 * "4 digits" tab of the SMD resistor screen: three digits and a power-of-ten digit (1002 is
 * 10 kΩ), or R as the decimal point (10R0 is 10 Ω).
 */
public class DigitTabFragment extends SmdTabBaseFragment {

    public DigitTabFragment() {
        super(DigitTabListener.class, R.layout.fragment_smd_4digits);
    }

    @Override
    void updateResult() {
        // Three significant digits: 1002 is 100 × 10^2 = 10000, shown as "10 kΩ".
        show(R.id.tv_value, format(decode(code(), 3), OHMS));
    }

    public interface DigitTabListener { }
}
