/*
 * Suspending function that returns the EquipmentsFormsData list from getEquipmentsFormsListForms
 * on the view model's equipmentsFormsDao; the CoroutineScope parameter only fits the function
 * type.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData

import kotlinx.coroutines.CoroutineScope

class FetchAllFormsEquipmentDeferred (private val viewModel: CustomFieldViewModel) : suspend (CoroutineScope) -> List<EquipmentsFormsData> {

    override suspend fun invoke(scope: CoroutineScope): List<EquipmentsFormsData> {
        return viewModel.equipmentsFormsDao.getEquipmentsFormsListForms()
    }
}
