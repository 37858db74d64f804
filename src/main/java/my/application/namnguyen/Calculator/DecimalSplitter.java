package my.application.namnguyen.Calculator;

/**
 * Splits decimal text at its point into a whole part and a fractional part. The split works on the
 * digits themselves, so "1.3333333333333333" gives 1 and "0.3333333333333333" without adding any
 * floating-point error. Text with no digits after a point, such as "8.0" or "3", gives "0.0".
 * Text that does not parse leaves the parts at 0.
 */
public class DecimalSplitter {
    private int wholePart;
    private double fractionalPart;
    private String fractionalPartString = "0.0";

    public DecimalSplitter(String text) {
        int point = text.indexOf('.');
        // A point as the last character, as in "8.", leaves the string at "0.0".
        if (point >= 0 && point < text.length() - 1) {
            // "12.5" gives "0.5". The digits are copied, not computed.
            fractionalPartString = "0." + text.substring(point + 1);
        }
        try {
            // The fraction is parsed before the whole part, so ".5" keeps 0.5 even though "" then
            // fails parseInt and the whole part stays 0.
            fractionalPart = Double.parseDouble(fractionalPartString);
            // The sign stays on the whole part only: "-1.5" gives -1 and 0.5. Null text throws
            // NullPointerException at indexOf.
            wholePart = Integer.parseInt(point >= 0 ? text.substring(0, point) : text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public int getWholePart() {
        return wholePart;
    }

    public double getFractionalPart() {
        return fractionalPart;
    }

    public String getFractionalPartString() {
        return fractionalPartString;
    }
}
