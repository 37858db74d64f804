package my.application.namnguyen.Calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import unit.converter.calculator.conversion.R;

/**
 * The banner each screen sets up after the Ad_pre_delay: set up again when the ad SDK is already
 * initialized, and not at all when the screen is left before the delay ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    /** Start-screen button and screen; 0 stands for the start screen, Conversion, itself. */
    private static final Object[][] SCREENS = {
            {0, Conversion.class}, {R.id.tb_Calculator, MainActivity.class},
            {R.id.btn_Angle, Angle.class}, {R.id.btn_Currency, Currency.class},
            {R.id.btn_decimal_fraction, Decimal_Fraction.class},
            {R.id.btn_hole_Res, ElectronicHoleResistor.class},
            {R.id.btn_smd_Cap, ElectronicSMD_Capacitor.class},
            {R.id.btn_smd_Res, ElectronicSMD_Resistor.class}, {R.id.btn_Energy, Energy.class},
            {R.id.btn_Length, Length.class}, {R.id.btn_Pressure, Pressure.class},
            {R.id.btn_Speed, Speed.class}, {R.id.btn_SquareArea, SquareArea.class},
            {R.id.btn_Temperature, Temperature.class}, {R.id.btn_Volume, Volume.class},
            {R.id.btn_Weight, Weight.class}};

    private static ActivityController<? extends Activity> open(Object[] row) {
        // asSubclass throws ClassCastException at once if a row holds a class that is not an
        // Activity.
        Class<? extends Activity> screen = ((Class<?>) row[1]).asSubclass(Activity.class);
        return (Integer) row[0] == 0 ? Robolectric.buildActivity(screen).setup()
                : Screens.start((Integer) row[0], screen);
    }

    private static void idleForTheDelay() {
        // The delay is read from resources, so the test follows any change to Ad_pre_delay.
        int delay = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.Ad_pre_delay);
        // Advances the main looper's clock by the delay, running every task posted to fire within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
    }

    /** The stand-in fills no ad, so each banner that loads logs its failure under this tag. */
    private static int bannersLoaded() {
        // The tag must match exactly, trailing space included.
        return ShadowLog.getLogsForTag("Mopub Banner ").size();
    }

    @Test
    public void openingAScreenAgainLoadsItsBanner() {
        for (Object[] row : SCREENS) {
            // The first open lets the ad SDK initialize, so the second open covers the
            // already-initialized path.
            open(row);
            idleForTheDelay();
            // Logs pile up across rows, so each check counts only what this row adds.
            int before = bannersLoaded();
            open(row);
            idleForTheDelay();
            // The screen's banner, and the start screen's one that Screens.start opened with it.
            assertEquals(row[1].toString(), before + ((Integer) row[0] == 0 ? 1 : 2), bannersLoaded());
        }
    }

    @Test
    public void leavingBeforeTheDelaySetsUpNoBanner() {
        for (Object[] row : SCREENS) {
            int before = bannersLoaded();
            // The screen is destroyed before its delayed setup is due.
            open(row).pause().stop().destroy();
            // Idling afterwards gives any setup still queued the chance to run, so the count would
            // catch it.
            idleForTheDelay();
            // Only the start screen that Screens.start opened, still alive, loads its banner.
            assertEquals(row[1].toString(), before + ((Integer) row[0] == 0 ? 0 : 1), bannersLoaded());
        }
    }
}
