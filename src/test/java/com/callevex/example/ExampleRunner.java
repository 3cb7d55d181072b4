/*
 * Launches the example activity under Robolectric and polls the main looper until a toast shows
 * the server's reply, then prints it; the test itself starts no server.
 */
package com.callevex.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts ExampleActivity and waits for the events server's reply, which Initialize shows as a toast. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() throws InterruptedException {
        // setup runs onCreate, which sends the traits.
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // Up to 200 rounds of 50 ms; idle runs the Volley delivery queued on the main looper.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply from the events server", ShadowToast.shownToastCount() > 0);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
