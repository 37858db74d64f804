package my.application.namnguyen.Calculator;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Loads the rates that Currency.onStop saved in the "prefID" preferences ("Rate i", as strings)
 * back into Currency.rates. An index with no saved key keeps its current rate.
 */
public class RatesLoader {
    Context context;
    SharedPreferences preferences;
    public RatesLoader(Context context){
        this.context = context;
    }

    /**
     * prepare must run before load, or load throws NullPointerException on preferences. The same
     * holds after release.
     */
    public void prepare() {
        preferences = context.getSharedPreferences("prefID", Context.MODE_PRIVATE);
    }

    public void load() {
        for (int i = 0; i < Currency.rates.length; i++) {
            if (preferences.contains("Rate " + i)) {
                // Rates are saved as strings. A stored value that does not parse throws
                // NumberFormatException. The "" default is never used, since the key was checked
                // above.
                Currency.rates[i] = Double.parseDouble(preferences.getString("Rate " + i, ""));
            }
        }
    }

    public void release() {
        preferences = null;
    }
}
