/*
 * Checks connectivity, then queues one Volley JSON request whose reply or error is forwarded to
 * the listener given at construction. The four tag strings are only carried through, so the
 * listener can tell which request an outcome belongs to.
 */
package com.callevex.PlayNetwork;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.callevex.PlayClasses.Initialize;
import com.callevex.PlayListeners.PlayTaskListner;

import org.json.JSONObject;

/**
 * Sends one JSON request with Volley and hands the outcome to the listener: cd 5 with the reply,
 * cd 0 with the error, or a null response with no network.
 */
public class PlayJsonRequester {

    private final PlayTaskListner listener;
    private final Context context;

    public PlayJsonRequester(PlayTaskListner listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void JsonObjectRequester(String url, JSONObject params, int method, final String className, final String methodName, final String code, final String v_code) {
        // Offline, the listener is called at once on the caller's thread and nothing is queued, so
        // a caller can check the outcome right after this returns without waiting.
        if (!new PlayNetworkDetector(context).isConnectingToInternet()) {
            listener.onTaskfinished1(null, 0, className, methodName, code, v_code);
            return;
        }
        Initialize.addToOpenRequestQueuePriority(new JsonObjectRequest(method, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onTaskfinished1(response.toString(), 5, className, methodName, code, v_code);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Both this path and the offline one give cd 0; the listener tells them
                        // apart by a non-null error text versus a null response, as in "Request
                        // failed" against "Response null".
                        listener.onTaskfinished1(error.toString(), 0, className, methodName, code, v_code);
                    }
                }));
    }
}
