/*
 * Builds the encrypted trait upload and passes the server's replies to the host app. Init binds
 * the context, creates a PlayJsonRequester with this object as listener and calls getDetails.
 * getDetails reads the session values and the trait array, encrypts the whole payload into one
 * traitData field and posts it, tagged with a method name. onTaskfinished1 matches that name and
 * reports through PlayCallbacks by casting cntx1, so the context passed in must implement that
 * interface. cntx1 and session are static, so the most recently constructed or initialised
 * instance sets them for all instances.
 */
package com.callevex.PlayClasses;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.callevex.PlayListeners.PlayCallbacks;
import com.callevex.PlayListeners.PlayTaskListner;
import com.callevex.PlayNetwork.PlayJsonRequester;
import com.callevex.PlayUtility.PlayDisplay;
import com.callevex.PlayUtility.PlaySession;
import com.callevex.PlayUtility.PlayUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Initialize implements PlayTaskListner {
    Context cntx;
    /**
     * Static, so getOpenRequestQueue and the callback casts can reach it; each new instance or
     * Init call replaces it.
     */
    public static Context cntx1;
    static PlaySession session;
    public static final String TAG = Initialize.class.getSimpleName();
    /**
     * Created on first use and then kept, so later contexts never replace the queue.
     */
    private static RequestQueue mOpenSocialRequestQueue;
    public PlayJsonRequester requester;

    public  Initialize(Context c)
    {
        cntx = c;
        cntx1 = c;
        session = new PlaySession(c);
    }
    /**
     * If the PlayJsonRequester constructor throws, requester stays null. The post in getDetails
     * then throws inside its try, so nothing is sent and no callback fires.
     */
    public void Init(Context c) {

        cntx = c;
        cntx1 = c;
        session = new PlaySession(c);

        try {
            requester = new PlayJsonRequester(this, cntx);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getDetails();

    }

    public static <T> void addToOpenRequestQueuePriority(Request<T> req) {
        req.setTag(TAG);
        Request.Priority pr = req.getPriority();
        pr = Request.Priority.HIGH;
        getOpenRequestQueue().add(req);
    }

    /**
     * cntx1 must already be set by an Initialize instance before the first call, because it is
     * used to create the queue.
     */
    public static RequestQueue getOpenRequestQueue() {
        if (mOpenSocialRequestQueue == null) {
            mOpenSocialRequestQueue = Volley.newRequestQueue(cntx1);
        }
        return mOpenSocialRequestQueue;
    }

    public static String advertiserId;

    private void getDetails()
    {
        JSONObject params = new JSONObject();
        try {
            long milliseconds = System.currentTimeMillis();

            // The stored traits must parse as a JSON array, or the catch below ends the request. A
            // send with no add calls stores "[]" and uploads an empty data array.
            JSONArray object2 = new JSONArray(session.getTraits());
            PlayDisplay.DisplayLogD("RSA","object2.toString() :"+object2.toString());

            params.put("x_access_token",session.getAccessToken());
            params.put("adv_id", session.getAdvertiserId());
            params.put("email", session.getEmail());
            params.put("traitGroup", session.getTraitGroup());
            params.put("package", session.getPackageName());
            params.put("expiry", session.getExpiry());
            params.put("ip", session.getIp());
            // Hashed values are added only when non-empty. A null from the session would throw
            // here and skip the whole request.
            if (!session.getHashedEmail().equalsIgnoreCase(""))
                params.put("hashedemail", session.getHashedEmail());
            if (!session.getHashedMobile().equalsIgnoreCase(""))
                params.put("hashedmobile", session.getHashedMobile());
            params.put("data", object2);
            // Epoch milliseconds read at the start of this method.
            params.put("eventDate",milliseconds);

            // The access token is left out of the logged request
            JSONObject loggedParams = new JSONObject(params.toString());
            loggedParams.remove("x_access_token");
            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request " + loggedParams.toString());
            PlayDisplay.DisplayLogII("RSA", "PlayUtils.encryptIv(params.toString() "+ PlayUtils.encryptIv(params.toString(), cntx));

            JSONObject params2 = new JSONObject();
            // The whole params string is encrypted, and newlines and backslashes are stripped from
            // the result, so traitData is a single unbroken JSON string value.
            params2.put("traitData",PlayUtils.encryptIv(params.toString(), cntx).replace("\n", "").replace("\\", ""));

            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request2 " + PlayUtils.encryptIv(params.toString(), cntx).replace("\n", "").replace("\\", ""));
            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request2.1 " + params2.toString());

            String decry = "ORcu6XP2olKguJqbYapus2PY0MFzV3eNcQrKBK0ttF6mROfPRBRYpfcXkgEJRNdQOx6N+lcp5ldgervvyJ6OQtzFsysHiC18jVwTUnQ1OVXzS83H3QOBo/Wh44dBQCQ0YPlFHZ8OtxF38xfRlXZWRCgJeM6dAzsDEP3zLrXE73ZnC37U86Vaqqbf76mhmBNctVOvhOpG4KAZ8vXHCMCPwaEl+C9oPpSmFhrAJSmy20oVi5PRyydYkSuBMcZQt7Hx";
            String enc = "sampleorg";

            // The results of these calls on fixed strings are only logged; params2 does not
            // change.
            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request3 " + PlayUtils.decryptIv(decry.replace("\n", "").replace("\\", ""), cntx));
            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request3.1 "+ PlayUtils.decrypt("CgLPYILRxJpbQq+Uesjo0g==".replace("\n", "").replace("\\", ""),cntx));
            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request3.2 "+ PlayUtils.decryptIv("5Ct0BBXrSvfUqMIqOOhM4g==".replace("\n", "").replace("\\", ""),cntx));
            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request4 " + PlayUtils.encryptIv(enc,cntx));
            PlayDisplay.DisplayLogII("RSA","sdkRegistration Request5 " + PlayUtils.encrypt(enc,cntx));

            // The method name string is what onTaskfinished1 matches to
            // route this reply.
            requester.JsonObjectRequester("https://labs1.events.example/storeAppEvents", params2, Request.Method.POST, getClass().getCanonicalName(), "get_details_methodname", null, null);

        } catch (Exception e) {
            // A failure while building the request only prints a stack trace; the host gets no
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * A null response is reported as "Response null". A cd of 0 is reported as "Request failed". A
     * cd of 5 is routed by methodName. Any other cd value is dropped without a callback.
     */
    @Override
    public void onTaskfinished1(String response, int cd, String className, String methodName, String code, String v_code) {

        // This toast fires for every reply, before any checks.
        PlayDisplay.DisplayToast(cntx.getApplicationContext(),"INITIAL RESPONSE :: onTaskfinished1   "+response);
        PlayDisplay.DisplayLogI("RSA","INITIAL RESPONSE :: onTaskfinished1" + response);

        try {
            if (response != null) {
                // 0: request error, 5: response received
                if (cd == 0) {
                    PlayDisplay.DisplayToast(cntx.getApplicationContext(), response);
                    // If the context does not implement PlayCallbacks, this cast throws
                    // ClassCastException. The catch below only logs it, because it is not a
                    // JSONException.
                    PlayCallbacks d = (PlayCallbacks) cntx1;
                    d.onDataFailure("Request failed");

                }  else if (cd == 5) {
                    PlayDisplay.DisplayLogI("RSA","INITIAL RESPONSE :: response" + response);
                    PlayDisplay.DisplayLogI("RSA","INITIAL RESPONSE :: methodName" + methodName);

                    // This branch reads "statusCode", while the get_details branch reads
                    // "status_code".
                    if (methodName.equalsIgnoreCase("user_details_methodname")) {
                        PlayDisplay.DisplayLogI("RSA","INITIAL RESPONSE :: jjjjjj" + response);

                        JSONObject jObject = new JSONObject(response);
                        PlayDisplay.DisplayLogD("RSA"," jObject "+jObject);

                        // getString throws when the key is absent, so a reply without statusCode
                        // lands in the catch, which reports it through onDataFailure.
                        if (jObject.getString("statusCode") != null && !(jObject.getString("statusCode").isEmpty())) {
                            if (jObject.getString("statusCode").equalsIgnoreCase("200")) {
                                PlayCallbacks d = (PlayCallbacks) cntx1;
                                // On "200" the host gets the message and the decrypted "data"
                                // field; a missing "data" key throws, and the catch turns that
                                // into a failure callback.
                                d.onDataSuccess(jObject.getString("message"), PlayUtils.decryptIv(jObject.getString("data"),cntx));
                            } else {
                                PlayCallbacks d = (PlayCallbacks) cntx1;
                                d.onDataFailure(jObject.getString("message"));
                            }
                        } else {
                                PlayCallbacks d = (PlayCallbacks) cntx1;
                                d.onDataFailure(jObject.getString("message"));
                        }

                    }
                    else if (methodName.equalsIgnoreCase("get_details_methodname")) {
                        PlayDisplay.DisplayLogI("RSA","INITIAL RESPONSE :: jjjjjj" + response);

                        JSONObject jObject = new JSONObject(response);
                        PlayDisplay.DisplayLogD("RSA"," jObject "+jObject);

                        if (jObject.getString("status_code") != null && !(jObject.getString("status_code").isEmpty())) {
                            // getString also turns a number into text, so {"status_code":200}
                            // gives "200" and no callback. {"status_code":"500","message":"x"}
                            // calls onDataFailure("x").
                            if (jObject.getString("status_code").equalsIgnoreCase("200")) {
                                // Success needs no callback
                            } else {
                                PlayCallbacks d = (PlayCallbacks) cntx1;
                                d.onDataFailure(jObject.getString("message"));
                            }
                        } else {
                                PlayCallbacks d = (PlayCallbacks) cntx1;
                                d.onDataFailure(jObject.getString("message"));
                        }

                    }
                    else
                    {
                        // Replies for other method names are only logged.
                        PlayDisplay.DisplayLogD("RSA"," response else condition "+response);
                    }
                }
            } else {

                PlayDisplay.DisplayToast(cntx,"Unable to connect internet please try again");
                PlayCallbacks d = (PlayCallbacks) cntx1;
                d.onDataFailure("Response null");
            }
        } catch (Exception e) {
            PlayDisplay.DisplayLogD("RSA"," response catch condition "+e.getMessage());
            e.printStackTrace();
            // A reply that is not JSON or lacks its status or message key is a failure.
            if (e instanceof JSONException) {
                PlayCallbacks d = (PlayCallbacks) cntx1;
                d.onDataFailure(e.getMessage());
            }
        }
    }

}
