/*
 * Runs the fence deletion use case in a coroutine on the view model's own scope. It reports
 * completion by posting a DismissDialog model, carrying the number of deleted rows, through
 * LiveData.
 */
package com.welnovik.cowbook.ui.deletefence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welnovik.cowbook.domain.DeleteFenceById
import com.welnovik.cowbook.ui.common.ScopedViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteFenceViewModel(
    private val deleteFenceById: DeleteFenceById,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    sealed class UiModel {
        data class DismissDialog(val deletedRows: Int) : UiModel()
    }

    /**
     * Kept private and mutable, and exposed only as read-only LiveData.
     */
    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() = _model

    fun deleteFence(fenceId: Int): Job = launch {
        val deletedRows = deleteFenceById(fenceId)
        // Setting `value` instead of calling postValue requires the main thread, so this relies on
        // the coroutine resuming on uiDispatcher.
        _model.value = UiModel.DismissDialog(deletedRows)
    }

}
