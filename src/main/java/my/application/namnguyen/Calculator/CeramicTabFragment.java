package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
// SCAFFOLD
public class CeramicTabFragment extends Fragment {
    public interface CeramicTabListener { }
}
