package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
// SCAFFOLD
public class SmdResistorTabFragment extends Fragment {
    public interface SmdResistorTabListener { }
}
