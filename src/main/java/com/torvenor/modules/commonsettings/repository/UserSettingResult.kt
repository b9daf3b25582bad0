/*
 * Outcome of a settings lookup: the settings model, an error message, or an empty success
 * response.
 */
package com.torvenor.modules.commonsettings.repository

import com.torvenor.modules.commonsettings.model.UserSettingModel

sealed class UserSettingResult {
    data class Success(val data: UserSettingModel) : UserSettingResult()
    data class Error(val message: String) : UserSettingResult()
    object Empty : UserSettingResult()
}
