package com.torvenor.data.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * The bridge a paused-account page calls as "Android.sendResult(value)" when the user has finished
 * there: the value goes to the listener ("0" means the account stays paused and the user is logged
 * out, anything else that it was reactivated). Runs on the web view's background thread, so the
 * listener must move to the main thread itself.
 */
public class WebAppInterface {
    private final Context context;
    private final ResultListener listener;

    public WebAppInterface(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @JavascriptInterface
    public void sendResult(String result) {
        if (listener != null) {
            listener.onResult(result == null ? "" : result);
        }
    }

    public interface ResultListener {
        void onResult(String result);
    }
}
