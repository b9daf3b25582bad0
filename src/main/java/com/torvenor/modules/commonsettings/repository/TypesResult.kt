/*
 * Outcome of getTypes: the loaded types, a failure message, or no types to show.
 */
package com.torvenor.modules.commonsettings.repository

import com.torvenor.modules.commonsettings.model.Types

sealed class TypesResult {
    data class Success(val data: List<Types>) : TypesResult()
    data class Error(val message: String) : TypesResult()
    object Empty : TypesResult()
}
