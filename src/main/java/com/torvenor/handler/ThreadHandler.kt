/*
 * Moves login data between ContractorApplication's fields and its sharedPreferenceHelper. Each
 * class is a Thread whose run does one load or save step, and the caller has to start it. The
 * companion factories only build Save threads. The Load threads assign application fields from the
 * background, so code that reads those fields must wait for the thread to finish.
 */
package com.torvenor.handler

import android.util.Log
import com.torvenor.ContractorApplication
import com.torvenor.apis.PostRequest
import com.torvenor.model.Data
import com.torvenor.model.Modules
import java.util.LinkedHashMap
import org.json.JSONObject

/**
 * Threads that load and save user, module, settings and language data
 * through the shared preference helper of ContractorApplication.
 */
class ThreadHandler {
	class LoadUser(val commonObjectApplication: ContractorApplication) : Thread() {
		override fun run() {
			Log.i(TAG, "run: LoadUser")
			commonObjectApplication.user = commonObjectApplication.sharedPreferenceHelper.getUserDetails()
		}

	}

    class LoadModules(val commonObjectApplication: ContractorApplication) : Thread() {
		override fun run() {
			Log.i(TAG, "run: LoadModules")
			// If no modules data is stored, this thread ends with moduleMap unchanged.
			commonObjectApplication.moduleMap = commonObjectApplication.sharedPreferenceHelper.getModulesData() ?: return
		}

	}

    class LoadSettings(val commonObjectApplication: ContractorApplication) : Thread() {
		override fun run() {
			Log.i(TAG, "run: LoadSettings")
			commonObjectApplication.settings = commonObjectApplication.sharedPreferenceHelper.getSettings()
		}

	}

    class LoadLanguage(val commonObjectApplication: ContractorApplication, val responseErrorListener: PostRequest.RequestResponseErrorListener) : Thread() {
		override fun run() {
			Log.i(TAG, "run: LoadLanguage")
			try {
				val json = commonObjectApplication.sharedPreferenceHelper.getString("json_lang_ata")
				// Malformed stored text makes JSONObject throw. The catch then sends the same
				// onSuccess signal and leaves languageJson unchanged.
				commonObjectApplication.languageJson = JSONObject(json)
				// onSuccess runs on this worker thread, so any UI work in the listener has to be
				// posted to the main thread.
				responseErrorListener.onSuccess("")
			} catch (e: Exception) {
				e.printStackTrace()
				responseErrorListener.onSuccess("")
			}
		}
	}

    class SaveLoginUser(val loginUserData: Data, val commonObjectApplication: ContractorApplication) : Thread() {
		override fun run() {
			Log.i(TAG, "run: SaveLoginUser")
			commonObjectApplication.sharedPreferenceHelper.putUserDetails(loginUserData.user)
		}

	}

    class SaveModulesData(val loginUserData: Data, val commonObjectApplication: ContractorApplication) : Thread() {
		override fun run() {
			Log.i(TAG, "run: SaveModulesData")
			// A new map replaces the old one, so modules missing from loginUserData are dropped.
			// LinkedHashMap keeps the incoming order. If a module_key repeats, the later module
			// keeps the earlier slot: keys A, B, A give the order A, B, with the second A's value.
			commonObjectApplication.moduleMap = LinkedHashMap<String, Modules>()
			for (modules in loginUserData.modules) {
				commonObjectApplication.moduleMap!!.put(modules.module_key, modules)
			}
			// The map is persisted only once it is fully built, so the stored copy matches
			// moduleMap.
			commonObjectApplication.sharedPreferenceHelper.putModulesData(commonObjectApplication.moduleMap)
		}

	}

    class SaveSettings(val loginUserData: Data, val commonObjectApplication: ContractorApplication) : Thread() {
		override fun run() {
			Log.i(TAG, "run: SaveSettings")
			commonObjectApplication.sharedPreferenceHelper.putSettings(loginUserData.settings)
		}
	}

    class SaveLanguage(val jsonObject: JSONObject, val commonObjectApplication: ContractorApplication, val responseErrorListener: PostRequest.RequestResponseErrorListener) : Thread() {
        override fun run() {
            if (jsonObject.toString().length>0){
                Log.i(TAG, "run: SaveSettings")
            }
            responseErrorListener.onSuccess("")
        }
    }
    companion object {
		val TAG: String = "ThreadHandler"

	    @JvmStatic
	    fun saveModulesData(loginUserData: Data, commonObjectApplication: ContractorApplication): SaveModulesData {
		    return SaveModulesData(loginUserData, commonObjectApplication)
	    }

	    @JvmStatic
	    fun saveLoginUser(loginUserData: Data, commonObjectApplication: ContractorApplication): SaveLoginUser {
		    return SaveLoginUser(loginUserData, commonObjectApplication)
	    }

	    @JvmStatic
	    fun saveSettings(loginUserData: Data, commonObjectApplication: ContractorApplication): SaveSettings {
		    return SaveSettings(loginUserData, commonObjectApplication)
	    }

	    @JvmStatic
	    fun saveLanguage(jsonObject: JSONObject, commonObjectApplication: ContractorApplication, responseErrorListener: PostRequest.RequestResponseErrorListener): SaveLanguage {
		    return SaveLanguage(jsonObject, commonObjectApplication, responseErrorListener)
	    }
	}
}
