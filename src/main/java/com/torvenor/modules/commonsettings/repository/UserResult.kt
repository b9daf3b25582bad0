/*
 * Outcome of a user lookup: the record, an error message, or an empty success.
 */
package com.torvenor.modules.commonsettings.repository

import com.torvenor.modules.commonsettings.model.UserData

sealed class UserResult {
    data class Success(val data: UserData) : UserResult()
    data class Error(val message: String) : UserResult()
    object Empty : UserResult()
}
