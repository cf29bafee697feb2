/*
 * Builds the launcher activity through its full start-up and prints its visible view tree to
 * standard output. Each view gets one line, and children are indented two spaces more than their
 * parent.
 */
package com.minedor.clock;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches MainActivity under Robolectric and prints what the screen shows.
 * Not part of the test run (mvn test -Dtest=MainScreenExample runs it).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

    @Test
    public void show() {
        // setup() runs the activity through create, start and resume and makes it visible, so
        // views are laid out before the tree is walked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view with no visible area is skipped along with all its children, so views on hidden
        // pages print nothing.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A TextView showing Alarm prints as TextView "Alarm"; a content description follows in
        // square brackets.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getContentDescription() != null) {
            text += " [" + view.getContentDescription() + "]";
        }
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
