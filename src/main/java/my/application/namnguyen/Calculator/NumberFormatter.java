package my.application.namnguyen.Calculator;

public class NumberFormatter {
    public NumberFormatter(){}
    /**
     * Same ranges as ShortNumberFormatter, but four decimals inside the range, for currency
     * amounts.
     */
    public String format (double a) {

        if (a > 0.0000001 && a < 10000000) {
            String output = String.format("%.4f",a);
            return output;
        }
        else {
            String output = String.format("%.4E",a);
            return output;
        }

    }
}
