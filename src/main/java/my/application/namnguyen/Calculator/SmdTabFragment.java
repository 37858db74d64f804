package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
// SCAFFOLD
public class SmdTabFragment extends Fragment {
    public interface SmdTabListener { }
}
