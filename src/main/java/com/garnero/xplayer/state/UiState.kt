/*
 * A snapshot of screen state holding either data or loading, refresh and empty flags; its fields
 * can be set only through its constructors.
 */
package com.garnero.xplayer.state

class UiState<T>() {
    /**
     * Stays null in every state built by the flag constructor.
     */
    var value: T? = null
        private set
    var isLoading: Boolean = false
        private set
    var isRefresh: Boolean = false
        private set
    var isEmpty: Boolean = false
        private set

    // isError is accepted but not kept
    constructor(
        isLoading: Boolean = false,
        isError: Boolean = false,
        isRefresh: Boolean = false,
        isEmpty: Boolean = false
    ) : this() {
        this.isLoading = isLoading
        this.isRefresh = isRefresh
        this.isEmpty = isEmpty
    }

    // isError is accepted but not kept
    constructor(value: T, isError: Boolean = false) : this() {
        // Data states leave all three flags false.
        this.value = value
    }
}
