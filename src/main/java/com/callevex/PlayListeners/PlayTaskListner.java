/*
 * Callback that returns a request's outcome together with the caller's four tags, unchanged.
 */
package com.callevex.PlayListeners;

/**
 * Receives a request's outcome from PlayJsonRequester.
 */
public interface PlayTaskListner {

    void onTaskfinished1(String response, int cd, String className, String methodName, String code, String v_code);

}
