package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
// SCAFFOLD
public class EiaTabFragment extends Fragment {
    public interface EiaTabListener { }
}
