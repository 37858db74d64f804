/*
 * Opens the decimal/fraction screen and checks both directions of conversion. A numerator and a
 * denominator fill the mixed-number boxes and the decimal box. A decimal entered and converted
 * with the "Decimal to fraction" button fills the numerator and denominator in lowest terms.
 */
package my.application.namnguyen.Calculator;

import static my.application.namnguyen.Calculator.Screens.open;
import static my.application.namnguyen.Calculator.Screens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class DecimalFractionTest {

    private Decimal_Fraction screen;


    private EditText box(int id) {
        return screen.findViewById(id);
    }

    /**
     * The button is found by its label, not by id; findViewsWithText matches text that contains
     * the label, ignoring case, and get(0) throws if nothing matches.
     */
    private void decimalToFraction(String decimal) {
        type(screen, R.id.edt_decimal_number, decimal);
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "Decimal to fraction", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private String shown(int id) {
        return box(id).getText().toString();
    }

    @Test
    public void fractionGivesMixedAndDecimal_decimalGivesFraction() {
        screen = open(R.id.btn_decimal_fraction, Decimal_Fraction.class);
        type(screen, R.id.edt_numerator, "7");
        // 7/2 is 3 with remainder 1, so the expected text is whole 3, mixed 1/2 and decimal 3.5.
        box(R.id.edt_denominator).setText("2");
        assertEquals("3 1/2 3.5", shown(R.id.edt_whole_number) + " " + shown(R.id.edt_mixed_numerator) + "/"
                + shown(R.id.edt_mixed_denominator) + " " + shown(R.id.edt_decimal_number));

        decimalToFraction("0.75");
        // 0.75 is 75/100, and dividing both by 25 gives 3/4.
        assertEquals("3/4", shown(R.id.edt_numerator) + "/" + shown(R.id.edt_denominator));
    }

    /** A run of five zeros ends the expansion; 100 × 0.57 is 56.999…, which must round to 57. */
    @Test
    public void trailingZerosGiveRoundedFraction() {
        screen = open(R.id.btn_decimal_fraction, Decimal_Fraction.class);
        decimalToFraction("0.5700000");
        // The trailing zeros must not change the result: 57/100 has no common factor, so it stays
        // as it is.
        assertEquals("57/100", shown(R.id.edt_numerator) + "/" + shown(R.id.edt_denominator));
    }
}
