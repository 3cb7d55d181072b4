/*
 * Collects fixed strings for the package: the preferences file name, event endpoint addresses, two
 * opaque values with matching method-name keys, and a private key entry.
 */
package com.callevex.PlayUtility;

import androidx.annotation.NonNull;

public final class PlayConstants {

    /**
     * Returns the same text as PREF_NAME; PlaySession opens its preferences file through this
     * method rather than through the field.
     */
    @NonNull
    public static String getPrefName() {
        return "audienceplay";
    }

    public static final String BASE_URL = "https://events.example/storeAppEvents";
    public static final String BASE_URL_NEW = "https://events-new.example/storeAppEvents";
    @NonNull
    public static final String PREF_NAME = "audienceplay";
    @NonNull
    public static final String user_details = "kJEiu2UgWSvkovPCKgKPrtBMP85DuUCGWh2dVoyNE2oXWoOB+iJv12LONZxhk1Sg";
    @NonNull
    public static final String get_details = "kJEiu2UgWSvkovPCKgKPrk/gNeNhRgd+qop65NxqIYsC9oelDNDSrNWBGdgP3XxU";
    @NonNull
    public static final String user_details_methodname = "user_details_methodname";
    @NonNull
    public static final String get_details_methodname = "get_details_methodname";
    @NonNull
    public static final String privateKey = "YOUR_PRIVATE_KEY";
}
