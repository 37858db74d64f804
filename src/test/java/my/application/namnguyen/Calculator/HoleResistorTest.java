/*
 * Opens the resistor colour-band screen, switches its ViewPager between the four-, five- and
 * six-band fragments by clicking tabs, and reads each fragment's result views for the default
 * colours. tap clicks a tab, checks that the pager followed, and returns the root view of the
 * fragment of the asked class. back clicks the first child of the pager's parent and checks that
 * Conversion is started.
 */
package my.application.namnguyen.Calculator;

import static android.os.Looper.getMainLooper;
import static my.application.namnguyen.Calculator.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class HoleResistorTest {


    /**
     * Taps tab i and returns the view of the fragment of type page. The pager makes the page at
     * once; the looper is not idled here, as its frames move the clock towards the screens'
     * delayed banner set-up.
     */
    static View tap(AppCompatActivity screen, int i, Class<? extends Fragment> page) {
        // The TabLayout's child 0 is the strip that holds the tab views, so child i of that strip
        // is tab i.
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        // Confirms that the tab click moved the pager before the fragment is looked up.
        assertEquals(i, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        // The fragment manager can hold the neighbouring pages as well, so the page is matched by
        // class rather than by list position.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails with the class name when no fragment of that class exists.
        throw new AssertionError(page + " not shown");
    }

    /** Clicks the back button and checks that it starts the start screen. */
    static void back(AppCompatActivity screen) {
        ((ViewGroup) screen.findViewById(R.id.pager).getParent()).getChildAt(0).performClick();
        // Checks only the first start recorded after the click.
        assertEquals(Conversion.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static String text(View page, int id) {
        // Reads from the fragment's view, not from the activity.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void bandTabsShowTheirResults() {
        ElectronicHoleResistor screen = open(R.id.btn_hole_Res, ElectronicHoleResistor.class);
        View four = tap(screen, 0, FourBandResistorFragment.class);
        // The default bands give 1000.0 with a tolerance of ±5.0%; unit row 2 then shows the same
        // value as 1.0.
        assertEquals("1000.0", text(four, R.id.tv_result));
        assertEquals(" ±5.0%", text(four, R.id.tv_tolerance));
        ((Spinner) four.findViewById(R.id.spn_unit)).setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertEquals("1.0", text(four, R.id.tv_result));

        View five = tap(screen, 1, FiveBandResistorFragment.class);
        assertEquals("1000.0", text(five, R.id.tv_result));

        View six = tap(screen, 2, ElectronicResistor6BandFragment.class);
        assertEquals("1000.0", text(six, R.id.tv_result));
        // The six-band page also shows the temperature coefficient text.
        assertEquals("  (50 ppm/K)", text(six, R.id.tv_tcr));

        ViewPager pager = screen.findViewById(R.id.pager);
        // Moving the pager directly must also move the tab selection, which is checked after the
        // looper runs.
        pager.setCurrentItem(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ((TabLayout) screen.findViewById(R.id.tablayout)).getSelectedTabPosition());
        back(screen);
    }
}
