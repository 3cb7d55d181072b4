/*
 * Checks that the detector reads the active network on each call and maps it to a number, by
 * swapping the shadow ConnectivityManager's active network between asserts.
 */
package com.callevex.PlayNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayNetworkDetectorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built once and reused across every network change, so the asserts also show it does not
     * cache the network.
     */
    private final PlayNetworkDetector detector = new PlayNetworkDetector(context);

    private void activeNetwork(int type, int subType) {
        // A negative type means no active network at all, rather than a disconnected one.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        activeNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertTrue(detector.isConnectingToInternet());
        // Wifi maps to 1, LTE to 4, EDGE to 2, and no network to 0 with isConnectingToInternet
        // false.
        assertEquals(1, detector.getNetworkType());
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(4, detector.getNetworkType());
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(2, detector.getNetworkType());
        activeNetwork(-1, 0);
        assertFalse(detector.isConnectingToInternet());
        assertEquals(0, detector.getNetworkType());
    }
}
