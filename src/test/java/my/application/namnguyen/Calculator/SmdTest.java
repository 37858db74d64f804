/*
 * Exercises the SMD resistor and capacitor screens, plus the static decode and format helpers of
 * SmdTabBaseFragment, which are called directly. A screen is opened through the start screen, and
 * HoleResistorTest.tap switches to a tab and returns that tab's view. Then a code goes into
 * edt_code and the result TextViews are read. The type helper does not idle the looper, so these
 * checks depend on each tab updating its outputs during setText.
 */
package my.application.namnguyen.Calculator;

import static android.os.Looper.getMainLooper;
import static my.application.namnguyen.Calculator.HoleResistorTest.back;
import static my.application.namnguyen.Calculator.HoleResistorTest.tap;
import static my.application.namnguyen.Calculator.HoleResistorTest.text;
import static my.application.namnguyen.Calculator.SmdTabBaseFragment.INVALID;
import static my.application.namnguyen.Calculator.SmdTabBaseFragment.OHMS;
import static my.application.namnguyen.Calculator.SmdTabBaseFragment.decode;
import static my.application.namnguyen.Calculator.SmdTabBaseFragment.format;
import static my.application.namnguyen.Calculator.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class SmdTest {

    /** Types code into the tab and returns what TextView id then shows. */
    private static String type(View page, String code, int id) {
        ((EditText) page.findViewById(R.id.edt_code)).setText(code);
        // Reads the result right after setText, with no looper idle, unlike choose.
        return text(page, id);
    }

    private static void choose(View page, int position) {
        ((Spinner) page.findViewById(R.id.spn_size)).setSelection(position);
        // Idled so that the size spinner's selection listener has run before the dimension fields
        // are read.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void resistorTabs() {
        ElectronicSMD_Resistor screen = open(R.id.btn_smd_Res, ElectronicSMD_Resistor.class);
        View three = tap(screen, 0, SmdResistorTabFragment.class);
        // Three-digit code: two significant digits and a power of ten, so 47 × 10² = 4700 Ω, shown
        // as 4.7 kΩ. An R marks the decimal point, so 4R7 = 4.7 Ω.
        assertEquals("4.7 kΩ", type(three, "472", R.id.tv_value));
        assertEquals("4.7 Ω", type(three, "4R7", R.id.tv_value));
        // A two-character code is rejected on the three-digit tab.
        assertEquals(INVALID, type(three, "47", R.id.tv_value));
        View four = tap(screen, 1, DigitTabFragment.class);
        // Four-digit code: three digits and a multiplier, so 100 × 10² = 10000 Ω.
        assertEquals("10 kΩ", type(four, "1002", R.id.tv_value));
        assertEquals("10 Ω", type(four, "10R0", R.id.tv_value));
        View eia = tap(screen, 2, EiaTabFragment.class);
        // EIA-96: the two digits index a value table and the letter is the multiplier. So 01 → 100
        // with C = ×100 gives 10 kΩ, and 68 → 499 with X = ×0.1 gives 49.9 Ω.
        assertEquals("10 kΩ", type(eia, "01C", R.id.tv_value));
        assertEquals("49.9 Ω", type(eia, "68X", R.id.tv_value));
        View size = tap(screen, 3, SmdTabFragment.class);
        choose(size, 2);
        assertEquals("1608", text(size, R.id.tv_metric));
        assertEquals("1.60 × 0.80 mm", text(size, R.id.tv_mm));
        // Inch size is the millimetre size over 25.4: 1.60 / 25.4 ≈ 0.063.
        assertEquals("0.063 × 0.031 in", text(size, R.id.tv_inch));
        back(screen);
    }

    @Test
    public void capacitorTabs() {
        ElectronicSMD_Capacitor screen = open(R.id.btn_smd_Cap, ElectronicSMD_Capacitor.class);
        View ceramic = tap(screen, 0, CeramicTabFragment.class);
        // 10 × 10⁴ = 100000 pF, which also shows as 100 nF and 0.1 µF.
        assertEquals("100000 pF", type(ceramic, "104", R.id.tv_pf));
        assertEquals("100 nF", text(ceramic, R.id.tv_nf));
        assertEquals("0.1 µF", text(ceramic, R.id.tv_uf));
        // A letter O in place of a zero makes the whole code invalid, and the µF field shows
        // INVALID as well.
        assertEquals(INVALID, type(ceramic, "1O4", R.id.tv_uf));
        View tantalum = tap(screen, 1, CapacitorTabFragment.class);
        // The digits give 10 × 10⁶ pF = 10 µF, and the leading letter gives the voltage, here 10
        // V.
        assertEquals("10 µF", type(tantalum, "A106", R.id.tv_value));
        assertEquals("10 V", text(tantalum, R.id.tv_voltage));
        View size = tap(screen, 2, DimensionTabFragment.class);
        choose(size, 1);
        assertEquals("3528-21", text(size, R.id.tv_metric));
        assertEquals("3.5 × 2.8 × 1.9 mm", text(size, R.id.tv_mm));
    }

    @Test
    public void sharedDecodingAndUnits() {
        // An R can stand at any digit position: R47 = 0.47 and 47R = 47. The second argument is 2
        // in every call here.
        assertEquals(0.47, decode("R47", 2), 1e-12);
        assertEquals(47, decode("47R", 2), 1e-12);
        // 99 × 10⁹ = 9.9e10; the tolerance of 1 absorbs floating-point error at this size.
        assertEquals(9.9e10, decode("999", 2), 1);
        // Malformed input returns NaN rather than throwing. The cases are empty input, an R with
        // no digits after it, too many digits, two Rs, a letter and a sign.
        for (String bad : new String[]{"", "4R", "4727", "4RR", "4a7", "-47"}) {
            assertTrue(bad, Double.isNaN(decode(bad, 2)));
        }
        // format picks the largest prefix that keeps the number at 1 or more: 1e6 gives 1 MΩ and
        // 9.9e10 gives 99 GΩ.
        assertEquals("0.47 Ω", format(0.47, OHMS));
        assertEquals("1 MΩ", format(1e6, OHMS));
        assertEquals("99 GΩ", format(9.9e10, OHMS));
    }

    @Test
    public void eiaAndTantalumLettersAndErrors() {
        ElectronicSMD_Resistor resistor = open(R.id.btn_smd_Res, ElectronicSMD_Resistor.class);
        View eia = tap(resistor, 2, EiaTabFragment.class);
        // Multiplier letters: Z = ×0.001, R = ×0.01, S = ×0.1, H = ×10, F = ×10⁵. So 02 → 102 with
        // H gives 1.02 kΩ, and 96 → 976 with F gives 97.6 MΩ. Table indexes outside 01–96, an
        // unknown letter, or the wrong length are invalid.
        String[][] cases = {{"01Z", "0.1 Ω"}, {"01R", "1 Ω"}, {"01S", "10 Ω"}, {"02H", "1.02 kΩ"}, {"96F", "97.6 MΩ"},
                {"00A", INVALID}, {"97A", INVALID}, {"01Q", INVALID}, {"1A", INVALID}, {"01A1", INVALID}, {"", INVALID}};
        for (String[] c : cases) {
            // The code is passed as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], type(eia, c[0], R.id.tv_value));
        }
        ElectronicSMD_Capacitor capacitor = open(R.id.btn_smd_Cap, ElectronicSMD_Capacitor.class);
        View tantalum = tap(capacitor, 1, CapacitorTabFragment.class);
        // The voltage letter is case-sensitive: e gives 2.5 V while E gives 25 V.
        String[][] marks = {{"e106", "2.5 V"}, {"E106", "25 V"}, {"J107", "6.3 V"}, {"H104", "50 V"}};
        for (String[] m : marks) {
            assertEquals(m[0], m[1], type(tantalum, m[0], R.id.tv_voltage));
        }
        assertEquals("100 µF", type(tantalum, "J107", R.id.tv_value));
        for (String bad : new String[]{"", "X106", "A10", "A1066", "106"}) {
            assertEquals(bad, INVALID, type(tantalum, bad, R.id.tv_value));
            // An invalid mark also clears the voltage field instead of leaving the previous value.
            assertEquals(bad, "", text(tantalum, R.id.tv_voltage));
        }
    }
}
