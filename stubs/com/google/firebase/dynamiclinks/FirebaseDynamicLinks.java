// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks). The served 18.0.0 is
// built against firebase-common 18 and resolves links through Play services. This one reads the
// deep link that a long dynamic link carries in its "link" parameter, which needs no network;
// an intent without one gives a null result, as for an app opened normally.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return Tasks.forResult(getLinkData(data));
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        return Tasks.forResult(getLinkData(dynamicLink));
    }

    private static PendingDynamicLinkData getLinkData(Uri data) {
        if (data == null || !data.isHierarchical()) return null;
        String link = data.getQueryParameter("link");
        return link == null ? null : new PendingDynamicLinkData(Uri.parse(link));
    }
}
