/*
 * Adapts a one-argument lambda into a LiveData Observer. Equality and hash go by the wrapped
 * lambda, so two wrappers around the same lambda compare equal.
 */
package com.torvenor.modules.offlinetimecard.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(data: Any?) = function(data)
}
