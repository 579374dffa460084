package com.welnovik.cowbook.ui.common

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

/**
 * A ViewModel that is also a CoroutineScope on the given dispatcher. Every coroutine started with
 * launch is cancelled when the view model is cleared.
 */
abstract class ScopedViewModel(uiDispatcher: CoroutineDispatcher) : ViewModel(), CoroutineScope {

    abstract val uiDispatcher: CoroutineDispatcher

    private val job = Job()

    override val coroutineContext: CoroutineContext = uiDispatcher + job

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
