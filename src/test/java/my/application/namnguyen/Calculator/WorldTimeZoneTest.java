/*
 * Checks the world time zone screen against the real clock. It covers the zone list, the local and
 * target time fields, the searchable city dialog, the landscape layout and refreshing the device
 * zone label. Each test runs with Asia/Kolkata as the JVM default zone, and the previous default
 * is restored afterwards. Shown times go through assertTokyoTime, which accepts any second between
 * a recorded start and now, because the screen formats the current time and the exact second can't
 * be known in advance.
 */
package my.application.namnguyen.Calculator;

import static android.os.Looper.getMainLooper;
import static my.application.namnguyen.Calculator.Screens.open;
import static my.application.namnguyen.Calculator.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unit.converter.calculator.conversion.R;

@RunWith(RobolectricTestRunner.class)
public class WorldTimeZoneTest {
    /**
     * Index of the UTC+9 entry. The same index is used for the zone ListView rows and for both
     * zone spinners.
     */
    private static final int UTC_PLUS_9 = 25;
    /**
     * TimeZone.setDefault changes the default for the whole JVM, so the old value is kept here and
     * put back in tearDown.
     */
    private TimeZone saved;

    /** A device zone without daylight saving and with minutes, UTC+5:30. */
    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }


    /** The shown text must be the time in UTC+9, in the screen's pattern, at some second since from. */
    private static void assertTokyoTime(long from, String shown) {
        // The fields are not zero-padded, so 9:05:07 PM on a Monday formats as "Mon 9:5:7 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("EEE h:m:s a");
        // A GMT+9 custom zone has a fixed offset, so the result does not depend on the date.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+9"));
        long to = System.currentTimeMillis();
        // Tries each whole second from from and clamps the last step to to, so both ends are
        // covered. For example, from = 1000 and to = 3500 tries 1000, 2000, 3000 and 3500.
        for (long t = from; t < to + 1000; t += 1000) {
            if (sdf.format(new Date(Math.min(t, to))).equals(shown)) {
                return;
            }
        }
        fail(shown + " is not the time in UTC+9");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks the view itself, then its children in index order, and
     * returns the first match. It returns null if nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsEveryZoneAndShowsTargetTime() {
        long before = System.currentTimeMillis();
        WorldTimeZone activity = open(R.id.btn_TimeZone, WorldTimeZone.class);
        View screen = activity.getWindow().getDecorView();
        ListView list = activity.findViewById(R.id.lv_TimeZone);
        ListAdapter rows = list.getAdapter();
        assertEquals(34, rows.getCount());
        for (int i = 0; i < 33; i++) {
            assertFalse(text(rows.getView(i, null, list), R.id.tv_UTC_Time).isEmpty());
        }
        View row = rows.getView(UTC_PLUS_9, null, list);
        // Each row label gives the UTC form and the GMT form on two lines.
        assertEquals("UTC+9\nGMT+9", text(row, R.id.tv_UTC));
        assertTrue(text(row, R.id.tv_UTC_city).contains("Tokyo"));
        // before was taken before the screen opened, so the time the row formatted at creation
        // falls inside the window.
        assertTokyoTime(before, text(row, R.id.tv_UTC_Time));
        // The device zone is preselected on the local side.
        assertEquals("UTC+5:30\nGMT+5:30",
                ((Spinner) activity.findViewById(R.id.spn_Local_Zone)).getSelectedItem());

        Spinner target = activity.findViewById(R.id.spn_Target_Zone);
        touch(target);
        // The window is restarted here, because the target time is formatted when the selection is
        // made.
        before = System.currentTimeMillis();
        target.setSelection(UTC_PLUS_9);
        shadowOf(getMainLooper()).idle();
        assertTokyoTime(before, text(screen, R.id.tv_Target_time));
    }

    /**
     * The lists switch on fixed days, up to a week from the real Sundays, and those weeks differ
     * for these three cities, so on any date at least two of them are listed at their real offset.
     */
    @Test
    public void zoneListFollowsTodaysSeason() {
        WorldTimeZone activity = open(R.id.btn_TimeZone, WorldTimeZone.class);
        ListView list = activity.findViewById(R.id.lv_TimeZone);
        int right = 0;
        for (String[] city : new String[][]{{"New York", "America/New_York"}, {"London", "Europe/London"},
                {"Sydney", "Australia/Sydney"}}) {
            // The offset is in whole hours at this moment, with daylight saving included. For
            // example, London in summer gives 3600000 / 3600000 = 1, so the prefix is "UTC+1\n". A
            // zero offset gives "UTC\n" and New York in winter gives "UTC-5\n".
            int hours = TimeZone.getTimeZone(city[1]).getOffset(System.currentTimeMillis()) / 3600000;
            String zone = "UTC" + (hours > 0 ? "+" + hours : hours < 0 ? String.valueOf(hours) : "") + "\n";
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                // The trailing newline in zone stops "UTC+1" from matching a "UTC+10" row.
                if (text(row, R.id.tv_UTC_city).contains(city[0]) && text(row, R.id.tv_UTC).startsWith(zone)) {
                    right++;
                }
            }
        }
        assertTrue(right >= 2);
    }

    @Test
    public void cityDialogFiltersAndPicksLocalCity() {
        WorldTimeZone activity = open(R.id.btn_TimeZone, WorldTimeZone.class);
        activity.findViewById(R.id.btn_Local_City).performClick();
        // The most recently shown dialog, which is the city picker opened by the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's search box and list are found by type, as the first EditText and the first
        // ListView in its view tree.
        EditText box = find(dialog.getWindow().getDecorView(), EditText.class);
        ListView cities = find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(172, cities.getAdapter().getCount());

        // Typing filters the list by case-insensitive substring, so only Tokyo and Vladivostok
        // contain "Tok".
        box.setText("Tok");
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("Tokyo", cities.getAdapter().getItem(0));
        assertEquals("Vladivostok", cities.getAdapter().getItem(1));

        long before = System.currentTimeMillis();
        // Clicks row 0 of the filtered list. The pick must still resolve to Tokyo's entry in the
        // full list.
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        // Runs the queued work so that the dialog dismissal and the screen updates have happened
        // before the checks.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        View screen = activity.getWindow().getDecorView();
        assertEquals("Tokyo", text(screen, R.id.tv_Local_City));
        // Picking a city also moves the local zone spinner to that city's zone, which is UTC+9 for
        // Tokyo.
        assertEquals(UTC_PLUS_9,
                ((Spinner) activity.findViewById(R.id.spn_Local_Zone)).getSelectedItemPosition());
        assertTokyoTime(before, text(screen, R.id.tv_Local_time));
    }

    /** In landscape the zone list stands beside the controls, tall enough for several rows. */
    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsSeveralZoneRows() {
        WorldTimeZone activity = open(R.id.btn_TimeZone, WorldTimeZone.class);
        // Idled so the list lays out its rows. getChildCount counts only rows created on screen,
        // not the adapter's count.
        shadowOf(getMainLooper()).idle();
        assertTrue(((ListView) activity.findViewById(R.id.lv_TimeZone)).getChildCount() >= 3);
    }

    @Test
    public void refreshRedrawsDeviceZoneLabel() {
        WorldTimeZone activity = open(R.id.btn_TimeZone, WorldTimeZone.class);
        // The default zone changes after the screen has opened, so the label only shows Asia/Tokyo
        // if Refresh reads the zone again.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        activity.findViewById(R.id.btn_Refresh).performClick();
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_City)
                .startsWith("Your time zone ID (not GPS): Asia/Tokyo ("));
    }
}
