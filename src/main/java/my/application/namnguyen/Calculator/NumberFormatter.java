package my.application.namnguyen.Calculator;

public class NumberFormatter {
    public NumberFormatter(){}
    /**
     * Four decimals for values in [0.00005, 1e7), so none of them shows as 0.0000, for currency
     * amounts; anything else uses %.4E.
     */
    public String format (double value) {

        // Zero and all negative values fall to %.4E, e.g. 0 gives "0.0000E+00". Both branches use
        // the default locale.
        if (value >= 0.00005 && value < 10000000) {
            return String.format("%.4f",value);
        }
        else {
            return String.format("%.4E",value);
        }

    }
}
