/*
 * Reports a missing result by passing null to the callback, and does nothing else on each
 * invocation.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.customfield.model.CustomFieldsData

internal class GetCustomFieldDataNullLambda(
    private val onResult: (CustomFieldsData?) -> Unit,
) {
    suspend operator fun invoke() {
        onResult(null)
    }
}
