package c.a.a;
import android.app.Activity;
import java.util.ArrayList;
// SCAFFOLD
public class d_2 {
    public d_2(Activity activity, ArrayList<String> items, String title) { }
    public void b() { }
    public void a(a_2 listener) { }
}
