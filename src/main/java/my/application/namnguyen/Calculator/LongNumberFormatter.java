package my.application.namnguyen.Calculator;

public class LongNumberFormatter {
    public LongNumberFormatter(){}
    /**
     * Values whose magnitude is in (1e-7, 1e7), negatives too, get seven decimals; anything else,
     * including zero, uses %.4E.
     */
    public String format (double a) {

        if (Math.abs(a) > 0.0000001 && Math.abs(a) < 10000000) {
            String output = String.format("%.7f",a);
            return output;
        }
        else {
            String output = String.format("%.4E",a);
            return output;
        }

    }
}
