package my.application.namnguyen.Calculator;
import androidx.fragment.app.Fragment;
// SCAFFOLD
public class DigitTabFragment extends Fragment {
    public interface DigitTabListener { }
}
