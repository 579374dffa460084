/*
 * Loads the fence list for a fence-change screen and moves the selected animals to a chosen fence,
 * publishing each outcome as a UiModel through one LiveData. Reading model starts the first fence
 * load, and update later replaces that state with the updated row count.
 */
package com.welnovik.cowbook.ui.changefence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.UpdateFenceInAnimalsSelected
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The nurse flag is passed unchanged to every update call.
 */
class ChangeFenceViewModel (
    private val nurse: Boolean,
    private val getFences: GetFences,
    private val updateFenceInAnimalsSelected: UpdateFenceInAnimalsSelected,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * The model keeps only its latest state, so an UpdateFence result replaces any fence list
     * shown before it.
     */
    sealed class UiModel {

        object EmptyList : UiModel()
        data class UpdateFence(val updatedRows: Int) : UiModel()
        data class GetFences(val fenceList: List<Fence>) : UiModel()
    }

    private val _model= MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() {
            // Loads the fences on first access, while the model has no value yet.
            if (_model.value == null)
                getFences()
            return _model
        }

    fun update(fenceId: Int): Job = launch {
        val updatedRows = updateFenceInAnimalsSelected(fenceId, nurse)
        _model.value = UiModel.UpdateFence(updatedRows)
    }

    fun getFences(): Job = launch {
        val fences = getFences.invoke()
        // A null result and an empty list both publish EmptyList.
        if (!fences.isNullOrEmpty()){
            _model.value = UiModel.GetFences(fences)
        }else{
            _model.value = UiModel.EmptyList
        }
    }
}
