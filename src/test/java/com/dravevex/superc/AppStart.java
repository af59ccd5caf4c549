/*
 * Drives TestActivity under Robolectric from the comma-separated taps system property, printing a
 * text dump of the visible screen after launch and after every step. Each tap either clicks a
 * mapped button on the current instance or, for reopen, tears that instance down and builds a
 * fresh one, so only what the activity persists carries over. The dump walks the content view tree
 * depth first, skipping hidden branches and printing each leaf's text or its class name.
 */
package com.dravevex.superc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * Starts the app here, with Robolectric as its host, and prints the screen after the start and after
 * each tap: mvn -q test -Dtest=AppStart -Dtaps=next,B,prev (taps: prev, next, A, B, C, D, reopen).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Keys are case-sensitive; a tap missing here other than reopen makes get return null, and
     * unboxing it for findViewById throws NullPointerException, ending the run.
     */
    private static final Map<String, Integer> BUTTONS = Map.of("prev", R.id.button_prev,
            "next", R.id.button_next, "A", R.id.buttonA, "B", R.id.buttonB, "C", R.id.buttonC,
            "D", R.id.buttonD);

    @Test
    public void run() {
        ActivityController<TestActivity> app = Robolectric.buildActivity(TestActivity.class).setup();
        print("start", app.get());
        // With no property, split gives one empty string, and "next,,B" gives an empty middle
        // entry; both are skipped below.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("reopen")) {
                // Runs the old instance's pause and stop callbacks before the new one is set up,
                // as a real close and relaunch would.
                app.pause().stop().destroy();
                app = Robolectric.buildActivity(TestActivity.class).setup();
            } else {
                app.get().findViewById(BUTTONS.get(tap)).performClick();
            }
            print(tap, app.get());
        }
        app.pause().stop().destroy();
    }

    private static void print(String step, Activity activity) {
        StringBuilder screen = new StringBuilder("== " + step + "\n");
        // The content frame holds only the activity's own layout, so window decor is left out of
        // the dump.
        show(activity.findViewById(android.R.id.content), screen);
        System.out.print(screen);
    }

    private static void show(View view, StringBuilder screen) {
        // Drops INVISIBLE and GONE views with their whole subtree, so a hidden verdict area prints
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                show(group.getChildAt(i), screen);
            }
            return;
        }
        // Buttons are TextViews and print their label; other leaves, and TextViews with empty
        // text, print a class name such as AdView.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        screen.append(text.length() > 0 ? text : view.getClass().getSimpleName()).append('\n');
    }
}
