package my.application.namnguyen.Calculator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.ArrayList;
// SCAFFOLD
public class CurrencyAdapter extends BaseAdapter {
    public CurrencyAdapter(Context c, ArrayList<Integer> f, String[] a, String[] b, String o) { }
    public int getCount() { return 0; }
    public Object getItem(int i) { return null; }
    public long getItemId(int i) { return i; }
    public View getView(int i, View v, ViewGroup p) { return v; }
}
