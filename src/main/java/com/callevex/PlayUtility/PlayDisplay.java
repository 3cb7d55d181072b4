/*
 * Thin static wrappers over Android logging and short toasts, holding no state.
 */
package com.callevex.PlayUtility;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class PlayDisplay {

    public static void DisplayLogD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void DisplayLogI(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Logs at info level, exactly as DisplayLogI does.
     */
    public static void DisplayLogII(String tag, String message) {
        Log.i(tag, message);
    }

    public static void DisplayToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
