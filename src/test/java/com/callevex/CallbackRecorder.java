/*
 * Test double that records each callback as one string in arrival order, so tests compare the
 * whole sequence with a single list equality.
 */
package com.callevex;

import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import com.callevex.PlayListeners.PlayCallbacks;

import java.util.ArrayList;
import java.util.List;

/** The app's side in the tests: a Context that implements PlayCallbacks and keeps what reaches it. */
public class CallbackRecorder extends ContextWrapper implements PlayCallbacks {

    public final List<String> calls = new ArrayList<>();

    public CallbackRecorder() {
        // Wraps the Robolectric application, so services and storage reached through this Context
        // are the test's own.
        super(RuntimeEnvironment.getApplication());
    }

    @Override
    public void onDataSuccess(String message, String res) {
        calls.add("success " + message + " " + res);
    }

    @Override
    public void onDataFailure(String message) {
        calls.add("failure " + message);
    }
}
