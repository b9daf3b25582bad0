/*
 * Outcome of getModules: the cached or fetched modules, an error message, or nothing to show.
 */
package com.torvenor.modules.commonsettings.repository

import com.torvenor.modules.commonsettings.model.Modules

sealed class ModulesResult {
    data class Success(val data: List<Modules>) : ModulesResult()
    data class Error(val message: String) : ModulesResult()
    object Empty : ModulesResult()
}
