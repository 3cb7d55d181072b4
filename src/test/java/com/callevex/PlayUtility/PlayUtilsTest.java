/*
 * Round-trips text through both cipher pairs and expects undecryptable input to come back as null,
 * not as an exception.
 */
package com.callevex.PlayUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.callevex.CallbackRecorder;
import com.callevex.PlayApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayUtilsTest {

    @Test
    public void bothPairsRoundTripAndForeignTextGivesNull() {
        CallbackRecorder app = new CallbackRecorder();
        // Needed first, since crypt takes its key from the stored passphrase.
        PlayApp.initialize(app, "token", "adv", "a@b.c", "com.app", "", "", "", "");

        assertEquals("sampleorg", PlayUtils.decrypt(PlayUtils.encrypt("sampleorg", app), app));
        assertEquals("{\"data\":[]}", PlayUtils.decryptIv(PlayUtils.encryptIv("{\"data\":[]}", app), app));
        // Not made by encryptIv; the test counts on its decryption failing inside crypt's catch.
        assertNull(PlayUtils.decryptIv("AAAAAAAAAAAAAAAAAAAAAA==", app));
    }
}
