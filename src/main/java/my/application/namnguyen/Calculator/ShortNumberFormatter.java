package my.application.namnguyen.Calculator;

public class ShortNumberFormatter {
    public ShortNumberFormatter(){}
    /**
     * Values in [0.0005, 1e7) get three decimals, so none of them shows as 0.000; anything else,
     * including zero and negatives, uses %.4E.
     */
    public String format (double a) {

        if (a >= 0.0005 && a < 10000000) {
            String output = String.format("%.3f",a);
            return output;
        }
        else {
            String output = String.format("%.4E",a);
            return output;
        }

    }
}
