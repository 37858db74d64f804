package my.application.namnguyen.Calculator;

public class LongNumberFormatter {
    public LongNumberFormatter(){}
    /**
     * Values whose magnitude is in (1e-7, 1e7), negatives too, get seven decimals; anything else,
     * including zero, uses %.4E.
     */
    public String format (double value) {

        if (Math.abs(value) > 0.0000001 && Math.abs(value) < 10000000) {
            return String.format("%.7f",value);
        }
        else {
            return String.format("%.4E",value);
        }

    }
}
