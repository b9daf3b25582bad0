/*
 * Reacts to broadcasts by moving a logged-in user between the main dashboard and the offline time
 * card screen, based on network state. onReceive first checks the login, the time_cards module's
 * write right and two offline time card flags. It then tests the network on a main-thread
 * coroutine and stores the result in the shared isConnected flag. When online it starts
 * MainActivity, and when offline it starts NoInternetActivity, each only if that screen is not
 * already active. hasAccessWithEnable and isModuleEnabled supply the offline branch's permission
 * check and turn any exception into false.
 */
package com.torvenor.modules.timecard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvenor.common.getModule
import com.torvenor.common.isNetworkAvailable
import com.torvenor.modules.offlinetimecard.view.NoInternetActivity
import com.torvenor.obj.loginUserData
import com.torvenor.ui.activity.dashboard.MainActivity
import com.torvenor.utility.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectivityReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The last network result seen by onReceive, held on the class rather than on an instance;
         * it is rewritten on every qualifying broadcast and stays false until the first one.
         */
        var isConnected = false
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (AppPreferences.isLogin) {


            val module = getModule("time_cards", context)
            val use_offline_time_card_break =
                loginUserData(context).data.settings?.apply_offline_timecard_break ?: ""
            // All three must hold. The stored pref and the login settings'
            // apply_offline_timecard_break must both equal "1" exactly, while can_write is
            // compared ignoring case.
            if (AppPreferences.getStringPref("show_offline_timecard") == "1" && use_offline_time_card_break == "1"
                && module.can_write.equals("1", ignoreCase = true)
            ) {

                CoroutineScope(Dispatchers.Main).launch {
                    isConnected = isNetworkAvailable(context)

                    if (isConnected) {
// The device is connected to the internet

                        if (!MainActivity.isActive) {
                            val intent = Intent(context, MainActivity::class.java)
                            // A receiver's context is not an Activity, so Android requires
                            // NEW_TASK here; CLEAR_TASK drops the existing task so the started
                            // screen becomes its only activity.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            context.startActivity(intent)
                        }
                    } else {
// The device is not connected to the internet

                        if (AppPreferences.getStringPref("show_offline_timecard") == "1") {
                            if (hasAccessWithEnable(
                                    "time_cards", context
                                ) && !NoInternetActivity.isActive
                            ) {
                                val intent = Intent(context, NoInternetActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                context.startActivity(intent)
                            }

                        }
                    }
                }
            }
        }
    }

    fun hasAccessWithEnable(modulesName: String, context: Context): Boolean {
        return try {
            val modules = getModule(
                modulesName,
                context
            )
            // True only when the module exists, its can_write is "1" in any case, and
            // isModuleEnabled also agrees; any exception, such as a missing login payload, is
            // printed and gives false.
            if (modules != null && modules.can_write.equals("1", ignoreCase = true)) {
                isModuleEnabled(modulesName, context)
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * "user_setting" always counts as enabled; any other key must appear in the login payload's
     * enable_module_keys, and a failure while reading the payload gives false.
     */
    fun isModuleEnabled(moduleKey: String, context: Context): Boolean {

        return try {
            if (moduleKey == "user_setting") return true
            loginUserData(context).data.enable_module_keys.contains(
                moduleKey
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }


}
