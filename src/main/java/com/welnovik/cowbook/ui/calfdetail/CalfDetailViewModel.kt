/*
 * A view model for one animal's detail screen that exposes all its screen states through one
 * LiveData of UiModel values. The first read of model starts a coroutine lookup by id, which emits
 * Loading and then, if found, stores the animal and emits ShowAnimal. The delete-dialog and edit
 * actions read that stored animal, so they depend on a successful lookup first. Each action
 * overwrites the current value.
 */
package com.welnovik.cowbook.ui.calfdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CalfDetailViewModel(private val animalId: String,
                          private val findAnimalById: FindAnimalById,
                          private val selectedAnimal: SelectedAnimal,
                          override val uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() {
            // The lookup runs only while no state has been posted, so later reads return the
            // existing stream without searching again.
            if (_model.value == null) {
                findAnimal()
            }
            return _model
        }

    /**
     * This is set only by a successful findAnimal; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var animal: Animal


    fun findAnimal(): Job = launch {
        _model.value = UiModel.Loading
        val animalFound = findAnimalById(animalId)
        // When no animal matches, nothing more is posted and the state stays Loading.
        if (animalFound != null) {
            animal = animalFound
            _model.value = UiModel.ShowAnimal(animal)
        }
    }

    fun selectedCalf(selected: Boolean): Job = launch {
        selectedAnimal(animalId, selected)
        // Selected is posted only after selectedAnimal returns, so observers see the new flag once
        // the selection call has completed.
        _model.value = UiModel.Selected(selected)
    }

    fun showDeleteDialog() {
        _model.value = UiModel.ShowDeleteDialog(animal.id, animal.animalTag)
    }

    fun goToEditAnimal() {
        _model.value = UiModel.GoToAnimalEdit(animalId, animal.nurse)
    }

    fun checkToShowBirthDate(birthDate: Long) {
        // For a birthDate of 0L nothing is posted, so the previous state stays visible.
        if (isDateSet(birthDate)) {
            _model.value = UiModel.ShowBirthDate(birthDate)
        }
    }

    fun checkToShowRegistration(registrationDate: Long) {
        if (isDateSet(registrationDate)) {
            _model.value = UiModel.ShowRegistrationDate(registrationDate)
        }
    }

    // A date of 0 means the date was never set
    private fun isDateSet(date: Long): Boolean {
        return date != 0L
    }

    /**
     * Observers of the single LiveData may see only the latest of several states set in quick
     * succession.
     */
    sealed class UiModel {
        object Loading: UiModel()
        data class ShowAnimal(val animal: Animal): UiModel()
        data class ShowDeleteDialog(val animalId: String, val tag :String) : UiModel()
        data class Selected(val selected: Boolean): UiModel()
        data class GoToAnimalEdit(val animalId: String, val nurse: Boolean): UiModel()
        data class ShowBirthDate(val birthDate: Long): UiModel()
        data class ShowRegistrationDate(val registrationDate: Long): UiModel()
    }
}
