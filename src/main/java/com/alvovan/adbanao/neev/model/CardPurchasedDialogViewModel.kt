/*
 * Lets observers react to dialog requests: each showDialog call sets a new Event wrapping Unit,
 * exposed as read-only LiveData.
 */
package com.alvovan.adbanao.neev.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CardPurchasedDialogViewModel : ViewModel() {
    private val _showDialogEvent = MutableLiveData<Event<Unit>>()
    val showDialogEvent: LiveData<Event<Unit>> get() = _showDialogEvent

    fun showDialog() {
        // Assigning value is synchronous, so this must run on the main thread.
        _showDialogEvent.value = Event(Unit)
    }
}
