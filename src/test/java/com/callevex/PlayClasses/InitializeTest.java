/*
 * Feeds Initialize canned replies directly, with no network, and checks which of them reach the
 * callbacks and with what text.
 */
package com.callevex.PlayClasses;

import static org.junit.Assert.assertEquals;

import com.callevex.CallbackRecorder;
import com.callevex.PlayApp;
import com.callevex.PlayUtility.PlayUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitializeTest {

    @Test
    public void repliesReachTheCallbacks() {
        CallbackRecorder app = new CallbackRecorder();
        PlayApp.initialize(app, "token", "adv", "a@b.c", "com.app", "", "", "", "");
        Initialize initialize = new Initialize(app);
        // Encrypted after initialize, so it uses the same stored passphrase that Initialize
        // decrypts with; the success entry shows it back as {"id":7}.
        String data = PlayUtils.encryptIv("{\"id\":7}", app);

        // cd 0 gives the generic Request failed, whatever the error text.
        initialize.onTaskfinished1("com.android.volley.TimeoutError", 0, "c", "get_details_methodname", null, null);
        // get_details replies are read by status_code, and a 200 reaches no callback, so five
        // replies leave four entries.
        initialize.onTaskfinished1("{\"status_code\":\"200\",\"message\":\"stored\"}", 5, "c", "get_details_methodname", null, null);
        initialize.onTaskfinished1("{\"status_code\":\"400\",\"message\":\"bad traits\"}", 5, "c", "get_details_methodname", null, null);
        // user_details replies use statusCode instead, and their data is decrypted before
        // onDataSuccess.
        initialize.onTaskfinished1("{\"statusCode\":\"200\",\"message\":\"ok\",\"data\":\"" + data + "\"}", 5, "c", "user_details_methodname", null, null);
        initialize.onTaskfinished1("{\"statusCode\":\"500\",\"message\":\"denied\"}", 5, "c", "user_details_methodname", null, null);

        assertEquals(Arrays.asList("failure Request failed", "failure bad traits", "success ok {\"id\":7}", "failure denied"), app.calls);
    }
}
