/*
 * Runs customFieldDao.insert with the given data in a viewModelScope coroutine on the IO
 * dispatcher, and returns without waiting for it.
 */
package com.torvenor.modules.customfield.viewmodel

import androidx.lifecycle.viewModelScope
import com.torvenor.modules.customfield.model.CustomFieldsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Save custom fields to local database
 */
fun CustomFieldViewModel.saveCustomFields(fields: CustomFieldsData) {
    viewModelScope.launch(Dispatchers.IO) {
        customFieldDao.insert(fields)
    }
}
