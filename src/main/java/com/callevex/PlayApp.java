/*
 * Gathers a user's advertising traits and hands them to Initialize for upload. initialize must run
 * first: it sets the shared context and stores the token, advertiser id, passphrase, package,
 * email and any non-empty expiry, IP and hashed values through PlaySession. start stores the trait
 * group. Each add call appends one object to a static array. send writes that array into the
 * session, runs Initialize.Init, then empties the array. sha256 turns a string into lowercase hex,
 * and encrypt records the context before hashing.
 */
package com.callevex;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.callevex.PlayClasses.Initialize;
import com.callevex.PlayUtility.PlayDisplay;
import com.callevex.PlayUtility.PlaySession;

import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayApp {

    private static final String TAG = PlayApp.class.getName();

    private static RequestQueue mRequestQueue;
    private static StringRequest mStringRequest;
    private static PlaySession session;
    /**
     * start and send pass contex to PlaySession and Initialize, so it stays null until initialize
     * or encrypt has run.
     */
    public static Context contex,cntx;
    /**
     * Static, so every caller shares one batch; it only empties when send runs.
     */
    private static JSONArray traitArray = new JSONArray();
    public static final String apiKey = null;

    public static String encrypt(Context c, String pi) {
        contex = c;
        return sha256(pi);
    }

    public static void initialize(Context context, String ox_access_token, String adv_id, String email,String pac_name,String hash_email,String hash_mobile,String expiry,String ip) {


        contex = context;
        cntx = context;
        new  PlaySession(context).setAccessToken(ox_access_token);
        new  PlaySession(context).setAdvertiserId(adv_id);
        new  PlaySession(context).setPassphrase("YOUR_PASSPHRASE");
        new  PlaySession(context).setPackageName(pac_name);
        new  PlaySession(context).setEmail(email);
        // For a null or empty value the setter is never called.
        if(expiry != null && !expiry.equalsIgnoreCase(""))
        new  PlaySession(context).setExpiry(expiry);
        if(ip != null && !ip.equalsIgnoreCase(""))
        new  PlaySession(context).setIp(ip);
        if(hash_email != null && !hash_email.equalsIgnoreCase(""))
        new  PlaySession(context).setHashedEmail(hash_email);
        if(hash_mobile != null && !hash_mobile.equalsIgnoreCase(""))
        new  PlaySession(context).setHashedMobile(hash_mobile);
        session = new PlaySession(context);

    }

    public static String sha256(String base) {
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff". A one-digit result is padded, so byte 10 becomes "0a" and 32 bytes
                // always give 64 characters.
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            PlayDisplay.DisplayLogD("RSA"," EMAIL ENCRYPT : "+hexString.toString());
            return hexString.toString();

        } catch(Exception ex){
            // Any failure, including a NullPointerException from a null base, comes back as an
            // unchecked RuntimeException.
            throw new RuntimeException(ex);
        }

    }
    public static void start(String trait_group_name) {
        new PlaySession(contex).setTraitGroup(trait_group_name);
    }

    public static void add(String type, String key, String value){
        try{
            JSONObject arr = new JSONObject();
            // A null type throws NullPointerException here, which the JSONException catch does not
            // handle.
            arr.put("type", type.toLowerCase());
            arr.put("name",key);
            arr.put("value",value);
            traitArray.put(arr);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public static void send() {
        PlayDisplay.DisplayLogD("RSA", " traitObject : "+traitArray);
        // The traits must be in the session before Init, because getDetails reads them back from
        // getTraits.
        new PlaySession(contex).setTraits(traitArray.toString());
        new Initialize(contex).Init(contex);

        // Init has already built its request from the session copy, so the array is emptied only
        // after it returns.
        traitArray = new JSONArray();
    }
}
