/*
 * Checks that MainMenu can be built and taken through Robolectric's setup lifecycle, and that it
 * then has a window decor view.
 */
package my.application.namnguyen.Calculator;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void opens() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        assertNotNull(menu.getWindow().getDecorView());
    }
}
