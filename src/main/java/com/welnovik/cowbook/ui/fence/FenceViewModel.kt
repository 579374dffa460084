/*
 * Holds the fence list state for the dialog as LiveData of UiModel and loads it lazily. The first
 * read of model while it holds no value calls getFence, which runs GetFences in the view model's
 * coroutine scope and publishes either the empty or the list state.
 */
package com.welnovik.cowbook.ui.fence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FenceViewModel(
        private var getFences: GetFences,
        override val uiDispatcher: CoroutineDispatcher): ScopedViewModel(uiDispatcher) {


    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() {
            // Once a value is set, later reads reuse it rather than reloading.
            if(_model.value == null)
                getFence()
            return _model
        }


    fun getFence(): Job = launch {
        // A null result sets no value, so the next read of model starts another load.
        getFences()?.let {
               fences ->
            if (fences.isEmpty()) {
                _model.value = UiModel.ShowEmptyFences
            } else {
                _model.value = UiModel.ShowFences(fences)
            }
        }
    }

    sealed class UiModel {
        data class ShowFences(val fences: List<Fence>): UiModel()
        object ShowEmptyFences: UiModel()
    }
}
