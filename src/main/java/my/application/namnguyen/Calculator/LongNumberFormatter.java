package my.application.namnguyen.Calculator;

public class LongNumberFormatter {
    public LongNumberFormatter(){}
    /**
     * Same ranges as ShortNumberFormatter, but seven decimals inside the range.
     */
    public String format (double a) {

        if (a > 0.0000001 && a < 10000000) {
            String output = String.format("%.7f",a);
            return output;
        }
        else {
            String output = String.format("%.4E",a);
            return output;
        }

    }
}
