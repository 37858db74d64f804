package my.application.namnguyen.Calculator;

import static my.application.namnguyen.Calculator.Screens.keyboard;
import static my.application.namnguyen.Calculator.Screens.open;
import static my.application.namnguyen.Calculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unit.converter.calculator.conversion.R;

/**
 * Length, Speed, Weight, Volume, Temperature and Pressure, each opened from its start-screen
 * button: touching a box and typing shows the value in the other units, and Back returns to the
 * start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterScreens1Test {

    private static String shown(Activity screen, int boxId) {
        return ((EditText) screen.findViewById(boxId)).getText().toString();
    }

    private static void assertBackOpensConversion(Activity screen) {
        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(Conversion.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void length() {
        Activity screen = open(R.id.btn_Length, Length.class);
        type(screen, R.id.edt_km, "1.5");
        assertEquals("1500.0000000", shown(screen, R.id.edt_m));
        assertBackOpensConversion(screen);
    }

    @Test
    public void speed() {
        Activity screen = open(R.id.btn_Speed, Speed.class);
        type(screen, R.id.edt_km_hour, "36");
        assertEquals("10.0000000", shown(screen, R.id.edt_m_sec));
        assertBackOpensConversion(screen);
    }

    @Test
    public void weight() {
        Activity screen = open(R.id.btn_Weight, Weight.class);
        type(screen, R.id.edt_kg, "2");
        assertEquals("4.4092460", shown(screen, R.id.edt_lb));
        assertBackOpensConversion(screen);
    }

    @Test
    public void volume() {
        Activity screen = open(R.id.btn_Volume, Volume.class);
        type(screen, R.id.edt_liter, "2");
        assertEquals("0.0706294", shown(screen, R.id.edt_cubic_foot));
        assertBackOpensConversion(screen);
    }

    @Test
    public void temperature() {
        Activity screen = open(R.id.btn_Temperature, Temperature.class);
        type(screen, R.id.edt_Celcius, "100");
        assertEquals("212.000", shown(screen, R.id.edt_Fahrenheit));
        assertEquals("373.150", shown(screen, R.id.edt_Kelvin));
        assertBackOpensConversion(screen);
    }

    @Test
    public void pressure() {
        Activity screen = open(R.id.btn_Pressure, Pressure.class);
        type(screen, R.id.edt_bar, "1");
        assertEquals("14.5037700", shown(screen, R.id.edt_psi));
        assertBackOpensConversion(screen);
    }

    /**
     * In landscape: a lone minus sign is skipped until a number follows, a plus sign can't be
     * typed, and touching another box clears every box and hint.
     */
    @Test
    @Config(qualifiers = "land")
    public void temperatureSkipsPartialInputAndTouchClears() {
        Activity screen = open(R.id.btn_Temperature, Temperature.class);
        EditText celsius = type(screen, R.id.edt_Celcius, "-");
        assertEquals("", shown(screen, R.id.edt_Fahrenheit));
        celsius.setText("");
        keyboard(celsius, "+");
        assertEquals("", shown(screen, R.id.edt_Celcius));
        keyboard(celsius, "-40");
        assertEquals("-40.000", shown(screen, R.id.edt_Fahrenheit));
        type(screen, R.id.edt_Kelvin, "");
        assertEquals("", shown(screen, R.id.edt_Celcius));
        assertEquals("", shown(screen, R.id.edt_Fahrenheit));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_Fah_hint)).getText().toString());
    }
}
