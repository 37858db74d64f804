package my.application.namnguyen.Calculator;
import android.content.Context;
// SCAFFOLD
public class RatesLoader {
    public RatesLoader(Context context) { }
    public void prepare() { }
    public void load() { }
    public void release() { }
}
