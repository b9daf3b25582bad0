/*
 * Registers the signed-in user with Mixpanel and Firebase Crashlytics when constructed, then sends
 * named events through the same Mixpanel instance. The constructor must run before trackEvent,
 * because it sets the only field, and events are sent only when MyBuildConfig.IS_LIVE is true.
 */
package com.torvenor.common;

import android.content.Context;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class MixPanelEventTrack {
    MixpanelAPI mixPanelAPI;

    public MixPanelEventTrack(Context context, User user, String created_on) {

        mixPanelAPI = MixpanelAPI.getInstance(context, ConstantData.MIXPANEL_TOKEN);
        mixPanelAPI.getPeople().identify(user.getUser_id());
        mixPanelAPI.getPeople().set("name", user.getDisplay_name());
        mixPanelAPI.getPeople().set("email", user.getEmail());
        mixPanelAPI.getPeople().set("phone", user.getPhone());
        mixPanelAPI.getPeople().set("signup_date", created_on);
        // An isAdminUser value of "1" marks the person Primary, and any other value gives
        // Secondary; a null value would throw here.
        if (user.isAdminUser().equals("1")) {
            mixPanelAPI.getPeople().set("contact_type", "Primary");
        } else {
            mixPanelAPI.getPeople().set("contact_type", "Secondary");
        }
        if (!BaseActivity.checkIsEmpty(user.getEmail())) {
            mixPanelAPI.alias(user.getEmail() + "_" + user.getUser_id(), mixPanelAPI.getDistinctId());
        } else {
            mixPanelAPI.alias(user.getDisplay_name(), mixPanelAPI.getDistinctId());
        }

        mixPanelAPI.identify(mixPanelAPI.getDistinctId());
        FirebaseCrashlytics.getInstance().setUserId(user.getUser_id());

        FirebaseCrashlytics.getInstance().setCustomKey("user_name", user.getDisplay_name());
        FirebaseCrashlytics.getInstance().setCustomKey("company_id", user.getCompany_id());
        FirebaseCrashlytics.getInstance().setCustomKey("user_id", user.getUser_id());


        FirebaseCrashlytics.getInstance().setUserId(user.getUser_id());


    }

    public void trackEvent(String main, String sub) {
        if (MyBuildConfig.IS_LIVE) {
            // Because the two parts are joined with a space, an empty main and sub give " ", which
            // trims to empty and is not sent, while "Notes" and "" send "Notes".
            String event = main + " " + sub;
            if (!event.trim().equals("")) {
                mixPanelAPI.track(event.trim());
            }
        }
    }
}
