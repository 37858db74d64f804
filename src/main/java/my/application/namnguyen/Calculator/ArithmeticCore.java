package my.application.namnguyen.Calculator;
// SCAFFOLD
public class ArithmeticCore {
    public void reset() { }
    public void clear() { }
    public String validate(String formula) { return "Error"; }
    public String calculate(String expression) { return "Error"; }
}
