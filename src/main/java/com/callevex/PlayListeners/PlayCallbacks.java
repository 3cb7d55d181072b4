/*
 * Lets Initialize report a success with data, or a failure message, to the host.
 */
package com.callevex.PlayListeners;

public interface PlayCallbacks {

    void onDataSuccess(String message,String res);

    void onDataFailure(String message);

}
