/*
 * Hands the custom field data captured at construction to the callback, unchanged, each time it is
 * invoked.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.customfield.model.CustomFieldsData

internal class GetCustomFieldDataSuccessLambda(
    private val onResult: (CustomFieldsData?) -> Unit,
    private val data: CustomFieldsData,
) {
    suspend operator fun invoke() {
        onResult(data)
    }
}
