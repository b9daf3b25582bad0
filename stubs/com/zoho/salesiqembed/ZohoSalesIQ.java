// Stand-in for the Zoho SalesIQ chat SDK (com.zoho.salesiqembed.ZohoSalesIQ). The chat runs on
// Zoho's servers, which this build has no account or SDK for: the visitor registered here is kept
// in memory, and opening the chat is logged.
package com.zoho.salesiqembed;

import android.content.Context;
import android.util.Log;

public class ZohoSalesIQ {

    private static final String TAG = "ZohoSalesIQ";

    static String visitorId;
    static String visitorName;
    static String visitorEmail;

    private ZohoSalesIQ() {
    }

    public static void registerVisitor(String id) {
        visitorId = id;
    }

    public static void unregisterVisitor(Context context) {
        visitorId = null;
        visitorName = null;
        visitorEmail = null;
    }

    public static String getVisitorId() {
        return visitorId;
    }

    public static class Visitor {
        public static void setName(String name) {
            visitorName = name;
        }

        public static void setEmail(String email) {
            visitorEmail = email;
        }
    }

    public static class Chat {
        public static void open() {
            Log.i(TAG, "chat requested by visitor " + visitorId + " (" + visitorName + ", " + visitorEmail + ")");
        }
    }
}
