// Stand-in for the Android host's part in starting the app, under Robolectric: it creates Picasso's
// provider (Robolectric creates none from the manifest), builds and resumes MainActivity, and lets
// the main looper run until the backend's answer has come. Run as a program, it prints the names
// of the countries that the launch screen's grid shows.
package com.dorvaza.numbersmob;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        GridView grid = launch().findViewById(R.id.list_grid);
        assertNotNull("No countries came from " + Utils.HOST_URL, grid.getAdapter());
        for (int i = 0; i < grid.getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.lblname);
            System.out.println(name.getText());
        }
    }

    /** Starts the app as its host would, and gives its launch screen once the grid shows its rows. */
    public static MainActivity launch() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorvaza.numbersmob.com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.list_grid);
        idleUntil(() -> grid.getChildCount() > 0, 30000);
        return activity;
    }

    /** Lets the main looper run, as Android's does, until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
