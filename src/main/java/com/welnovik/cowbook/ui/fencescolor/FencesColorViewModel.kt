/*
 * Loads the fences for the color dialog and publishes them as one UI state through LiveData. The
 * first read of model starts the load.
 */
package com.welnovik.cowbook.ui.fencescolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.common.ScopedViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FencesColorViewModel(
    private var getFences: GetFences,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    sealed class UiModel {
        data class ShowFences(val fences: List<Fence>) : UiModel()
    }

    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() {
            // While no value has been set, every read of model starts another load, including
            // after a load that returned null.
            if (_model.value == null) {
                getFence()
            }
            return _model
        }

    fun getFence(): Job {
        return launch {
            val fences: List<Fence>? = getFences.invoke()
            // A null result leaves the published state unchanged.
            fences?.let { _model.value = UiModel.ShowFences(it) }
        }
    }
}
