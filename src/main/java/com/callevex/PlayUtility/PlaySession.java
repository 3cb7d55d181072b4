/*
 * Keeps session values as strings in the app's private shared preferences file, one fixed key per
 * value. The constructor opens the file and one editor; each setter puts its value and commits it
 * at once, and each getter reads the stored string back, or an empty string when the key is
 * absent. Instances share data because they all open the same file by name.
 */
package com.callevex.PlayUtility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class PlaySession {

    PlayConstants constants = new PlayConstants();
    private ArrayList<String> accounts;
    SharedPreferences pref;
    /**
     * Shared by every setter; since each put is followed by commit(), no write waits on a later
     * call.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    /**
     * Each key names one stored entry; changing a key's text leaves values saved under the old
     * text unreadable by its getter.
     */
    @NonNull
    public static final String O_T_N = "oTN";
    @NonNull
    public static final String O_A_I = "oAI";
    @NonNull
    public static final String O_A_I_EXPIRY = "oAI_EXPIRY";
    @NonNull
    public static final String O_A_I_IP = "oAI_IP";
    @NonNull
    public static final String O_A_I_EMAIL = "oAI_EMAIL";
    @NonNull
    public static final String O_A_I_HASH_EMAIL = "oAI_HASH_EMAIL";
    @NonNull
    public static final String sOAI_HASH_MOBILE = "sOAI_HASH_MOBILE";

    /**
     * This key is separate from O_A_I. setPackageName stores under "oAI" and setAdvertiserId stores
     * under this key, so neither pair sees the other's values.
     */
    @NonNull
    public static final String O_A_I_TOKEN = "O_A_I_TOKEN";
    @NonNull
    public static final String O_T = "oT";
    @NonNull
    public static final String L_A_I = "lAI";
    @NonNull
    public static final String O_P_K = "oPK";
    @NonNull
    public static final String J_O_D = "jOD";
    @NonNull
    public static final String J_O_T = "jOT";

    /**
     * Mode 0 is private mode, so only this app reads the file; a null context throws here when
     * getSharedPreferences is called.
     */
    public PlaySession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PlayConstants.getPrefName(), PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setTraitGroup(String traitGroup) {
        editor.putString(O_T_N, traitGroup);
        // commit() writes to disk before returning, on the calling thread, so a getter called
        // right after sees the new value.
        editor.commit();
    }

    public String getTraitGroup() {
        return pref.getString(O_T_N, "");
    }

    public void setPackageName(String packageName) {
        editor.putString(O_A_I, packageName);
        editor.commit();
    }

    public String getPackageName() {
        return pref.getString(O_A_I, "");
    }

    public void setEmail(String email) {
        editor.putString(O_A_I_EMAIL, email);
        editor.commit();
    }

    public String getExpiry() {
        return pref.getString(O_A_I_EXPIRY, "");
    }

    public void setExpiry(String expiry) {
        editor.putString(O_A_I_EXPIRY, expiry);
        editor.commit();
    }

    public String getIp() {
        return pref.getString(O_A_I_IP, "");
    }

    public void setIp(String ip) {
        editor.putString(O_A_I_IP, ip);
        editor.commit();
    }

    public String getEmail() {
        return pref.getString(O_A_I_EMAIL, "");
    }

    public void setHashedEmail(String hashedEmail) {
        editor.putString(O_A_I_HASH_EMAIL, hashedEmail);
        editor.commit();
    }

    public String getHashedMobile() {
        return pref.getString(sOAI_HASH_MOBILE, "");
    }

    public void setHashedMobile(String hashedMobile) {
        editor.putString(sOAI_HASH_MOBILE, hashedMobile);
        editor.commit();
    }

    public String getHashedEmail() {
        return pref.getString(O_A_I_HASH_EMAIL, "");
    }

    public void setAdvertiserId(String advertiserId) {
        editor.putString(O_A_I_TOKEN, advertiserId);
        editor.commit();
    }

    public String getAdvertiserId() {
        return pref.getString(O_A_I_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString(O_T, accessToken);
        editor.commit();
    }

    public String getAccessToken() {
        return pref.getString(O_T, "");
    }

    /**
     * Overwrites any earlier value under L_A_I; gLAI reads it back.
     */
    public void sLAI(String aff_token) {
        editor.putString(L_A_I, aff_token);
        editor.commit();
    }

    public String gLAI() {
        return pref.getString(L_A_I, "");
    }

    public void setPassphrase(String passphrase) {
        editor.putString(O_P_K, passphrase);
        editor.commit();
    }

    public String getPassphrase() {
        return pref.getString(O_P_K, "");
    }

    /**
     * Despite the parameter name opk, this writes J_O_D, not O_P_K, so it does not touch the
     * passphrase.
     */
    public void sJOD(String opk) {
        editor.putString(J_O_D, opk);
        editor.commit();
    }

    public String gJOD() {
        return pref.getString(J_O_D, "");
    }

    /**
     * Writes J_O_T, a separate entry from the trait group kept under O_T_N.
     */
    public void setTraits(String traits) {
        editor.putString(J_O_T, traits);
        editor.commit();
    }

    /**
     * Returns the last value passed to setTraits, or an empty string if none was stored.
     */
    public String getTraits() {
        return pref.getString(J_O_T, "");
    }

}
