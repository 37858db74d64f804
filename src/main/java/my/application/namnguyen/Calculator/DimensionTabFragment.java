package my.application.namnguyen.Calculator;

import unit.converter.calculator.conversion.R;

/**
 * "Dimension" tab of the SMD capacitor screen: the chosen tantalum case size shows its metric
 * code and its length × width × height in mm.
 */
public class DimensionTabFragment extends SmdTabBaseFragment {
    /**
     * SIZES, METRIC and MM are read at the same index, so they must keep the same length and
     * order.
     */
    private static final String[] SIZES = {"A", "B", "C", "D", "E"};
    private static final String[] METRIC = {"3216-18", "3528-21", "6032-28", "7343-31", "7343-43"};
    /** Length, width and height in mm, by the index of SIZES. */
    private static final double[][] MM = {{3.2, 1.6, 1.6}, {3.5, 2.8, 1.9}, {6.0, 3.2, 2.6}, {7.3, 4.3, 2.9},
            {7.3, 4.3, 4.1}};

    public DimensionTabFragment() {
        super(DimensionTabListener.class, R.layout.fragment_smd_tantalum_dimension, SIZES);
    }

    @Override
    void updateResult() {
        int size = size();
        show(R.id.tv_metric, METRIC[size]);
        // String.format uses the default locale, so the decimal separator follows the device.
        show(R.id.tv_mm, String.format("%.1f × %.1f × %.1f mm", MM[size][0], MM[size][1], MM[size][2]));
    }

    public interface DimensionTabListener { }
}
