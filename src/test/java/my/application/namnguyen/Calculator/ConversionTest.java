/*
 * Checks the start screen. Its two toggle buttons switch the ViewFlipper between the common page
 * (child 0) and the engineering page (child 1), keep only the pressed toggle checked, and make
 * only that page's buttons visible. Other buttons start the Length screen and the calculator. A
 * landscape run checks that the alternate layouts still give the flipper two pages and the
 * calculator its back-to-conversion button.
 */
package my.application.namnguyen.Calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    private static String started(Conversion activity) {
        // getNextStartedActivity takes the oldest recorded started intent off the queue, so
        // successive calls see successive starts; with none recorded it returns null and this line
        // throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void togglesFlipPagesAndButtonsOpenScreens() {
        Conversion activity = Robolectric.buildActivity(Conversion.class).setup().get();
        ViewFlipper flipper = activity.findViewById(R.id.vf_vf);
        ToggleButton common = activity.findViewById(R.id.tb_Common);
        ToggleButton engineering = activity.findViewById(R.id.tb_Engineering);

        engineering.performClick();
        assertEquals(1, flipper.getDisplayedChild());
        assertTrue(engineering.isChecked());
        assertFalse(common.isChecked());
        // isShown also checks ancestors, so a button on the hidden flipper page reports false even
        // though it exists.
        assertTrue(activity.findViewById(R.id.btn_AWG).isShown());
        assertFalse(activity.findViewById(R.id.btn_Length).isShown());

        common.performClick();
        assertEquals(0, flipper.getDisplayedChild());
        assertTrue(common.isChecked());
        assertFalse(engineering.isChecked());
        assertTrue(activity.findViewById(R.id.btn_Length).isShown());

        activity.findViewById(R.id.btn_Length).performClick();
        assertEquals(Length.class.getName(), started(activity));
        activity.findViewById(R.id.tb_Calculator).performClick();
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeLayoutsHoldTheSameViews() {
        Conversion activity = Robolectric.buildActivity(Conversion.class).setup().get();
        // The landscape layout must keep both pages in the flipper.
        assertEquals(2, ((ViewFlipper) activity.findViewById(R.id.vf_vf)).getChildCount());
        activity.findViewById(R.id.tb_Calculator).performClick();
        MainActivity calculator = Robolectric.buildActivity(MainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // findViewById gives null when the landscape layout lacks the id.
        assertNotNull(calculator.findViewById(R.id.btnToConversion));
    }
}
