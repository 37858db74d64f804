package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
// SCAFFOLD
public class DimensionTabFragment extends Fragment {
    public interface DimensionTabListener { }
}
