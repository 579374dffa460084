/*
 * Saves a new fence through the SaveFence use case and reports back to the dialog through model.
 * Each saveFence call runs in the view model's coroutine scope and ends by emitting one
 * DismissDialog holding the returned fence.
 */
package com.welnovik.cowbook.ui.addfence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welnovik.cowbook.domain.SaveFence
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.common.ScopedViewModel

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddFenceViewModel(
    private val saveFence: SaveFence,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    sealed class UiModel {
        data class DismissDialog(val fence: Fence) : UiModel()
    }

    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() = _model

    fun saveFence(title: String, color: Int): Job = launch {
        // Each fence gets a fresh random UUID string, so saving the same title twice gives two
        // distinct fences.
        val newfence = Fence(title, color, UUID.randomUUID().toString())
        val fence = saveFence.invoke(newfence)
        // Setting value rather than posting it is allowed by LiveData only on the main thread.
        _model.value = AddFenceViewModel.UiModel.DismissDialog(fence)
    }
}
