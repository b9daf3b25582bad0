/*
 * A view model that adds only a mutable live-data holder of ResponseErrorViewState to
 * BaseViewModel.
 */
package com.torvenor.modules.selectcountrycode.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenor.common.BaseViewModel
import com.torvenor.common.ResponseErrorViewState

class SelectCountryCodeViewModel() : BaseViewModel(){

    val loginViewState = MutableLiveData<ResponseErrorViewState>()

}
