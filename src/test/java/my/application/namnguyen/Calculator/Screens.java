package my.application.namnguyen.Calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens a screen the way the app does: the start screen's button, then the activity it starts.
 */
final class Screens {

    /** Clicks a start-screen button, checks that it starts screen, and sets that screen up. */
    static <T extends Activity> ActivityController<T> start(int button, Class<T> screen) {
        // A fresh start screen is built on every call, so each screen opens from a new Conversion.
        Conversion conversion = Robolectric.buildActivity(Conversion.class).setup().get();
        conversion.findViewById(button).performClick();
        // The click only records the intent, and nothing runs until buildActivity below. An intent
        // without a component would throw on the next line.
        Intent intent = shadowOf(conversion).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent keeps its extras, as a real start would.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T open(int button, Class<T> screen) {
        return start(button, screen).get();
    }

    /** Touches a view the way a finger does. */
    static void touch(View view) {
        // A single ACTION_DOWN at the origin with no ACTION_UP, so no click follows the touch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Touches a box, then types into it. */
    static EditText type(Activity screen, int id, String text) {
        EditText box = screen.findViewById(id);
        touch(box);
        // setText skips the box's input filters; use keyboard() to go through them.
        box.setText(text);
        return box;
    }

    /** Types text into a box key by key, the way the soft keyboard does, through the box's filters. */
    static void keyboard(EditText box, String text) {
        InputConnection keys = box.onCreateInputConnection(new EditorInfo());
        for (char key : text.toCharArray()) {
            // One character per commit, so each filter sees every key on its own rather than the
            // whole text at once.
            keys.commitText(String.valueOf(key), 1);
        }
    }
}
