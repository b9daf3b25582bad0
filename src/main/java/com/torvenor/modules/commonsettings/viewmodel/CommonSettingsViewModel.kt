/*
 * Fetches modules, user settings, types and user data at the same time and publishes each
 * successful result to its own LiveData. loadCommonSettings starts one coroutine in the
 * ViewModel's scope and starts four repository calls with async inside coroutineScope. It then
 * awaits them in a fixed order and branches on each result's Success, Error or Empty case. Only
 * Success updates a LiveData; Error and Empty are just logged, so observers keep the previous
 * value.
 */
package com.torvenor.modules.commonsettings.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenor.common.BaseViewModel
import com.torvenor.modules.commonsettings.model.Modules
import com.torvenor.modules.commonsettings.model.Types
import com.torvenor.modules.commonsettings.model.UserData
import com.torvenor.modules.commonsettings.model.UserSettingModel
import com.torvenor.modules.commonsettings.repository.ModulesRepository
import com.torvenor.modules.commonsettings.repository.ModulesResult
import com.torvenor.modules.commonsettings.repository.TypesRepository
import com.torvenor.modules.commonsettings.repository.TypesResult
import com.torvenor.modules.commonsettings.repository.UserRepository
import com.torvenor.modules.commonsettings.repository.UserResult
import com.torvenor.modules.commonsettings.repository.UserSettingRepository
import com.torvenor.modules.commonsettings.repository.UserSettingResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * ViewModel for Common Settings
 * Uses suspend functions to fetch data from repositories.
 */
class CommonSettingsViewModel : BaseViewModel() {

    /**
     * Each of these is set only by loadCommonSettings and only on a Success result, so a value
     * from an earlier load survives a later failed one.
     */
    val modulesLiveData = MutableLiveData<List<Modules>>()
    val typesLiveData = MutableLiveData<List<Types>>()
    val userSettingModelLiveData = MutableLiveData<UserSettingModel>()
    val userLiveData = MutableLiveData<UserData>()

    /**
     * Load common settings: modules, settings, types, and user data.
     * All four fetches run in parallel via [coroutineScope]/[async],
     * and user data is read from [UserRepository.getUser].
     */
    fun loadCommonSettings(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            try {
                // coroutineScope ties the four async children together: if any fetch throws, the
                // others are cancelled and the exception reaches the catch below.
                coroutineScope {
                    // forceRefresh is passed unchanged to every repository; what it bypasses is
                    // decided there.
                    val modulesDeferred = async { ModulesRepository.getModules(forceRefresh) }
                    val settingsDeferred = async { UserSettingRepository.getUserSettingModel(forceRefresh) }
                    val typesDeferred = async { TypesRepository.getTypes(forceRefresh) }
                    val userDeferred = async { UserRepository.getUser(forceRefresh) }

                    // Awaiting in order delays posting, not fetching: if types finish first, they
                    // are still posted after modules and settings are handled.
                    when (val result = modulesDeferred.await()) {
                        is ModulesResult.Success -> modulesLiveData.postValue(result.data)
                        is ModulesResult.Error -> Log.e(TAG, "loadCommonSettings: ${result.message}")
                        is ModulesResult.Empty -> Log.e(TAG, "loadCommonSettings: No user data available")
                    }
                    when (val result = settingsDeferred.await()) {
                        is UserSettingResult.Success -> userSettingModelLiveData.postValue(result.data)
                        is UserSettingResult.Error -> Log.e(TAG, "loadCommonSettings: ${result.message}")
                        is UserSettingResult.Empty -> Log.e(TAG, "loadCommonSettings: No user data available")
                    }
                    when (val result = typesDeferred.await()) {
                        is TypesResult.Success -> typesLiveData.postValue(result.data)
                        is TypesResult.Error -> Log.e(TAG, "loadCommonSettings: ${result.message}")
                        is TypesResult.Empty -> Log.e(TAG, "loadCommonSettings: No user data available")
                    }
                    when (val result = userDeferred.await()) {
                        is UserResult.Success -> userLiveData.postValue(result.data)
                        is UserResult.Error -> Log.e(TAG, "loadCommonSettings: ${result.message}")
                        is UserResult.Empty -> Log.e(TAG, "loadCommonSettings: No user data available")
                    }
                }
            } catch (e: Exception) {
                // Only the message is logged and no LiveData changes, so observers get no error
                // signal from this path.
                Log.e(TAG, "loadCommonSettings: ${e.message}")
            }
        }
    }
}
