/*
 * Drives three reference-table screens, each opened through the start screen's button. Every test
 * picks a spinner row with pick and then reads the selected spinner items or TextViews. The screen
 * field holds the activity of the running test. The class-wide system property is set before any
 * test in this class builds an activity.
 */
package my.application.namnguyen.Calculator;

import static my.application.namnguyen.Calculator.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unit.converter.calculator.conversion.R;

/** Wrench, Cooking volume and AWG: pick a row in one spinner and read what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTablesTest {

    /**
     * Robolectric's spinner calls the listener on every setSelection, even to the row already
     * shown, so the screen's mirrored spinner listeners would echo forever; a real spinner calls it
     * only on a change.
     */
    @BeforeClass
    public static void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void clearSpinnerSelection() {
        // Cleared after the class so that test classes run later in the same JVM keep
        // Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Assigned at the start of every test; pick, selected and shown read it and would throw
     * NullPointerException if called before that.
     */
    private Activity screen;


    private void pick(int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Idling runs what is queued on the main looper, so the selection listener and any
        // mirrored spinner updates finish before the assertions read the screen.
        shadowOf(getMainLooper()).idle();
    }

    private String selected(int spinner) {
        // The cast assumes the spinner's adapter holds Strings; any other item type throws
        // ClassCastException here.
        return (String) ((Spinner) screen.findViewById(spinner)).getSelectedItem();
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * This overload searches a given row view, such as a ListView child, instead of the activity.
     */
    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void wrenchPairsInchWithMillimetres() {
        screen = open(R.id.btn_wrench, Wrench.class);
        pick(R.id.spn_Imperial, 9);
        // Picking an inch row moves the metric spinner to the matching size: ¼ in × 25.4 = 6.35
        // mm.
        assertEquals("¼ 6.35", selected(R.id.spn_Imperial) + " " + selected(R.id.spn_Metric));
        pick(R.id.spn_Imperial, 7);
        // 15/64 in × 25.4 = 5.953 mm, which is expected as 5.95.
        assertEquals("¹⁵⁄₆₄ 5.95", selected(R.id.spn_Imperial) + " " + selected(R.id.spn_Metric));
        pick(R.id.spn_Imperial, 81);
        assertEquals("2\u215b 53.98", selected(R.id.spn_Imperial) + " " + selected(R.id.spn_Metric));
    }

    @Test
    public void cookingVolumeShowsUsAndMetric() {
        screen = open(R.id.btn_Cooking_Volume, Cooking_Volume.class);
        pick(R.id.spn_Volume, 4);
        // One US cup is 8 US fluid ounces, or about 236.6 mL, and both unit spinners follow the
        // volume spinner.
        assertEquals("1 cup (US)", selected(R.id.spn_Volume));
        assertEquals("8 ounce", selected(R.id.spn_US_Units));
        assertEquals("236.6 milliliters", selected(R.id.spn_Metric_Units));
        pick(R.id.spn_Volume, 18);
        assertEquals("1 milliliter", selected(R.id.spn_Metric_Units));

        // Reads the first child the ListView has laid out, so this relies on layout having
        // happened during setup.
        View row = ((ListView) screen.findViewById(R.id.lv_Cooking)).getChildAt(0);
        assertEquals("1 tea spoon (US) 1/6 ounce 4.929 milliliters",
                shown(row, R.id.tv_Volume) + " " + shown(row, R.id.tv_US) + " " + shown(row, R.id.tv_Metric));
    }

    @Test
    public void awgShowsDiameterAndCrossSection() {
        screen = open(R.id.btn_AWG, AWG.class);
        pick(R.id.spn_AWG, 13);
        assertEquals("10", selected(R.id.spn_AWG));
        // The three fields must agree with each other: 2.588 mm / 25.4 = 0.1019 in, and π/4 ×
        // 2.588² ≈ 5.26 mm².
        assertEquals("2.588 0.1019 5.261", shown(R.id.tv_AWG_mm) + " " + shown(R.id.tv_AWG_inch) + " " + shown(R.id.tv_AWG_area));
        pick(R.id.spn_AWG, 0);
        assertEquals("11.68", shown(R.id.tv_AWG_mm));
        pick(R.id.spn_AWG, 43);
        // The value is parsed and compared within 0.00005, so formatting variants such as 0.07990
        // still pass.
        assertEquals(0.0799, Double.parseDouble(shown(R.id.tv_AWG_mm)), 0.00005);
    }
}
