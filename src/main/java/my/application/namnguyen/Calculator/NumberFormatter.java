package my.application.namnguyen.Calculator;

public class NumberFormatter {
    public NumberFormatter(){}
    /**
     * Four decimals for values in [0.00005, 1e7), so none of them shows as 0.0000, for currency
     * amounts; anything else uses %.4E.
     */
    public String format (double a) {

        if (a >= 0.00005 && a < 10000000) {
            String output = String.format("%.4f",a);
            return output;
        }
        else {
            String output = String.format("%.4E",a);
            return output;
        }

    }
}
