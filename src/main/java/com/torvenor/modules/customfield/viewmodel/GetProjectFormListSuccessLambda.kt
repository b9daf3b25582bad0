/*
 * Delivers the project forms list captured at construction to the callback as the same list object
 * whenever invoked.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.offlinetimecard.model.ProjectFormsData

internal class GetProjectFormListSuccessLambda(
    private val onResult: (List<ProjectFormsData>) -> Unit,
    private val data: List<ProjectFormsData>,
) {
    suspend operator fun invoke() {
        onResult(data)
    }
}
