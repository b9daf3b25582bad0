/*
 * Suspending function that fetches the ProjectFormsData list from getAllProjectForms on the view
 * model's projectFormsDao and returns it unchanged; the scope is unused.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.offlinetimecard.model.ProjectFormsData

import kotlinx.coroutines.CoroutineScope

class FetchAllFormsProjectDeferred (private val viewModel: CustomFieldViewModel) : suspend (CoroutineScope) -> List<ProjectFormsData> {
    override suspend fun invoke(scope: CoroutineScope): List<ProjectFormsData> {
        return viewModel.projectFormsDao.getAllProjectForms()
    }
}
