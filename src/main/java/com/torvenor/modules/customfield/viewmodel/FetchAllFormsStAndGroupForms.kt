/*
 * Returns the DirectoryFormsData list from getAllStAndGroupForms on the view model's
 * directoryFormsDao, the same DAO that also supplies the Employee directory list.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.offlinetimecard.model.DirectoryFormsData

import kotlinx.coroutines.CoroutineScope

class FetchAllFormsStAndGroupForms(private val viewModel: CustomFieldViewModel) : suspend (CoroutineScope) -> List<DirectoryFormsData> {

    override suspend fun invoke(scope: CoroutineScope): List<DirectoryFormsData> {
        return viewModel.directoryFormsDao.getAllStAndGroupForms()
    }
}
