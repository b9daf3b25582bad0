// Stand-in for the older entry point of the Zoho SalesIQ SDK (com.zoho.livechat.android.ZohoLiveChat).
package com.zoho.livechat.android;

import com.zoho.salesiqembed.ZohoSalesIQ;

public class ZohoLiveChat {

    private ZohoLiveChat() {
    }

    public static class Chat {
        public static void open() {
            ZohoSalesIQ.Chat.open();
        }
    }
}
