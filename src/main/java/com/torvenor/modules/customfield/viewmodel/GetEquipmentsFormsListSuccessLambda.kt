/*
 * Delivers the equipment forms list captured at construction to the callback as the same list
 * object whenever invoked.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData

internal class GetEquipmentsFormsListSuccessLambda(
    private val onResult: (List<EquipmentsFormsData>) -> Unit,
    private val data: List<EquipmentsFormsData>,
) {
    suspend operator fun invoke() {
        onResult(data)
    }
}
