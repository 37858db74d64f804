package my.application.namnguyen.Calculator;
import androidx.appcompat.app.AppCompatActivity;
// SCAFFOLD
public class AWG extends AppCompatActivity { }
