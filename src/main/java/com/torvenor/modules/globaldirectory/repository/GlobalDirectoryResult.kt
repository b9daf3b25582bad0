/*
 * These are the outcomes the repository reports. Success wraps the response model, Error carries a
 * message, and Nothing signals that paging already reached its end.
 */
package com.torvenor.modules.globaldirectory.repository

import com.torvenor.modules.globaldirectory.model.GlobalDirectoryModel

sealed class GlobalDirectoryResult {
    data class Success(val data: GlobalDirectoryModel? = null) : GlobalDirectoryResult()
    data class Error(val message: String) : GlobalDirectoryResult()
    data class Nothing(val message: String) : GlobalDirectoryResult()
}
