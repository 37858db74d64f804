/*
 * Each test opens a converter activity through Screens.open with its start-screen button id,
 * enters text through Screens.type or Screens.keyboard, reads the other boxes as strings, and
 * usually ends by checking that the back control starts Conversion. There are two back helpers
 * because some screens give the back button the id btn_back and others only the label "Back". The
 * expected strings also fix each screen's number format: seven decimals for most boxes, three for
 * temperature and resonance, and two for reactance.
 */
package my.application.namnguyen.Calculator;

import static my.application.namnguyen.Calculator.Screens.keyboard;
import static my.application.namnguyen.Calculator.Screens.open;
import static my.application.namnguyen.Calculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unit.converter.calculator.conversion.R;

/**
 * Length, Speed, Weight, Volume, Temperature, Pressure, Energy, SquareArea, RF power, Resonance and
 * Cap/Inductance, each opened from its start-screen button: touching a box and typing shows the
 * value in the other units, and Back returns to the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterScreensTest {

    /**
     * The cast works for EditText boxes as well, because EditText extends TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds the view whose text is the given label and clicks it.
     */
    private static void clickText(View view, String label) {
        // contentEquals compares against any CharSequence, so styled or editable text still
        // matches the plain label.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            // Depth-first walk that does not stop at the first match: every TextView with the
            // label is clicked. If none matches, nothing is clicked and the caller's next read of
            // the started intent finds none.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    private static void assertBackOpensConversion(Activity screen) {
        screen.findViewById(R.id.btn_back).performClick();
        // Only the first start recorded after the click is checked.
        assertEquals(Conversion.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The same through the button labelled "Back", for screens whose back button has no id.
     */
    private static void assertBackLabelOpensConversion(Activity activity) {
        // The decor view is the root of the whole window, so the search covers every view of the
        // screen.
        clickText(activity.getWindow().getDecorView(), "Back");
        assertEquals(Conversion.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void length() {
        Activity screen = open(R.id.btn_Length, Length.class);
        type(screen, R.id.edt_km, "1.5");
        // 1.5 km is 1500 m, shown with seven decimals.
        assertEquals("1500.0000000", text(screen, R.id.edt_m));
        assertBackOpensConversion(screen);
    }

    @Test
    public void speed() {
        Activity screen = open(R.id.btn_Speed, Speed.class);
        type(screen, R.id.edt_km_hour, "36");
        // 36 km/h divided by 3.6 is 10 m/s.
        assertEquals("10.0000000", text(screen, R.id.edt_m_sec));
        assertBackOpensConversion(screen);
    }

    @Test
    public void weight() {
        Activity screen = open(R.id.btn_Weight, Weight.class);
        type(screen, R.id.edt_kg, "2");
        // 2 kg at about 2.204623 lb per kg is 4.4092460 lb.
        assertEquals("4.4092460", text(screen, R.id.edt_lb));
        assertBackOpensConversion(screen);
    }

    @Test
    public void volume() {
        Activity screen = open(R.id.btn_Volume, Volume.class);
        type(screen, R.id.edt_liter, "2");
        // 2 litres at about 28.3168 litres per cubic foot is 0.0706294.
        assertEquals("0.0706294", text(screen, R.id.edt_cubic_foot));
        assertBackOpensConversion(screen);
    }

    @Test
    public void temperature() {
        Activity screen = open(R.id.btn_Temperature, Temperature.class);
        type(screen, R.id.edt_Celcius, "100");
        // 100 °C gives 100 × 9/5 + 32 = 212 °F and 100 + 273.15 = 373.15 K, each with three
        // decimals.
        assertEquals("212.000", text(screen, R.id.edt_Fahrenheit));
        assertEquals("373.150", text(screen, R.id.edt_Kelvin));
        assertBackOpensConversion(screen);
    }

    @Test
    public void pressure() {
        Activity screen = open(R.id.btn_Pressure, Pressure.class);
        type(screen, R.id.edt_bar, "1");
        // 1 bar is about 14.50377 psi.
        assertEquals("14.5037700", text(screen, R.id.edt_psi));
        assertBackOpensConversion(screen);
    }

    /**
     * In landscape: a lone sign is skipped until a number follows, a second point or a minus after
     * a digit is refused as typed, and touching another box clears every box and hint.
     */
    @Test
    @Config(qualifiers = "land")
    public void temperatureSkipsPartialInputAndTouchClears() {
        Activity screen = open(R.id.btn_Temperature, Temperature.class);
        // A lone minus is not a number yet, so Fahrenheit stays empty instead of showing a value
        // or an error.
        EditText celsius = type(screen, R.id.edt_Celcius, "-");
        assertEquals("", text(screen, R.id.edt_Fahrenheit));
        // The box is emptied before each case so the next keys start from empty text.
        celsius.setText("");
        keyboard(celsius, "+.");
        assertEquals("", text(screen, R.id.edt_Fahrenheit));
        celsius.setText("");
        keyboard(celsius, "+5");
        // +5 °C gives 5 × 1.8 + 32 = 41 °F.
        assertEquals("41.000", text(screen, R.id.edt_Fahrenheit));
        // A second point and a minus after a digit are refused as they are typed.
        celsius.setText("");
        // The second point is dropped, leaving 1.2, and 1.2 × 1.8 + 32 gives 34.16.
        keyboard(celsius, "1..2");
        assertEquals("1.2", text(screen, R.id.edt_Celcius));
        assertEquals("34.160", text(screen, R.id.edt_Fahrenheit));
        celsius.setText("");
        // The minus is dropped, leaving 1, and 1 × 1.8 + 32 gives 33.8.
        keyboard(celsius, "1-");
        assertEquals("1", text(screen, R.id.edt_Celcius));
        assertEquals("33.800", text(screen, R.id.edt_Fahrenheit));
        celsius.setText("");
        // -40 is where the two scales meet: -40 × 1.8 + 32 is -40.
        keyboard(celsius, "-40");
        assertEquals("-40.000", text(screen, R.id.edt_Fahrenheit));
        // Typing empty text into Kelvin is used here only as the touch on another box, which must
        // empty Celsius, Fahrenheit and the Fahrenheit hint.
        type(screen, R.id.edt_Kelvin, "");
        assertEquals("", text(screen, R.id.edt_Celcius));
        assertEquals("", text(screen, R.id.edt_Fahrenheit));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_Fah_hint)).getText().toString());
    }

    @Test
    public void energyConvertsKilojoulesAndTouchClearsEveryBox() {
        Activity energy = open(R.id.btn_Energy, Energy.class);
        // 10 kJ divided by 4.184 is 2.3900574 kcal, and 10 kJ divided by 3600 is 0.0027778 kWh.
        type(energy, R.id.edt_kj, "10");
        assertEquals("2.3900574", text(energy, R.id.edt_kcal));
        assertEquals("0.0027778", text(energy, R.id.edt_kwh));
        // Touching kcal must clear every box, including ones this test never filled, such as
        // gal_us_lpg.
        type(energy, R.id.edt_kcal, "");
        assertEquals("", text(energy, R.id.edt_kj));
        assertEquals("", text(energy, R.id.edt_gal_us_lpg));
        assertBackLabelOpensConversion(energy);
    }

    @Test
    public void squareAreaConvertsSquareMetres() {
        Activity area = open(R.id.btn_SquareArea, SquareArea.class);
        type(area, R.id.edt_square_m, "1");
        // 1 m² is 10.7639104 ft² and 1/10000 ha.
        assertEquals("10.7639104", text(area, R.id.edt_square_ft));
        assertEquals("0.0001000", text(area, R.id.edt_ha));
        assertBackLabelOpensConversion(area);
    }

    @Test
    public void rfPowerConvertsMilliwattsAndSignedDbm() {
        Activity rf = open(R.id.btn_RF_power, RF_Power.class);
        type(rf, R.id.edt_Power, "1");
        // 1 mW shows 223.6067977, which is 1000 × √0.05.
        assertEquals("223.6067977", text(rf, R.id.edt_Voltage));
        // A lone minus is skipped until digits follow it.
        EditText dbm = type(rf, R.id.edt_dBm, "-");
        assertEquals("", text(rf, R.id.edt_Power));
        dbm.setText("-10");
        // setText is accepted as a whole: -10 dBm is 10^(-10/10) = 0.1 mW.
        assertEquals("0.1000000", text(rf, R.id.edt_Power));
        // A lone plus is skipped, and a minus after a digit is refused.
        keyboard(type(rf, R.id.edt_dBm, ""), "+");
        assertEquals("", text(rf, R.id.edt_Power));
        dbm.setText("");
        keyboard(dbm, "1-");
        // The refused minus leaves 1 dBm, and 10^(1/10) is 1.2589254 mW.
        assertEquals("1.2589254", text(rf, R.id.edt_Power));
        dbm.setText("");
        keyboard(dbm, "-3");
        // -3 dBm is 10^(-0.3), which is 0.5011872 mW.
        assertEquals("0.5011872", text(rf, R.id.edt_Power));
        assertBackLabelOpensConversion(rf);
    }

    @Test
    public void resonanceGivesMegahertz() {
        Activity resonance = open(R.id.btn_Resonance, Resonance.class);
        type(resonance, R.id.edt_cap, "100");
        type(resonance, R.id.edt_inductor, "10");
        // With the default unit rows, 100 and 10 give 5032921.210.
        assertEquals("5032921.210", text(resonance, R.id.tv_frequency));
        ((Spinner) resonance.findViewById(R.id.Spn_drop)).setSelection(2);
        // The selection listener runs from the looper, so it is idled before the result is read;
        // row 2 divides the shown value by 10^6, giving 5.033.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.033", text(resonance, R.id.tv_frequency));
        assertBackLabelOpensConversion(resonance);
    }

    @Test
    public void capInductanceGivesReactances() {
        Activity reactance = open(R.id.btn_Henry_Farad, Electronic_Henry_Farad.class);
        ((Spinner) reactance.findViewById(R.id.spn_unit_inductance)).setSelection(1);
        ((Spinner) reactance.findViewById(R.id.spn_freq_inductance)).setSelection(1);
        ((Spinner) reactance.findViewById(R.id.spn_unit_capacitance)).setSelection(2);
        ((Spinner) reactance.findViewById(R.id.spn_freq_capacitance)).setSelection(1);
        // One idle after all four selections lets every listener run before any value is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(reactance, R.id.edt_inductance, "1");
        type(reactance, R.id.edt_inductance_freq, "1");
        // 6.28 is 2π rounded to two decimals, which is 2πfL when the chosen rows make f·L equal 1.
        assertEquals("6.28", text(reactance, R.id.tv_inductance_result));
        type(reactance, R.id.edt_capacitance, "1");
        type(reactance, R.id.edt_capacitance_freq, "1");
        // 159.15 is 1/(2π × 0.001), which is 1/(2πfC) when the chosen rows make f·C equal 0.001.
        assertEquals("159.15", text(reactance, R.id.tv_capacitance_result));
        assertBackLabelOpensConversion(reactance);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreensHoldEveryBox() {
        // Each onCreate binds every box and the back button, so a missing id fails here.
        open(R.id.btn_SquareArea, SquareArea.class);
        // Opening without any assertion is the check, because a missing id makes creation fail.
        open(R.id.btn_RF_power, RF_Power.class);
        open(R.id.btn_Resonance, Resonance.class);
        Activity energy = open(R.id.btn_Energy, Energy.class);
        // Landscape must give the same conversion as portrait: 10 kJ is 2.3900574 kcal.
        type(energy, R.id.edt_kj, "10");
        assertEquals("2.3900574", text(energy, R.id.edt_kcal));
    }
}
