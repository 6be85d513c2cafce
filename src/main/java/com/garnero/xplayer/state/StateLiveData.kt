/*
 * A LiveData of UiState whose helpers each replace the value with a new UiState, so flags from an
 * earlier state never carry over.
 */
package com.garnero.xplayer.state

import androidx.lifecycle.MutableLiveData

class StateLiveData<T> : MutableLiveData<UiState<T>>() {

    fun showEmpty() {
        // Assigning value goes through setValue, so these helpers must be called on the main
        // thread.
        this.value = UiState(isEmpty = true)
    }

    fun showLoading(isRefresh: Boolean = false) {
        this.value = UiState(isLoading = true, isRefresh = isRefresh)
    }

    fun showData(value: T) {
        this.value = UiState(value)
    }

    fun showRefreshing() {
        this.value = UiState(isRefresh = true)
    }
}
