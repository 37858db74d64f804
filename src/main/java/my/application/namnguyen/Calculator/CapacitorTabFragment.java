package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
// SCAFFOLD
public class CapacitorTabFragment extends Fragment {
    public interface CapacitorTabListener { }
}
