/*
 * Runs the given no-argument callback whenever invoked, ignoring the CoroutineScope it receives.
 */
package com.torvenor.modules.customfield.viewmodel

import kotlinx.coroutines.CoroutineScope

class FetchAllFormsOnResultSecond(private val onResult: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult.invoke()
    }
}
