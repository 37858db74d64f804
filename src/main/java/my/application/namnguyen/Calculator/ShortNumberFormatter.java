package my.application.namnguyen.Calculator;

public class ShortNumberFormatter {
    public ShortNumberFormatter(){}
    /**
     * Values in [0.0005, 1e7) get three decimals, so none of them shows as 0.000; anything else,
     * including zero and negatives, uses %.4E.
     */
    public String format (double value) {

        if (value >= 0.0005 && value < 10000000) {
            return String.format("%.3f",value);
        }
        else {
            return String.format("%.4E",value);
        }

    }
}
