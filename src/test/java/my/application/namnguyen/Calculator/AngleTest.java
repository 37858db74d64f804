/*
 * Robolectric tests of the Angle screen. Each test opens the screen from the start screen with
 * Screens.open, touches the box it will type into, sets text and reads the boxes the screen fills
 * in return. The cases cover degrees, minutes and seconds to decimal degrees and radians, the
 * reverse with rounding and sign, a German locale, and the rotation of the angle image after the
 * Show angle button. The rotation test polls the main looper with real sleeps until the image
 * stops at its target.
 */
package my.application.namnguyen.Calculator;

import static my.application.namnguyen.Calculator.Screens.open;
import static my.application.namnguyen.Calculator.Screens.touch;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class AngleTest {


    /**
     * Clicks the first view in the window whose text contains the given text; if none matches,
     * found.get(0) throws and the test fails.
     */
    private static void click(Angle angle, String text) {
        ArrayList<View> found = new ArrayList<>();
        angle.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void degreesMinutesSecondsGiveDecimalDegreesAndRadian() {
        Angle angle = open(R.id.btn_Angle, Angle.class);
        EditText degrees = angle.findViewById(R.id.edt_degrees);
        touch(degrees);
        ((EditText) angle.findViewById(R.id.edt_minutes)).setText("15");
        ((EditText) angle.findViewById(R.id.edt_seconds)).setText("36");
        degrees.setText("30");

        // 15 minutes is 0.25° and 36 seconds is 0.01°, so 30.26°; times π/180 that is 0.52814,
        // shown as 0.528.
        assertEquals("30.26", ((EditText) angle.findViewById(R.id.edt_decimal_degrees)).getText().toString());
        assertEquals("0.528", ((EditText) angle.findViewById(R.id.edt_radian)).getText().toString());
    }

    /** Empty minutes and seconds count as 0, and the boxes get a '.' that they read back in any locale. */
    @Test
    @Config(qualifiers = "de")
    public void degreesAloneGiveDecimalDegreesInAnyLocale() {
        Angle angle = open(R.id.btn_Angle, Angle.class);
        EditText degrees = angle.findViewById(R.id.edt_degrees);
        touch(degrees);
        degrees.setText("30");

        // 30 × π/180 = 0.5236, shown as 0.524.
        assertEquals("30.00", ((EditText) angle.findViewById(R.id.edt_decimal_degrees)).getText().toString());
        assertEquals("0.524", ((EditText) angle.findViewById(R.id.edt_radian)).getText().toString());
    }

    /**
     * Joins the degree, minute and second boxes with single spaces, for comparing against a case's
     * expected text.
     */
    private static String dms(Angle angle) {
        return ((EditText) angle.findViewById(R.id.edt_degrees)).getText() + " "
                + ((EditText) angle.findViewById(R.id.edt_minutes)).getText() + " "
                + ((EditText) angle.findViewById(R.id.edt_seconds)).getText();
    }

    /** The parts come from the rounded whole seconds, each with the input's sign. */
    @Test
    public void decimalDegreesAndRadianGiveRoundedSeconds() {
        Angle angle = open(R.id.btn_Angle, Angle.class);
        EditText decimal = angle.findViewById(R.id.edt_decimal_degrees);
        touch(decimal);
        // 0.9999° is 3599.64 s, which rounds to 3600 s and so carries up to 1 0 0 rather than 0 59
        // 60.
        String[][] cases = {{"12.51", "12 30 36"}, {"0.9999", "1 0 0"}, {"-12.51", "-12 -30 -36"},
                {"30.26", "30 15 36"}};
        for (String[] c : cases) {
            decimal.setText(c[0]);
            assertEquals(c[0], c[1], dms(angle));
        }

        ((Spinner) angle.findViewById(R.id.spn_radian_unit)).setSelection(1);
        EditText radian = angle.findViewById(R.id.edt_radian);
        touch(radian);
        // 1 21 0 is 1.35°, so 0.0075 in the radian unit at index 1 must come to 1.35° here.
        radian.setText("0.0075");
        assertEquals("1 21 0", dms(angle));
    }

    /** Steps of 3 overshoot 100 to 102; the exact target must be what stays drawn. */
    @Test
    public void rotationEndsDrawnAtExactTarget() throws InterruptedException {
        Angle angle = open(R.id.btn_Angle, Angle.class);
        View image = angle.findViewById(R.id.img_angle);
        ((EditText) angle.findViewById(R.id.edt_decimal_degrees)).setText("100");
        click(angle, "Show angle");

        // Waits up to 500 rounds of 10 ms, running queued main-thread work each round, and stops
        // as soon as the rotation reads -100.
        for (int i = 0; i < 500 && image.getRotation() != -100f; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The image turns by the negative of the entered degrees, so 100 is expected as -100.
        assertEquals(-100f, image.getRotation(), 0f);
    }
}
