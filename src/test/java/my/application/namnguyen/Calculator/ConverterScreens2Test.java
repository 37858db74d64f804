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
 * Energy, SquareArea, RF power, Resonance and Cap/Inductance, each opened from its start-screen
 * button and driven through its own views.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterScreens2Test {



    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds the view whose text is the given label and clicks it.
     */
    private static void clickText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    private static void assertBackOpensConversion(Activity activity) {
        clickText(activity.getWindow().getDecorView(), "Back");
        assertEquals(Conversion.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void energyConvertsKilojoulesAndTouchClearsEveryBox() {
        Activity energy = open(R.id.btn_Energy, Energy.class);
        type(energy, R.id.edt_kj, "10");
        assertEquals("2.3900574", text(energy, R.id.edt_kcal));
        assertEquals("0.0027778", text(energy, R.id.edt_kwh));
        type(energy, R.id.edt_kcal, "");
        assertEquals("", text(energy, R.id.edt_kj));
        assertEquals("", text(energy, R.id.edt_gal_us_lpg));
        assertBackOpensConversion(energy);
    }

    @Test
    public void squareAreaConvertsSquareMetres() {
        Activity area = open(R.id.btn_SquareArea, SquareArea.class);
        type(area, R.id.edt_square_m, "1");
        assertEquals("10.7639104", text(area, R.id.edt_square_ft));
        assertEquals("0.0001000", text(area, R.id.edt_ha));
        assertBackOpensConversion(area);
    }

    @Test
    public void rfPowerConvertsMilliwattsAndSignedDbm() {
        Activity rf = open(R.id.btn_RF_power, RF_Power.class);
        type(rf, R.id.edt_Power, "1");
        assertEquals("223.6067977", text(rf, R.id.edt_Voltage));
        // A lone minus is skipped until digits follow it.
        EditText dbm = type(rf, R.id.edt_dBm, "-");
        assertEquals("", text(rf, R.id.edt_Power));
        dbm.setText("-10");
        assertEquals("0.1000000", text(rf, R.id.edt_Power));
        // A plus sign can't be typed.
        dbm.setText("");
        keyboard(dbm, "+");
        assertEquals("", text(rf, R.id.edt_dBm));
        keyboard(dbm, "-3");
        assertEquals("0.5011872", text(rf, R.id.edt_Power));
        assertBackOpensConversion(rf);
    }

    @Test
    public void resonanceGivesMegahertz() {
        Activity resonance = open(R.id.btn_Resonance, Resonance.class);
        type(resonance, R.id.edt_cap, "100");
        type(resonance, R.id.edt_inductor, "10");
        assertEquals("5032921.210", text(resonance, R.id.tv_frequency));
        ((Spinner) resonance.findViewById(R.id.Spn_drop)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.033", text(resonance, R.id.tv_frequency));
        assertBackOpensConversion(resonance);
    }

    @Test
    public void capInductanceGivesReactances() {
        Activity reactance = open(R.id.btn_Henry_Farad, Electronic_Henry_Farad.class);
        ((Spinner) reactance.findViewById(R.id.spn_unit_inductance)).setSelection(1);
        ((Spinner) reactance.findViewById(R.id.spn_freq_inductance)).setSelection(1);
        ((Spinner) reactance.findViewById(R.id.spn_unit_capacitance)).setSelection(2);
        ((Spinner) reactance.findViewById(R.id.spn_freq_capacitance)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(reactance, R.id.edt_inductance, "1");
        type(reactance, R.id.edt_inductance_freq, "1");
        assertEquals("6.28", text(reactance, R.id.tv_inductance_result));
        type(reactance, R.id.edt_capacitance, "1");
        type(reactance, R.id.edt_capacitance_freq, "1");
        assertEquals("159.15", text(reactance, R.id.tv_capacitance_result));
        assertBackOpensConversion(reactance);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreensHoldEveryBox() {
        // Each onCreate binds every box and the back button, so a missing id fails here.
        open(R.id.btn_SquareArea, SquareArea.class);
        open(R.id.btn_RF_power, RF_Power.class);
        open(R.id.btn_Resonance, Resonance.class);
        Activity energy = open(R.id.btn_Energy, Energy.class);
        type(energy, R.id.edt_kj, "10");
        assertEquals("2.3900574", text(energy, R.id.edt_kcal));
    }
}
