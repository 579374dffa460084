/*
 * Drives the main screen by publishing every screen state as a UiModel through one LiveData that
 * the view observes. Public methods launch coroutines on the scope given uiDispatcher, call the
 * domain use cases, and turn each result into a show, empty or error state. The backing LiveData
 * and the selected tab index are the only shared state. Reading the model for the first time
 * triggers the first load of nurses and calves.
 */
package com.welnovik.cowbook.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnovik.cowbook.domain.FindAnimalsByFence
import com.welnovik.cowbook.domain.FindAnimalsByTwoDays
import com.welnovik.cowbook.domain.FindCalves
import com.welnovik.cowbook.domain.FindNurses
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(
    private val findAnimalsByFence: FindAnimalsByFence,
    var findAnimalsByTwoDays: FindAnimalsByTwoDays,
    private val findCalves: FindCalves,
    private val findNurses: FindNurses,
    private val getFences: GetFences,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {
    /**
     * Tab index set through refreshTabPosition and read by addNewAnimal, where any value other
     * than NURSE_POSITION (0) counts as the calf tab.
     */
    var position = NURSE_POSITION

    //  STATES
    private val _model = MutableLiveData<UiModel>()


    //  INITIAL GET ANIMALS
    fun getModel(): LiveData<UiModel> = _model.run {
        // The first load runs only while no state has ever been set; later calls return the same
        // LiveData without querying again.
        if (value == null) getAnimals()
        this
    }

    /**
     * Both loads run one after another in one coroutine, so the calf state is the last value set.
     */
    fun getAnimals() = launch {
        getNurse()
        getCalves()
    }

    fun refreshFormat() {
        _model.value = UiModel.ChangeTagFormat
    }

    //  FENCES
    fun getFences() = launch {
        val model = getFences.invoke()
        // A null and an empty fence list both lead to ShowEmptyFence.
        if (model.isNullOrEmpty()) {
            _model.value = UiModel.ShowEmptyFence
        } else {
            _model.value = UiModel.ShowFences(model)
        }
    }


    //  CALVES OR NURSE
    fun getCalvesOrNurses(nurse: Boolean) = launch {
        if (nurse) {
            getNurse()
        } else {
            getCalves()
        }
    }

    private suspend fun getNurse() {
        val nurseModel = findNurses.invoke()
        // A null result sets no state, so the screen keeps whatever it showed before; getCalves
        // and findAnimalsByFence do the same.
        nurseModel?.also {
            if (nurseModel.isEmpty()) {
                _model.value = UiModel.ShowEmptyNurse
            } else if (nurseModel.isNotEmpty()) {
                _model.value = UiModel.ShowNurses(nurseModel)
            }
        }

    }

    private suspend fun getCalves() {
        val calfModel = findCalves.invoke()
        calfModel?.also {
            if (calfModel.isEmpty()) {
                _model.value = UiModel.ShowEmptyCalf
            } else if (calfModel.isNotEmpty()) {
                _model.value = UiModel.ShowCalves(calfModel)
            }

        }
    }

    // ADD NEW ANIMAL
    fun addNewAnimal() {
        if (position == NURSE_POSITION) {
            _model.value = UiModel.AddNurse
        } else {
            _model.value = UiModel.AddCalf
        }

    }

    fun refreshTabPosition(tabPosition: Int) {
        position = tabPosition
    }


    /**
     * The nurse flag both filters the query and selects whether the nurse or the calf states are
     * used.
     */
    fun findAnimalsByFence(nurse: Boolean, fenceId: Int) = launch {
        val fenceModel = findAnimalsByFence.invoke(nurse, fenceId)
        fenceModel?.also {
            if (fenceModel.isEmpty()) {
                if (nurse) {
                    _model.value = UiModel.ShowEmptyNurse
                } else {
                    _model.value = UiModel.ShowEmptyCalf
                }
            } else if (fenceModel.isNotEmpty()) {
                if (nurse) {
                    _model.value = UiModel.ShowNurses(fenceModel)
                } else {
                    _model.value = UiModel.ShowCalves(fenceModel)
                }

            }

        }


    }

    //LOOK FOR ANIMAL BY DAY
    fun findAnimalsByDays(startDay: Long, endDay: Long, registration: Boolean) = launch {

        // Only a reversed range is rejected, and no query runs then; for example, start 200 and
        // end 100 give ShowErrorDay, while equal days are searched.
        if (endDay < startDay) {
            _model.value = UiModel.ShowErrorDay
        } else {
            // The same range and registration flag are queried twice, first for nurses (true) and
            // then for calves (false), and the calf state is set last.
            val nurseModel = findAnimalsByTwoDays.invoke(startDay, endDay, true, registration)
            nurseModel?.also {
                if (nurseModel.isEmpty()) {
                    _model.value = UiModel.ShowEmptyNurse
                } else if (nurseModel.isNotEmpty()) {
                    _model.value = UiModel.ShowNurses(nurseModel)
                }

            }

            val calfModel = findAnimalsByTwoDays.invoke(startDay, endDay, false, registration)
            calfModel?.also {
                if (calfModel.isEmpty()) {
                    _model.value = UiModel.ShowEmptyCalf
                } else if (calfModel.isNotEmpty()) {
                    _model.value = UiModel.ShowCalves(calfModel)
                }
            }
        }

    }


    //LOOK FOR ANIMAL
    fun findAnimal(list: List<Animal>, nurse: Boolean) {

        // Runs synchronously without a coroutine and only maps the given list; an empty list gives
        // the empty state of the chosen kind.
        if (list.isNotEmpty()) {

            if (nurse) {
                _model.value = UiModel.ShowNurses(list)
            } else if (!nurse) {
                _model.value = UiModel.ShowCalves(list)
            }
        } else if (nurse) {
            _model.value = UiModel.ShowEmptyNurse
        } else if (!nurse) {
            _model.value = UiModel.ShowEmptyCalf
        }
    }

//REPORT

    fun createPDFMother(nurseList: List<Animal>) = launch {

        // Nurses come from the caller and calves are fetched fresh. A null calf list sets nothing,
        // and an empty one gives ShowMotherWithEmptyCalf however many nurses were passed.
        val calveList = findCalves.invoke()
        calveList?.also {
            if (calveList.isEmpty()) {
                _model.value = UiModel.ShowMotherWithEmptyCalf
            } else if (calveList.isNotEmpty()) {
                _model.value = UiModel.ShowMotherWithCalves(createList(nurseList, calveList))
            }
        }

    }

    // For each nurse, its calves; a nurse without calves gets a placeholder carrying only its tag
    private fun createList(nurseList: List<Animal>, calvesList: List<Animal>): ArrayList<Animal> {
        val model = ArrayList<Animal>()

        // The output follows the nurse order, and a calf is matched when its mother equals the
        // nurse's tag. For example, nurses A and B with calves c1 and c2, both of mother A, give
        // [c1, c2, placeholder for B]. Calves that match no nurse are left out, and a calf that
        // matches several nurses appears once for each.
        for (nurse in nurseList) {
            var foundHisMother = false
            for (calf in calvesList) {
                if (nurse.animalTag == calf.mother) {
                    foundHisMother = true
                    model.add(calf)
                }
            }
            if (!foundHisMother) {
                model.add(
                    Animal(
                        "", "", "", "", 0, "", "", 0L, 0L, 0L,
                        nurse.animalTag, false, false, "", 0, ""
                    )
                )
            }
        }

        return model
    }

    //  MODELS MANAGE AND VIEW CALLING
    sealed class UiModel {
        data class ShowFences(val fencesList: List<Fence>) : UiModel()
        object ShowEmptyFence : UiModel()
        data class ShowCalves(val calvesList: List<Animal>) : UiModel()
        object ShowEmptyCalf : UiModel()
        data class ShowNurses(val nurseList: List<Animal>) : UiModel()
        object ShowEmptyNurse : UiModel()
        object AddNurse : UiModel()
        object AddCalf : UiModel()
        object ShowErrorDay : UiModel()
        data class ShowMotherWithCalves(val motherCalfList: List<Animal>) : UiModel()
        object ShowMotherWithEmptyCalf : UiModel()
        object ChangeTagFormat : UiModel()
    }

    companion object {
        const val NURSE_POSITION = 0
    }

}
