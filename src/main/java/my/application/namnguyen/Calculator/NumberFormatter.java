package my.application.namnguyen.Calculator;
// SCAFFOLD
public class NumberFormatter {
    public String format(double a) { return ""; }
}
