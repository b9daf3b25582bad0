/*
 * Publishes a two-entry list of verification channels through LiveData: an email entry with type 0
 * and a mobile entry with type 1, each carrying an already masked value. Every updateList call
 * builds a fresh list and replaces the old one.
 */
package com.torvenor.modules.sendverification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.torvenor.modules.sendverification.model.AuthenticationModel

class SendVerificationViewModel : ViewModel() {
    val _authenticationItems: MutableLiveData<ArrayList<AuthenticationModel>> =
        MutableLiveData<ArrayList<AuthenticationModel>>(arrayListOf())

    fun updateList(
        maskEmail: String,
        maskCell: String
    ) {
        val items = arrayListOf<AuthenticationModel>()
        items.add(
            AuthenticationModel(
                type = 0,
                type_label = "Email",
                type_value = maskEmail
            )
        )
        items.add(
            AuthenticationModel(
                type = 1,
                type_label = "Mobile",
                type_value = maskCell
            )
        )
        // Setting value must happen on the main thread, and observers then receive this new list
        // object.
        _authenticationItems.value = items
    }
}
