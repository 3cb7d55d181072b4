/*
 * Drives the public PlayApp calls end to end under Robolectric: storing details, hashing, sending
 * traits to a local events server, and the no-network path. Server replies arrive on the main
 * looper, so those tests poll with awaitReplies; the offline path answers synchronously and needs
 * no wait.
 */
package com.callevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.callevex.PlayUtility.PlaySession;
import com.sun.net.httpserver.HttpsServer;

import events.EventsServer;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayAppTest {

    /**
     * JUnit builds a new test instance per method, so each test starts with an empty calls list.
     */
    private final CallbackRecorder app = new CallbackRecorder();

    @Test
    public void initializeStoresDetailsAndLeavesEmptyOnesUnwritten() {
        PlayApp.initialize(app, "token", "adv", "a@b.c", "com.app", "he", "hm", "2030", "1.2.3.4");
        PlayApp.initialize(app, "token2", "adv2", "d@e.f", "com.app2", "", null, "", null);

        PlaySession session = new PlaySession(app);
        assertEquals(Arrays.asList("token2", "adv2", "d@e.f", "com.app2", "he", "hm", "2030", "1.2.3.4", "YOUR_PASSPHRASE"),
                Arrays.asList(session.getAccessToken(), session.getAdvertiserId(), session.getEmail(), session.getPackageName(),
                        session.getHashedEmail(), session.getHashedMobile(), session.getExpiry(), session.getIp(), session.getPassphrase()));
    }

    @Test
    public void encryptGivesSha256Hex() {
        // The known SHA-256 digest of abc, as lowercase hex.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", PlayApp.encrypt(app, "abc"));
    }

    @Test
    public void sendDeliversTraitsAndEmptiesTheBuffer() throws Exception {
        HttpsServer server = EventsServer.start();
        try {
            String hash = PlayApp.encrypt(app, "a@b.c");
            PlayApp.initialize(app, "token", "adv", "a@b.c", "com.app", hash, "", "", "");
            PlayApp.start("purchase");
            PlayApp.add("STRING", "plan", "gold");
            PlayApp.add("Number", "count", "3");
            PlayApp.send();
            awaitReplies(1);

            // A 200 reply reaches neither callback, so the list stays empty.
            assertEquals(Collections.emptyList(), app.calls);
            assertEquals(1, EventsServer.received.size());
            JSONObject request = new JSONObject(EventsServer.received.get(0));
            assertEquals("token adv a@b.c purchase com.app " + hash,
                    String.join(" ", request.getString("x_access_token"), request.getString("adv_id"), request.getString("email"),
                            request.getString("traitGroup"), request.getString("package"), request.getString("hashedemail")));
            // The empty hashed mobile given to initialize is left out of the request.
            assertFalse(request.has("hashedmobile"));
            // Types are lowercased on the way out: STRING and Number become string and number.
            assertEquals(new JSONArray("[{\"type\":\"string\",\"name\":\"plan\",\"value\":\"gold\"},"
                    + "{\"type\":\"number\",\"name\":\"count\",\"value\":\"3\"}]").toString(), request.getJSONArray("data").toString());

            // The first send emptied the buffer, so this request carries no traits; the server
            // answers 400 with that reason, which arrives as a failure.
            PlayApp.send();
            awaitReplies(2);
            assertEquals(Collections.singletonList("failure traitData has no traits in data"), app.calls);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sendWithoutNetworkReportsResponseNull() {
        PlayApp.initialize(app, "token", "adv", "a@b.c", "com.app", "", "", "", "");
        // With no active network the requester answers null at once, before send returns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PlayApp.start("purchase");
        PlayApp.add("string", "plan", "gold");
        PlayApp.send();
        assertEquals(Collections.singletonList("failure Response null"), app.calls);
    }

    /** Volley answers on the main looper; each reply shows a toast. */
    private static void awaitReplies(int replies) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, about ten seconds, without failing; the assertions
        // that follow catch a missing reply.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() < replies; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
