/*
 * Reports an empty equipment forms result by passing a newly created empty ArrayList to the
 * callback on each invocation.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData

internal class GetEquipmentsFormsListEmptyLambda(
    private val onResult: (List<EquipmentsFormsData>) -> Unit,
) {
    suspend operator fun invoke() {
        onResult(ArrayList<EquipmentsFormsData>())
    }
}
