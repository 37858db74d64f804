package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
// SCAFFOLD
public class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm, int count, String kind) { super(fm); }
    public Fragment getItem(int position) { return null; }
    public int getCount() { return 0; }
}
