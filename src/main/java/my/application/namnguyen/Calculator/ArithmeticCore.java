package my.application.namnguyen.Calculator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks and solves the calculator's infix text. ExpressionEvaluator hands it the whole formula
 * to validate, then each innermost bracket group and the flat rest to calculate.
 */
public class ArithmeticCore {
    /**
     * A number with an optional sign, then an operator and a number as often as needed. The sign
     * lets results that were put back in, such as 2*-3 or -3+4, be read again; the leading sign
     * lets a sign typed before a bracket, as in -(1-4), read its put-back result --3.
     */
    private static final String NUMBER = "[+-]?(?:\\d+\\.?\\d*|\\.\\d+)";
    private static final Pattern FLAT = Pattern.compile("[+-]?" + NUMBER + "(?:[-+*/]" + NUMBER + ")*");
    /**
     * Group 1 is the operator, empty for a first unsigned number. Group 2 carries its own sign.
     * "2*-3" gives ("", 2) then ("*", -3), and "--3" gives ("-", -3), which becomes +3.
     */
    private static final Pattern TOKEN = Pattern.compile("([-+*/]?)(" + NUMBER + ")");
    /**
     * Matches only innermost groups, whose content has no brackets.
     */
    private static final Pattern GROUP = Pattern.compile("\\(" + FLAT + "\\)");
    /**
     * A bracket beside a number with no operator between, e.g. (2)3 or 2(3), or )( .
     */
    private static final Pattern GLUED = Pattern.compile("\\)[0-9.(]|[0-9.]\\(");

    /**
     * Sum of the finished terms, and the product or quotient still being built.
     */
    private BigDecimal sum, term;

    public void reset() {
        sum = BigDecimal.ZERO;
        term = null;
    }

    public void clear() {
        reset();
    }

    /**
     * Returns the literal "Error" for text that is not numbers, + - * / and balanced brackets.
     * Each well-formed bracket group is replaced by 0 until none is left, so a stray, empty or
     * unbalanced bracket remains and fails the final match.
     */
    public String validate(String formula) {
        if (formula == null || GLUED.matcher(formula).find()) return "Error";
        String rest = formula, last;
        do {
            last = rest;
            // Each pass removes one nesting level: "(1+(2))" → "(1+0)" → "0".
            rest = GROUP.matcher(rest).replaceAll("0");
        } while (!rest.equals(last));
        // An empty formula fails here, because FLAT needs at least one number.
        if (!FLAT.matcher(rest).matches()) return "Error";
        return formula;
    }

    /**
     * Solves a bracket-free expression, * and / before + and -, left to right. The result is a
     * plain decimal with no exponent, so the evaluator's group pattern can match it once it is
     * put back. Malformed text and division by zero give "Error".
     */
    public String calculate(String expression) {
        reset();
        // reset runs first, so a rejected call still leaves sum and term cleared.
        if (!FLAT.matcher(expression).matches()) return "Error";
        Matcher token = TOKEN.matcher(expression);
        try {
            while (token.find()) {
                String operator = token.group(1);
                BigDecimal number = new BigDecimal(token.group(2));
                if (operator.equals("*")) {
                    // term is never null here. Under FLAT the first token's operator is empty, +
                    // or -, so the branch below has already set term.
                    term = term.multiply(number);
                } else if (operator.equals("/")) {
                    // DECIMAL64 rounds to 16 digits, so 1/3 gives 0.3333333333333333 instead of
                    // throwing for an endless expansion. Dividing by zero still throws and is
                    // caught below.
                    term = term.divide(number, MathContext.DECIMAL64);
                } else {
                    // A + or - closes the previous product into sum and starts a new term.
                    if (term != null) sum = sum.add(term);
                    term = operator.equals("-") ? number.negate() : number;
                }
            }
        } catch (ArithmeticException e) {
            return "Error";
        }
        // stripTrailingZeros turns 2.50 into 2.5. toPlainString keeps 100 from showing as 1E+2.
        return sum.add(term).stripTrailingZeros().toPlainString();
    }
}
