/*
 * Models a response as one of four states: loading, two message-carrying cases, or success with an
 * untyped payload.
 */
package com.torvenor.common

sealed class ResponseErrorViewState {
    object Loading : ResponseErrorViewState()
    data class Nothing(val errorMessage: String) : ResponseErrorViewState()
    data class Error(val errorMessage: String) : ResponseErrorViewState()
    data class Success(val response: Any) : ResponseErrorViewState()
}
