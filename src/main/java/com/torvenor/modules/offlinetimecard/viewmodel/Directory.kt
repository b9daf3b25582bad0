/*
 * Passes the employee list to the callback as is, without filtering or sorting.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.model.Employee

fun OfflineViewModel.deliverDirectory(onResult: (List<Employee>) -> Unit, directoryFormsData: List<Employee>) {
    onResult(directoryFormsData)
}
