/*
 * Walks the app from its launcher screen through each screen it starts, printing every screen's
 * class name and its visible texts. Each pass launches an activity with the intent that started
 * it, runs the main looper for two seconds, then reads the next activity that screen started. The
 * walk stops when a screen starts nothing or starts an intent with no component.
 */
package com.zalrotec.trackE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotec.trackE.View.Splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;

/**
 * The app's start under its host: mvn -B test -Dtest=RunApp. Starts the backend replacement,
 * launches SplashActivity as the launcher does, and prints each screen that shows.
 */
public class RunApp extends JobTestBase {

    @Test
    public void run() {
        Activity screen = launch(SplashActivity.class);
        print(screen);
        // Two seconds of main-looper time let delayed work posted by the screen run, so a start it
        // schedules is already recorded when the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // An intent without a component, such as an implicit one, cannot be launched by class, so
        // it ends the walk as no intent does.
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> cls;
            try {
                // The class is found by name; a missing class fails the run as an AssertionError
                // rather than a checked exception.
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // The screen is launched with the recorded intent itself, so the extras its caller put
            // in reach it.
            screen = launch(cls, next);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            print(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[RunApp] screen: " + activity.getClass().getSimpleName());
        System.out.println("[RunApp] texts: " + texts);
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty input still shows its placeholder;
            // a view with neither adds nothing.
            CharSequence s = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (s != null && s.length() > 0) {
                out.append('[').append(s).append("] ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
