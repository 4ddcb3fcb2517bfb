/*
 * Walks MainActivity's view tree depth first, printing visible text and collecting visible buttons
 * in tree order. It then presses each collected button, builds the activity from the intent that
 * button started, and prints that screen's tree too. Buttons found on opened screens go into a
 * throwaway list, so only the main screen's buttons are pressed, one level deep.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command, not a test: starts the app in Robolectric as the launcher does,
 * prints what MainActivity shows, then presses each of its buttons and prints the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity main = AppTestSupport.launch().get();
        List<Button> buttons = new ArrayList<>();
        print(main, main.getWindow().getDecorView(), buttons);
        for (Button button : buttons) {
            System.out.println("\n-- pressing \"" + button.getText() + "\"");
            button.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
            print(opened, opened.getWindow().getDecorView(), new ArrayList<>());
        }
    }

    private static void print(Activity screen, View root, List<Button> buttons) {
        // Only the top call gets the decor view itself, so each screen's title line prints once.
        if (root == screen.getWindow().getDecorView()) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        }
        // A view that is GONE or INVISIBLE is skipped together with all its children.
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root instanceof Button) {
            buttons.add((Button) root);
        }
        // A Button is also a TextView, so it is both collected and printed with its label. Empty
        // text falls back to the hint marked "(hint) ", and a view with neither prints nothing.
        if (root instanceof TextView) {
            TextView text = (TextView) root;
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint() != null ? "(hint) " + text.getHint() : "";
            if (shown.length() > 0) {
                System.out.println("  " + root.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                print(screen, ((ViewGroup) root).getChildAt(i), buttons);
            }
        }
    }
}
