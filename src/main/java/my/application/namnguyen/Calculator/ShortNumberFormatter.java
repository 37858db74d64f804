package my.application.namnguyen.Calculator;

public class ShortNumberFormatter {
    public ShortNumberFormatter(){}
    /**
     * Values in (1e-7, 1e7) get three decimals; anything else, including zero and negatives, uses
     * %.4E.
     */
    public String format (double a) {

        if (a > 0.0000001 && a < 10000000) {
            String output = String.format("%.3f",a);
            return output;
        }
        else {
            String output = String.format("%.4E",a);
            return output;
        }

    }
}
