/*
 * Shows the call order an app follows: hash the email with PlayApp.encrypt, store details with
 * initialize, then start a trait group, add traits and send. The activity implements
 * PlayCallbacks, whose methods only print what they receive.
 */
package com.callevex.example;

import android.app.Activity;
import android.os.Bundle;

import com.callevex.PlayApp;
import com.callevex.PlayListeners.PlayCallbacks;

/** An app's Activity: it stores the user's details, then sends two traits. */
public class ExampleActivity extends Activity implements PlayCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String hashEmail = PlayApp.encrypt(this, "user@example.com");
        // Empty strings leave hashed mobile, expiry and ip unwritten, and empty values are left
        // out of the request.
        PlayApp.initialize(this, "example-token", "example-adv-id", "user@example.com", getPackageName(),
                hashEmail, "", "", "");
        PlayApp.start("onboarding");
        PlayApp.add("String", "plan", "gold");
        PlayApp.add("Number", "level", "3");
        PlayApp.send();
    }

    @Override
    public void onDataSuccess(String message, String res) {
        System.out.println("onDataSuccess: " + message + " " + res);
    }

    @Override
    public void onDataFailure(String message) {
        System.out.println("onDataFailure: " + message);
    }
}
