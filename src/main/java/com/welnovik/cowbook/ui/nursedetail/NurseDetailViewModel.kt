/*
 * Backs the detail screen for a mother animal by publishing a sequence of UiModel states through
 * one LiveData. findByMother loads the mother by ID, then her calves by tag, and derives whether
 * the nursing period has ended. selectedMother, showDeleteDialog, goToEditNurse and goToAddNewCalf
 * read animal, so they need findByMother to have found the mother first; otherwise lateinit access
 * throws.
 */
package com.welnovik.cowbook.ui.nursedetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.FindCalfByMother
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.common.ScopedViewModel
import com.welnovik.cowbook.util.convertMillisecondsToCalendar
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NurseDetailViewModel(private val motherID: String,
                           private var findByMother: FindCalfByMother,
                           private var findAnimalById: FindAnimalById,
                           private var selectedAnimal: SelectedAnimal,
                           override val uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    /**
     * Assigned only inside findByMother, and only when the ID lookup returns non-null.
     */
    lateinit var animal: Animal
    /**
     * Calendar.getInstance() fixes the time at construction, so every "now" in getDaysRemaining is
     * that instant, not the call time.
     */
    private val calendar = Calendar.getInstance()

    private val _model = MutableLiveData<UiModel>()
    val model: LiveData<UiModel>
        get() = _model

    /**
     * Each assignment replaces the previous state. A null mother leaves Loading as the last state,
     * and a null calf list leaves ShowAnimal as the last state.
     */
    fun findByMother() = launch {
        _model.value = UiModel.Loading
        findAnimalById.invoke(motherID)?.also { animalResult ->
            animal = animalResult
            _model.value = UiModel.ShowAnimal(animal)
            findByMother.invoke(animal.animalTag)?.also { calfList ->
                if (calfList.isEmpty()) {
                    _model.value = UiModel.ShowEmptyCalf
                } else {
                    _model.value = UiModel.ShowCalfsByMother(calfList)
                    getDaysRemaining(calfList)
                }
            }
        }
    }

    fun onCalfClicked(calf: Animal) {
        _model.value = UiModel.Navigation(calf)
    }

    /**
     * Emits exactly one of ShowAddNewCalf or Days. Each day adds 86,400,000 ms to the end of the
     * range.
     */
    fun getDaysRemaining(list : List<Animal>) {
        // An empty list keeps 0 here, so the range is measured from the epoch and ShowAddNewCalf
        // results; findByMother only calls this with a non-empty list.
        var latestRegistration = 0L
        for(animal in list) {
            // With >=, equal dates still give the same maximum.
            if (animal.dateRegistration >= latestRegistration) {
                latestRegistration = animal.dateRegistration
            }
        }
        val actualDate = calendar.timeInMillis // actualDate
        val nursedRange = latestRegistration + NurseDetailActivity.TEN_MONTHS * 24L * 60 * 60 * 1000 //dateRegistration + 295 days
        if (actualDate > nursedRange) { // if the current date is past the nursed range
            _model.value = UiModel.ShowAddNewCalf // show the button to add a new calf
        } else {
            val remainingTime = nursedRange - calendar.timeInMillis // milliseconds remaining
            // This sum equals nursedRange, so the formatter receives the end date of the nursing
            // period.
            _model.value = UiModel.Days(convertMillisecondsToCalendar(calendar, calendar.timeInMillis + remainingTime))
        }
    }

    /**
     * Waits for the selection to be stored before the view is told the new state.
     */
    fun selectedMother(selected: Boolean) = launch {
        selectedAnimal.invoke(animal.id, selected)
        _model.value = UiModel.Selected(selected)
    }

    fun selectedCalf(idCalf: String, selected: Boolean) = launch {
        selectedAnimal.invoke(idCalf, selected)
    }

    fun showDeleteDialog() {
        _model.value = UiModel.ShowDeleteDialog(animal.id, animal.animalTag)
    }

    fun goToEditNurse() {
        _model.value = UiModel.GoToEditNurse(animal.id)
    }

    fun goToAddNewCalf() {
        _model.value = UiModel.GoToAddNewCalf(animal.animalTag, animal.fenceId)
    }

    /**
     * A value of zero counts as unset, and no state is emitted for it.
     */
    fun checkToShowRegistration(inHeatDate: Long) {
        if (isDateSet(inHeatDate)) {
            // in-heat date + 265 days
            _model.value = UiModel.ShowGiveBirth(inHeatDate + NurseDetailActivity.NINE_MONTHS * 24L * 60 * 60 * 1000)
        }
    }

    private fun isDateSet(date: Long): Boolean = date != 0L

    sealed class UiModel {
        object Loading : UiModel()
        object ShowEmptyCalf : UiModel()
        object ShowAddNewCalf : UiModel()
        data class GoToAddNewCalf(val animalTag: String, val animalFence: Int) : UiModel()
        data class GoToEditNurse(val animalId: String) : UiModel()
        data class ShowDeleteDialog(val animalId: String, val animalTag: String) : UiModel()
        data class ShowAnimal(val animal: Animal) : UiModel()
        data class ShowCalfsByMother(val calfList : List<Animal>) : UiModel()
        data class Navigation(val calf: Animal) : UiModel()
        data class Days(val days: String) : UiModel()
        data class Selected(val selected: Boolean) : UiModel()
        /**
         * Despite its name, this holds the projected birth timestamp, not the in-heat date.
         */
        data class ShowGiveBirth(val inHeatDate: Long) : UiModel()
    }
}
