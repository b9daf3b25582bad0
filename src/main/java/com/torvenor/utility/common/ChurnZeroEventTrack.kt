/*
 * Sends analytics events for the signed-in account as HTTP GET requests. initCZ tags Crashlytics
 * reports with the user's ids and display name and copies the customer and company ids into this
 * instance. trackEvent reads those ids on every call and returns early if either is empty, so
 * nothing is sent before initCZ has stored both ids or after destroy blanks them. Requests go out
 * only on live builds, on a background coroutine.
 */
package com.torvenor.utility.common

import android.content.Context
import com.torvenor.common.Log
import com.torvenor.model.User
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.MyBuildConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class ChurnZeroEventTrack(context: Context) {

    val appkey = "YOUR_CHURNZERO_APP_KEY"
    val description = "Platform: Android"
    /**
     * Both ids start empty and are set together, and only when neither of the user's ids is empty
     * according to BaseActivity.checkIdIsEmpty.
     */
    var chargebee_customer_id = ""
    var company_id = ""
    val action = "trackEvent"

    /**
     * Sets the Crashlytics user keys and remembers the account ids used for tracking.
     */
   fun initCZ(user: User) {
       FirebaseCrashlytics.getInstance().setUserId(user.user_id)
       FirebaseCrashlytics.getInstance().setCustomKey("user_name", user.display_name)
       FirebaseCrashlytics.getInstance().setCustomKey("company_id", user.company_id)
       FirebaseCrashlytics.getInstance().setCustomKey("user_id", user.user_id)
       FirebaseCrashlytics.getInstance().setUserId(user.user_id)
        // The nested checks leave the old values in place, not cleared, when the user has only one
        // of the two ids.
        if (!BaseActivity.checkIdIsEmpty(user.chargebee_customer_id)) {
            if (!BaseActivity.checkIdIsEmpty(user.company_id)) {
                chargebee_customer_id = user.chargebee_customer_id
                company_id = user.company_id
            }
        }
        Log.e("console", "initCZ: ")
    }

    /**
     * Sends "module_name event_name" as an event, only on live builds with known account ids.
     */
   fun trackEvent(module_name: String, event_name: String) {
        var moduleName = module_name
        var eventName = event_name

        // Module and event are joined with one space, so "Invoices" and "Created" give "Invoices
        // Created". On non-live builds this is logged even when no request follows.
        val callLogPrivateEventName = "$moduleName $eventName"
        if (!MyBuildConfig.IS_LIVE) {
            Log.e("TAG", "trackEvent: $callLogPrivateEventName")
        }
        // The ids are read into locals before the coroutine starts, so a destroy() call after this
        // point does not change a request that has already been queued.
        val customerId = chargebee_customer_id
        val companyId = company_id
        if (customerId.isEmpty() || companyId.isEmpty()) {
            return
        }

        if (MyBuildConfig.IS_LIVE) {
            // Each event launches its own coroutine on the IO dispatcher with a fresh
            // OkHttpClient. trackEvent returns without waiting, and failures are only logged or
            // printed.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val client = OkHttpClient()
                    val requestUrl = "https://events.tracking.example/i?appKey=$appkey&accountExternalId=$customerId&contactExternalId=$companyId&action=$action&eventName=$callLogPrivateEventName&description=$description"

                    // The app key is masked before the URL is logged.
                    Log.e("TAG", "requestUrl: ${requestUrl.replace(appkey, "***")}")

                    val request = Request.Builder()
                        .url(requestUrl)
                        .method("GET", null)
                        .build()

                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful && response.body != null) {
                            Log.e("console", "trackEvent: $callLogPrivateEventName")
                        } else {
                            Log.e("console - Failed", "trackEvent: $callLogPrivateEventName")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Clears the remembered account ids, which stops further tracking.
     */
    fun destroy() {
        chargebee_customer_id = ""
        company_id = ""
    }
}
