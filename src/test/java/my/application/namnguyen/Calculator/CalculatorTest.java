/*
 * Drives the calculator two ways: by clicking its on-screen buttons in an activity reached from
 * the start screen, and by passing formula strings straight to ExpressionEvaluator.evaluate. press
 * maps each key character to a button through its position in KEYS and BUTTONS, clicks the buttons
 * in order, and then idles the main looper so posted updates land before the assertions. The
 * expected strings fix operator precedence, bracket nesting, unary signs, plain decimal output for
 * very large and very small values, and "Error" for malformed text or division by zero.
 */
package my.application.namnguyen.Calculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /** Key characters and the buttons they press: C is Clear, A is Clear all. */
    private static final String KEYS = "0123456789+-*/.()=CA";
    /**
     * Must stay in the same order as KEYS, because a key's index in KEYS selects its button here:
     * '+' is index 10 in KEYS, so BUTTONS[10] is btnCong. A new key needs an entry at the same
     * position in both.
     */
    private static final int[] BUTTONS = {R.id.btnNumber0, R.id.btnNumber1, R.id.btnNumber2,
            R.id.btnNumber3, R.id.btnNumber4, R.id.btnNumber5, R.id.btnNumber6, R.id.btnNumber7,
            R.id.btnNumber8, R.id.btnNumber9, R.id.btnCong, R.id.btnTru, R.id.btnNhan, R.id.btnChia,
            R.id.btnPoint, R.id.btnBraL, R.id.btnBraR, R.id.btnResult, R.id.btnClear, R.id.btnClearAll};

    private static void press(MainActivity calculator, String keys) {
        for (char key : keys.toCharArray()) {
            // A character missing from KEYS gives indexOf -1 and an
            // ArrayIndexOutOfBoundsException, so only characters listed in KEYS may be passed.
            calculator.findViewById(BUTTONS[KEYS.indexOf(key)]).performClick();
        }
        // Idled once after the whole sequence, so anything the clicks posted runs before the
        // caller reads the views.
        shadowOf(getMainLooper()).idle();
    }

    private static String eval(String formula) {
        return new ExpressionEvaluator().evaluate(formula);
    }

    @Test
    public void keysFromTheStartScreenGiveResults() {
        Conversion start = Robolectric.buildActivity(Conversion.class).setup().get();
        start.findViewById(R.id.tb_Calculator).performClick();
        // A shown window has focus, and Clear's key event goes to the focused view.
        MainActivity calculator = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().windowFocusChanged(true).get();
        EditText input = calculator.findViewById(R.id.edt_input);
        TextView result = calculator.findViewById(R.id.tv_result);

        // Multiplication is applied before addition: 3*2 is 6, then 12+6 gives 18.
        press(calculator, "12+3*2=");
        assertEquals("18", result.getText().toString());
        press(calculator, "A");
        assertEquals("", input.getText().toString());
        assertEquals("", result.getText().toString());
        press(calculator, "(2+3)*4=");
        assertEquals("20", result.getText().toString());
        // Each sequence starts with A, so text left from the previous case does not prefix the new
        // formula.
        press(calculator, "A7/0=");
        assertEquals("Error", result.getText().toString());
        press(calculator, "A(2+3=");
        assertEquals("Error", result.getText().toString());
        // C removes only the last character: "12" becomes "1".
        press(calculator, "A12C");
        assertEquals("1", input.getText().toString());
        // An operator pressed on empty input is not added, so the box stays empty.
        press(calculator, "A*");
        assertEquals("", input.getText().toString());
        // A leading minus applies to the whole bracket: -(1-4) is -(-3), which is 3.
        press(calculator, "A-(1-4)=");
        assertEquals("3", result.getText().toString());
    }

    @Test
    public void bracketsReduceInnermostFirst() {
        assertEquals("5", eval("((1+2)*3)-4"));
        assertEquals("-6", eval("2*(1-4)"));
        assertEquals("5", eval("2-(0-3)"));
        assertEquals("-2", eval("(-(1+1))"));
        assertEquals("6", eval("(-(0-3))*2"));
        assertEquals("4", eval("-(2-5)+1"));
    }

    @Test
    public void signsAndPrecedence() {
        assertEquals("1", eval("-3+4"));
        assertEquals("3", eval("+3"));
        assertEquals("11", eval("2+3*4-6/2"));
        assertEquals("2", eval("8/2/2"));
        assertEquals("3", eval("10-4-3"));
        assertEquals("-6", eval("2*-3"));
        // The expected text is exactly "0.3", with no trailing digits from binary rounding.
        assertEquals("0.3", eval("0.1+0.2"));
        // A point with no digits on one side still reads as a number: 5. times .5 gives 2.5, while
        // a lone "." in the error list fails.
        assertEquals("2.5", eval("5.*.5"));
    }

    @Test
    public void resultsArePlainDecimals() {
        // 99999999999 squared is shown with every digit and no exponent.
        assertEquals("9999999999800000000001", eval("99999999999*99999999999"));
        assertEquals("1000000000000000", eval("(100000*100000)*100000"));
        // 0.00001 squared is 1e-10; adding 1 must still show as 1.0000000001 rather than in
        // exponent form or rounded to 1.
        assertEquals("1.0000000001", eval("(0.00001*0.00001)+1"));
        assertEquals("2", eval("6/3"));
    }

    @Test
    public void malformedTextAndDivisionByZeroAreErrors() {
        String[] bad = {"", " ", "2+", "*2", "2*/3", "2---3", "1.2.3", ".", "2a", "()", ")(", "(2)3",
                "2(3)", "(2)(3)", "(2+3", "2+3)", "(2*)", "(*2)", "7/0", "0/0", "(1/0)+2"};
        for (String formula : bad) {
            // The formula is the assertion message, so a failure names the input that did not give
            // Error.
            assertEquals(formula, "Error", eval(formula));
        }
    }
}
