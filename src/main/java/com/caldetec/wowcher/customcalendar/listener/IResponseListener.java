/*
 * Callback delivering a response object with the request code that produced it.
 */
package com.caldetec.wowcher.customcalendar.listener;

public interface IResponseListener {

    void onReceiveResponse(Object responseObject, int requestCode);
}
