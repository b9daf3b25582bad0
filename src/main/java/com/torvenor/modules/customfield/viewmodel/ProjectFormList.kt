package com.torvenor.modules.customfield.viewmodel

import androidx.lifecycle.viewModelScope
import com.torvenor.modules.offlinetimecard.model.ProjectFormsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hands an empty project form list to [onResult] on the main thread
 */
fun CustomFieldViewModel.getProjectFormList(onResult: (List<ProjectFormsData>) -> Unit) {
    // The callback runs inside viewModelScope, so it never fires once this view model is cleared.
    viewModelScope.launch {
        withContext(Dispatchers.Main) {
            onResult(ArrayList())
        }
    }
}
