/*
 * Thread subclasses move app state between ContractorApplication and its sharedPreferenceHelper.
 * The Load classes read settings, modules or user details into fields on the application. The Save
 * classes write parts of a login Data result back to preferences. Nothing here starts a thread, so
 * callers build one, directly or through the companion factories, and must call start()
 * themselves. Each run assigns shared application fields from its own thread, so a field holds the
 * loaded value only once that run has completed.
 */
package com.torvenor.utility.handler

import com.torvenor.ContractorApplication
import com.torvenor.common.Log
import com.torvenor.data.apis.PostRequest
import com.torvenor.model.Data
import org.json.JSONObject

class ThreadHandler {

    class LoadSettings(val commonObjectApplication: ContractorApplication) : Thread() {
        override fun run() {
            Log.i(TAG, "run: LoadSettings")
            // Replaces the in-memory settings with whatever the preference helper holds now,
            // discarding the previous value.
            commonObjectApplication.settings = commonObjectApplication.sharedPreferenceHelper.settings
        }
    }

    class LoadModules(val commonObjectApplication: ContractorApplication) : Thread() {
        override fun run() {
            Log.i(TAG, "run: LoadModules")
            commonObjectApplication.moduleMap = commonObjectApplication.sharedPreferenceHelper.modulesData
        }
    }

    class LoadUser(val commonObjectApplication: ContractorApplication) : Thread() {
        override fun run() {
            Log.i(TAG, "run: LoadUser")
            commonObjectApplication.user = commonObjectApplication.sharedPreferenceHelper.userDetails
        }
    }


    /**
     * Stores only loginUserData.user, while settings and modules are saved by their own threads.
     */
    class SaveLoginUser(val loginUserData: Data, val commonObjectApplication: ContractorApplication) : Thread() {
        override fun run() {
            Log.i(TAG, "run: SaveLoginUser")
            commonObjectApplication.sharedPreferenceHelper.putUserDetails(loginUserData.user)
        }
    }

    class SaveSettings(val loginUserData: Data, val commonObjectApplication: ContractorApplication) : Thread() {
        override fun run() {
            Log.i(TAG, "run: SaveSettings")
            commonObjectApplication.sharedPreferenceHelper.putSettings(loginUserData.settings)
        }
    }



    /**
     * run writes nothing to the application or to preferences. It logs when the JSON text is
     * non-empty and then calls onSuccess with an empty string in every case.
     */
    class SaveLanguage(val jsonObject: JSONObject, val commonObjectApplication: ContractorApplication, val responseErrorListener: PostRequest.RequestResponseErrorListener) : Thread() {
        override fun run() {
            if (jsonObject.toString().isNotEmpty()){
                Log.i(TAG, "run: SaveSettings")
            }
            responseErrorListener.onSuccess("")
        }
    }



    class SaveModulesData(val loginUserData: Data, val commonObjectApplication: ContractorApplication) : Thread() {
        override fun run() {
            Log.i(TAG, "run: SaveModulesData")
            // A new LinkedHashMap replaces the old map, so entries follow the order of
            // loginUserData.modules. A later module with a repeated module_key overwrites the
            // earlier value but keeps the first position. For keys a, b, a, the map holds a
            // (second value) and then b.
            commonObjectApplication.moduleMap = LinkedHashMap()
            for (modules in loginUserData.modules) {
                commonObjectApplication.moduleMap!![modules.module_key] = modules
            }
            // The whole rebuilt map is persisted, and an empty modules list stores an empty map.
            commonObjectApplication.sharedPreferenceHelper.putModulesData(commonObjectApplication.moduleMap!!)
        }
    }


    companion object {
        val TAG = "ThreadHandler"
        @JvmStatic
        fun saveModulesData(loginUserData: Data, commonObjectApplication: ContractorApplication):SaveModulesData =  SaveModulesData(loginUserData, commonObjectApplication)
        @JvmStatic
        fun saveLoginUser(loginUserData: Data, commonObjectApplication: ContractorApplication):SaveLoginUser = SaveLoginUser(loginUserData, commonObjectApplication)
        @JvmStatic
        fun saveSettings(loginUserData: Data, commonObjectApplication: ContractorApplication):SaveSettings =  SaveSettings(loginUserData, commonObjectApplication)
        @JvmStatic
        fun saveLanguage(jsonObject: JSONObject, commonObjectApplication: ContractorApplication, responseErrorListener: PostRequest.RequestResponseErrorListener):SaveLanguage =  SaveLanguage(jsonObject,commonObjectApplication, responseErrorListener)
    }
}
