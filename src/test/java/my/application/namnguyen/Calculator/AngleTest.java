package my.application.namnguyen.Calculator;

import static my.application.namnguyen.Calculator.Screens.open;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class AngleTest {


    private static void click(Angle angle, String text) {
        ArrayList<View> found = new ArrayList<>();
        angle.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void degreesMinutesSecondsGiveDecimalDegreesAndRadian() {
        Angle angle = open(R.id.btn_Angle, Angle.class);
        EditText degrees = angle.findViewById(R.id.edt_degrees);
        degrees.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((EditText) angle.findViewById(R.id.edt_minutes)).setText("15");
        ((EditText) angle.findViewById(R.id.edt_seconds)).setText("36");
        degrees.setText("30");

        assertEquals("30.26", ((EditText) angle.findViewById(R.id.edt_decimal_degrees)).getText().toString());
        assertEquals("0.528", ((EditText) angle.findViewById(R.id.edt_radian)).getText().toString());
    }

    /** Steps of 3 overshoot 100 to 102; the exact target must be what stays drawn. */
    @Test
    public void rotationEndsDrawnAtExactTarget() throws InterruptedException {
        Angle angle = open(R.id.btn_Angle, Angle.class);
        View image = angle.findViewById(R.id.img_angle);
        ((EditText) angle.findViewById(R.id.edt_decimal_degrees)).setText("100");
        click(angle, "Show angle");

        for (int i = 0; i < 500 && image.getRotation() != -100f; i++) {
            Thread.sleep(10);
        }
        assertEquals(-100f, image.getRotation(), 0f);
    }
}
