package my.application.namnguyen.Calculator;

import static my.application.namnguyen.Calculator.Screens.open;
import static my.application.namnguyen.Calculator.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class FuelTest {

    /**
     * Robolectric's spinner calls the listener on every setSelection, even to the row already
     * shown, so the screen's mirrored spinner listeners would echo forever; a real spinner calls it
     * only on a change.
     */
    @BeforeClass
    public static void realSpinnerSelection() {
        // Set before any test in this class runs. It is cleared afterwards so other classes keep
        // Robolectric's default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void clearSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private Fuel screen;


    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Distance per volume is the inverse of liters per 100 km, both ways. */
    @Test
    public void consumptionConvertsInverseUnits() {
        screen = open(R.id.btn_Fuel, Fuel.class);
        type(screen, R.id.edt_lit_100km, "10");
        // From 10 L/100 km: 235.214583 / 10 = 23.5214583 US mpg, 100 / 10 = 10 km/L, and 10 ×
        // 1.609344 = 16.09344 L per 100 miles.
        assertEquals("23.5214583", shown(R.id.edt_mile_gallon_US));
        assertEquals("10.0000000", shown(R.id.edt_km_liter));
        assertEquals("16.0934400", shown(R.id.edt_liter_100miles));

        type(screen, R.id.edt_km_liter, "20");
        // 100 / 20 km/L = 5 L/100 km, so the conversion also works from the inverse unit.
        assertEquals("5.0000000", shown(R.id.edt_lit_100km));
    }

    @Test
    public void tripCostIsSharedPerPerson() {
        screen = open(R.id.btn_Fuel, Fuel.class);
        // The toggle flips the flipper to page 1 only once the looper is idled.
        screen.findViewById(R.id.tb_fuel_cost).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.vf_vf)).getDisplayedChild());

        type(screen, R.id.edt_consumption, "30");
        type(screen, R.id.edt_distance, "300");
        type(screen, R.id.edt_price, "3.5");
        type(screen, R.id.edt_people, "2");
        // 300 ÷ 30 = 10 gallons, 10 × 3.5 = 35, and 35 ÷ 2 people = 17.5.
        assertEquals("10.000 gallons", shown(R.id.tv_consumption));
        assertEquals("35.000", shown(R.id.tv_total_cost));
        assertEquals("17.500", shown(R.id.tv_cost_person));

        // A small result that three decimals would show as 0.000
        type(screen, R.id.edt_distance, "0.003");
        // 0.003 ÷ 30 = 0.0001, which is shown in exponent form with four decimals.
        assertEquals("1.0000E-04 gallons", shown(R.id.tv_consumption));
    }
}
