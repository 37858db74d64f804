package my.application.namnguyen.Calculator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.ArrayList;
// SCAFFOLD
public class CookingVolumeAdapter extends BaseAdapter {
    public CookingVolumeAdapter(Context c, String[] a, String[] b, String[] d) { }
    public int getCount() { return 0; }
    public Object getItem(int i) { return null; }
    public long getItemId(int i) { return i; }
    public View getView(int i, View v, ViewGroup p) { return v; }
}
