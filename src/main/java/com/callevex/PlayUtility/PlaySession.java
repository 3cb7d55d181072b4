package com.callevex.PlayUtility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Key-value store over one SharedPreferences file. Every getter returns "" for a missing key, so
 * callers cannot tell an unset value from a stored empty string.
 */
public class PlaySession {

    PlayConstants constants = new PlayConstants();
    private ArrayList<String> accounts;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = 0;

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
     * This key is separate from O_A_I. sOAI_TOKEN stores under "oAI" and sOAI stores under this
     * key, so neither pair sees the other's values.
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

    public PlaySession(Context context) {
        this._context = context;
        // Mode 0 equals Context.MODE_PRIVATE, so only this app's uid can read the file.
        pref = _context.getSharedPreferences(PlayConstants.getPrefName(), PRIVATE_MODE);
        // All setters share this one editor. Each setter commits right after its put, so no write
        // waits on another. commit() writes on the calling thread, and its boolean result is
        // ignored.
        editor = pref.edit();
    }

    public void sOTN(String aff_token) {
        // As in every setter, passing null removes the key, and the matching getter then returns
        // "".
        editor.putString(O_T_N, aff_token);
        editor.commit();
    }

    public String gOTN() {
        return pref.getString(O_T_N, "");
    }

    public void sOAI_TOKEN(String aff_token) {
        editor.putString(O_A_I, aff_token);
        editor.commit();
    }

    public String gOAI_TOKEN() {
        return pref.getString(O_A_I, "");
    }

    public void sOAI_EMAIL(String aff_email) {
        editor.putString(O_A_I_EMAIL, aff_email);
        editor.commit();
    }

    public String gOAI_EXPIRY() {
        return pref.getString(O_A_I_EXPIRY, "");
    }

    public void sOAI_EXPIRY(String aff_email) {
        editor.putString(O_A_I_EXPIRY, aff_email);
        editor.commit();
    }

    public String gOAI_IP() {
        return pref.getString(O_A_I_IP, "");
    }

    public void sOAI_IP(String aff_email) {
        editor.putString(O_A_I_IP, aff_email);
        editor.commit();
    }

    public String gOAI_EMAIL() {
        return pref.getString(O_A_I_EMAIL, "");
    }

    public void sOAI_HASH_EMAIL(String aff_email) {
        editor.putString(O_A_I_HASH_EMAIL, aff_email);
        editor.commit();
    }

    public String gOAI_HASH_MOBILE() {
        return pref.getString(sOAI_HASH_MOBILE, "");
    }

    public void sOAI_HASH_MOBILE(String aff_mobile) {
        editor.putString(sOAI_HASH_MOBILE, aff_mobile);
        editor.commit();
    }

    public String gOAI_HASH_EMAIL() {
        return pref.getString(O_A_I_HASH_EMAIL, "");
    }

    public void sOAI(String aff_token) {
        editor.putString(O_A_I_TOKEN, aff_token);
        editor.commit();
    }

    public String gOAI() {
        return pref.getString(O_A_I_TOKEN, "");
    }

    public void sOT(String aff_token) {
        editor.putString(O_T, aff_token);
        editor.commit();
    }

    public String gOT() {
        return pref.getString(O_T, "");
    }

    public void sLAI(String aff_token) {
        editor.putString(L_A_I, aff_token);
        editor.commit();
    }

    public String gLAI() {
        return pref.getString(L_A_I, "");
    }

    public void sOPK(String opk) {
        editor.putString(O_P_K, opk);
        editor.commit();
    }

    public String gOPK() {
        return pref.getString(O_P_K, "");
    }

    public void sJOD(String opk) {
        editor.putString(J_O_D, opk);
        editor.commit();
    }

    public String gJOD() {
        return pref.getString(J_O_D, "");
    }

    public void sJOT(String opk) {
        editor.putString(J_O_T, opk);
        editor.commit();
    }

    public String gJOT() {
        return pref.getString(J_O_T, "");
    }

}
