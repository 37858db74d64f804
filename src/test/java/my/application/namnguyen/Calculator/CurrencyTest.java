/*
 * Opens Currency from the start screen and checks the amounts shown in seven target views for an
 * entered amount and a chosen source currency. The first test uses the rates present before any
 * update. The second walks the update button through three cases: a toast when Wifi is off; a
 * fetch from a local RateService named by the system property currency.rate.service, after which
 * the dialog is closed, the date label is new and the fetched rates are used and survive a
 * restart; and a toast refusing a second update within 12 hours.
 */
package my.application.namnguyen.Calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
    private static final int[] TARGETS = {R.id.tv_Target_1, R.id.tv_Target_2, R.id.tv_Target_3, R.id.tv_Target_4,
            R.id.tv_Target_5, R.id.tv_Target_6, R.id.tv_Target_7};

    /** Opens Currency the way the app does: the Currency button of the start screen. */
    private ActivityController<Currency> open() {
        // Idling runs the work posted during creation, so spinners and text views hold their start
        // values when the test reads them.
        ActivityController<Currency> controller = Screens.start(R.id.btn_Currency, Currency.class);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void enter(Currency currency, String amount) {
        ((EditText) currency.findViewById(R.id.edt_From)).setText(amount);
    }

    private static String target(Currency currency, int n) {
        // n counts from 1, matching the view names tv_Target_1 to tv_Target_7.
        return ((TextView) currency.findViewById(TARGETS[n - 1])).getText().toString();
    }

    @Test
    public void convertsFromChosenCurrencyAndBlanksForEmptyAmount() {
        Currency currency = open().get();
        enter(currency, "100");
        // 100 of the default source currency shows 83.9785 in target 1 and 11039.8495 in target 2.
        assertEquals("83.9785", target(currency, 1));
        assertEquals("11039.8495", target(currency, 2));

        ((Spinner) currency.findViewById(R.id.spn_From)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // EUR, JPY, GBP, AUD, CAD, CHF, CNY from 100 EUR
        String[] expected = {"100.0000", "13146.0427", "85.5677", "158.4960", "147.3681", "109.4875", "769.4228"};
        for (int n = 1; n <= 7; n++) {
            assertEquals(expected[n - 1], target(currency, n));
        }

        // An empty amount blanks all seven targets instead of showing zeros.
        enter(currency, "");
        for (int n = 1; n <= 7; n++) {
            assertEquals("", target(currency, n));
        }
    }

    @Test
    public void updateFetchesRatesOnWifiOnceIn12HoursAndKeepsThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ActivityController<Currency> controller = open();
        Currency currency = controller.get();
        TextView updated = currency.findViewById(R.id.tv_update);
        ((Spinner) currency.findViewById(R.id.spn_From)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        // With Wifi off the update is refused with a toast.
        wifi.setWifiEnabled(false);
        currency.findViewById(R.id.btn_Currency_Update).performClick();
        assertEquals("Wifi is disabled, please enable !!!", ShadowToast.getTextOfLatestToast());

        wifi.setWifiEnabled(true);
        // The connectivity manager reports a connected Wifi network, so the update goes past its
        // network check.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RateService service = new RateService();
        // The property is set before the click so the update goes to the local service; the
        // finally block clears it and stops the server even when an assertion fails, so later
        // tests do not see them.
        System.setProperty("currency.rate.service", service.baseAddress());
        try {
            // The UI thread is busy until every request is done, so each response must reach it
            // with its own update.
            Runnable[] fetch = new Runnable[1];
            // The AsyncTask's background work is captured into fetch[0] instead of being run, so
            // the test controls the thread it runs on.
            ShadowPausedAsyncTask.overrideExecutor(task -> fetch[0] = task);
            currency.findViewById(R.id.btn_Currency_Update).performClick();
            // Runs the click's posted work; by then the task has been handed to the executor and
            // fetch[0] is set.
            shadowOf(Looper.getMainLooper()).idle();
            // The captured work runs on a real thread, so the main looper stays free to be idled
            // afterwards.
            Thread thread = new Thread(fetch[0]);
            thread.start();
            // Waits at most 60 seconds for the requests to finish.
            thread.join(60000);
            // Advances the paused clock by one second and runs everything the background thread
            // posted, including the updates that close the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(Currency.progressDialog.isShowing());
        } finally {
            System.clearProperty("currency.rate.service");
            service.stop();
        }
        // The label is the failure message; it must carry the prefix and must no longer contain
        // the default date.
        assertTrue(updated.getText().toString(), updated.getText().toString().startsWith("Last updated: ")
                && !updated.getText().toString().contains(Currency.defaultUpdateDate));
        // From JPY, with the fetched JPY rate as well.
        enter(currency, "100");
        // From JPY, 100 gives 0.6089 in target 1, and target 2, JPY itself, shows the amount
        // unchanged.
        assertEquals("0.6089", target(currency, 1));
        assertEquals("100.0000", target(currency, 2));

        String label = updated.getText().toString();
        // The first instance is destroyed before a new one opens, so the label and rates seen next
        // must come from what the update stored.
        controller.pause().stop().destroy();
        Currency restarted = open().get();
        assertEquals(label, ((TextView) restarted.findViewById(R.id.tv_update)).getText().toString());
        ((Spinner) restarted.findViewById(R.id.spn_Target_7)).setSelection(50);
        shadowOf(Looper.getMainLooper()).idle();
        enter(restarted, "100");
        // The restarted screen uses the fetched rates: 100 gives 92.1500 in target 1 and, with row
        // 50 chosen in target 7, 2480500.0000.
        assertEquals("92.1500", target(restarted, 1));
        assertEquals("2480500.0000", target(restarted, 7));

        restarted.findViewById(R.id.btn_Currency_Update).performClick();
        // A second update right after the first is refused by the 12-hour limit.
        assertEquals("Minimum 12 hours between two update currency rate !!!", ShadowToast.getTextOfLatestToast());
    }
}
