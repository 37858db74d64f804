package my.application.namnguyen.Calculator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter of the tab screens. kind picks the screen, "Hole_Res", "SMD_Res" or "SMD_Cap", and
 * the page at each position is the fragment of that tab; count is the number of tabs.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private int count;
    private String kind;

    public TabPagerAdapter(FragmentManager fm, int count, String kind) {
        super(fm);
        // count pages are asked for. Positions beyond the tabs of kind fall to the default below.
        this.count = count;
        this.kind = kind;
    }

    @Override
    public Fragment getItem(int position) {
        // The key joins kind and position: "SMD_Res" with 2 is "SMD_Res2".
        switch (kind + position) {
            case "Hole_Res0": return new FourBandResistorFragment();
            case "Hole_Res1": return new FiveBandResistorFragment();
            case "Hole_Res2": return new ElectronicResistor6BandFragment();
            case "SMD_Res0": return new SmdResistorTabFragment();
            case "SMD_Res1": return new DigitTabFragment();
            case "SMD_Res2": return new EiaTabFragment();
            case "SMD_Res3": return new SmdTabFragment();
            case "SMD_Cap0": return new CeramicTabFragment();
            case "SMD_Cap1": return new CapacitorTabFragment();
            // Any other key, including an unknown kind, also gives this tab.
            default: return new DimensionTabFragment(); // "SMD_Cap2"
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
