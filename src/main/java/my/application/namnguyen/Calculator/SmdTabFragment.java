package my.application.namnguyen.Calculator;

import unit.converter.calculator.conversion.R;

/**
 * "Dimension" tab of the SMD resistor screen: the chosen chip package size (inch code) shows its
 * metric code and its length × width in mm and in inches.
 */
public class SmdTabFragment extends SmdTabBaseFragment {
    /**
     * SIZES, METRIC and MM are read at the same index, so they must keep the same length and
     * order.
     */
    private static final String[] SIZES = {"0201", "0402", "0603", "0805", "1206", "1210", "1812", "2010", "2512"};
    private static final String[] METRIC = {"0603", "1005", "1608", "2012", "3216", "3225", "4532", "5025", "6332"};
    /** Length and width in mm, by the index of SIZES. */
    private static final double[][] MM = {{0.6, 0.3}, {1.0, 0.5}, {1.6, 0.8}, {2.0, 1.25}, {3.2, 1.6},
            {3.2, 2.5}, {4.5, 3.2}, {5.0, 2.5}, {6.3, 3.2}};

    public SmdTabFragment() {
        super(SmdTabListener.class, R.layout.fragment_smd_dimension, SIZES);
    }

    @Override
    void updateResult() {
        int size = size();
        show(R.id.tv_metric, METRIC[size]);
        // %.2f keeps both decimals of widths such as 1.25.
        show(R.id.tv_mm, String.format("%.2f × %.2f mm", MM[size][0], MM[size][1]));
        // 25.4 mm to the inch: 0805 is 2.0 × 1.25 mm, shown as 0.079 × 0.049 in.
        show(R.id.tv_inch, String.format("%.3f × %.3f in", MM[size][0] / 25.4, MM[size][1] / 25.4));
    }

    public interface SmdTabListener { }
}
