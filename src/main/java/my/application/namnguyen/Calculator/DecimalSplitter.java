package my.application.namnguyen.Calculator;
// SCAFFOLD
public class DecimalSplitter {
    public DecimalSplitter(String text) { }
    public int getWholePart() { return 0; }
    public double getFractionalPart() { return 0; }
    public String getFractionalPartString() { return "0.0"; }
}
