/*
 * Deletes the animal with one fixed id and publishes the outcome as LiveData. delete launches a
 * coroutine through the ScopedViewModel base, calls the DeleteAnimalById use case with idAnimal,
 * and posts FinishDelete carrying the row count it returns.
 */
package com.welnovik.cowbook.ui.deleteanimal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welnovik.cowbook.domain.DeleteAnimalById
import com.welnovik.cowbook.ui.common.ScopedViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteAnimalViewModel(
    val idAnimal: String,
    private val deleteAnimalById: DeleteAnimalById,
    override val uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel> get() = _model

    sealed class UiModel {
        data class FinishDelete(val deletedRows: Int) : UiModel()
    }

    fun delete(): Job = launch {
        _model.value = UiModel.FinishDelete(deleteAnimalById(idAnimal))
    }

}
