/*
 * Adapts a plain callback into a suspending scope function that just calls it.
 */
package com.torvenor.modules.customfield.viewmodel

import kotlinx.coroutines.CoroutineScope

class FetchAllFormsOnResultFirst(private val onResult: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onResult.invoke()
    }
}
