/*
 * Suspending function that returns the Employee list from getAllDirectory on the view model's
 * directoryFormsDao; its scope argument is unused.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.model.Employee

import kotlinx.coroutines.CoroutineScope

class FetchAllFormsDirectoryDeferred (private val viewModel: CustomFieldViewModel) : suspend (CoroutineScope) -> List<Employee> {
    override suspend fun invoke(scope: CoroutineScope): List<Employee> {
        return viewModel.directoryFormsDao.getAllDirectory()
    }
}
