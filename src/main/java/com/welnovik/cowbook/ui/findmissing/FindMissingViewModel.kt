/*
 * Runs two lookups in parallel on the IO dispatcher, one with true for nurses and one with false
 * for calves, then publishes one UiModel through LiveData chosen by which results hold animals.
 * Each public function launches in the ViewModel's own scope and awaits both results before
 * writing the model on the launching dispatcher. The display path keeps nurses and calves apart,
 * while the PDF path merges them into one list.
 */
package com.welnovik.cowbook.ui.findmissing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welnovik.cowbook.domain.FindAnimalsByLack
import com.welnovik.cowbook.domain.FindAnimalsMissingTag
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * ViewModel for finding animals missing a tag or by lack.
 * @property findAnimalsMissingTag invoked to find animals with missing tag
 * @property findAnimalsByLack invoked to find animals by a type of lack
 */
class FindMissingViewModel(
    private val findAnimalsMissingTag: FindAnimalsMissingTag,
    private val findAnimalsByLack: FindAnimalsByLack,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * There is one state for each mix of empty and non-empty results, plus a merged PDF state.
     */
    sealed class UiModel {
        object ShowEmptyNursesAndAnimals : UiModel()
        data class ShowNurses(val nurses: List<Animal>): UiModel()
        data class ShowAnimals(val nurses: List<Animal>, val calves: List<Animal>): UiModel()
        data class ShowCalves(val calves: List<Animal>): UiModel()
        data class PdfAnimals(val animals: List<Animal>): UiModel()
    }

    /**
     * Only this class writes the value, and observers see it through the read-only model.
     */
    private val _model = MutableLiveData<UiModel>()

    val model: LiveData<UiModel>
        get() = _model

    /**
     * Find animals by missing tag
     */
    fun findAnimalsMissingTag() = launch {
        val nurses = async(Dispatchers.IO) {
            findAnimalsMissingTag(true)
        }
        val calves = async(Dispatchers.IO) {
            findAnimalsMissingTag(false)
        }

        // Both results must arrive before anything is set, so if either lookup throws, no new
        // model is published.
        updateData(nurses.await(), calves.await())
    }

    /**
     * Find animals by the given type of lack
     */
    fun findAnimalsByLack(lack: Int) = launch {
        val nurses = async(Dispatchers.IO) {
            findAnimalsByLack(true, lack)
        }
        val calves = async(Dispatchers.IO) {
            findAnimalsByLack(false, lack)
        }

        updateData(nurses.await(), calves.await())
    }

    /**
     * Find animals for generating PDF
     */
    fun pdfAnimalsByLack() = launch {
        val nurses = async(Dispatchers.IO) {
            findAnimalsMissingTag(true)
        }
        val calves = async(Dispatchers.IO) {
            findAnimalsMissingTag(false)
        }

        updatePDF(nurses.await(), calves.await())
    }

    private fun updateData(nurses: List<Animal>?, calves: List<Animal>?) {
        if (nurses.isNullOrEmpty()) {
            // Null and empty count the same, so nurses empty with calves [c1] gives
            // ShowCalves([c1]).
            _model.value = if (calves.emptyCalf()) {
                UiModel.ShowEmptyNursesAndAnimals
            } else {
                // The !! cannot fail here, because emptyCalf returned false, which means the list
                // is not null.
                UiModel.ShowCalves(calves!!)
            }
        } else {
            _model.value = if (calves.emptyCalf()) {
                UiModel.ShowNurses(nurses)
            } else {
                UiModel.ShowAnimals(nurses, calves!!)
            }
        }
    }

    private fun updatePDF(nurses: List<Animal>?, calves: List<Animal>?) {
        if (nurses.isNullOrEmpty()) {
            _model.value = if (calves.emptyCalf()) {
                UiModel.ShowEmptyNursesAndAnimals
            } else {
                UiModel.PdfAnimals(calves!!)
            }
        } else {
            _model.value = if (calves.emptyCalf()) {
                UiModel.PdfAnimals(nurses)
            } else {
                // A fresh list keeps nurses before calves without changing either input list.
                val animals = ArrayList<Animal>()
                animals.addAll(nurses)
                animals.addAll(calves!!)
                UiModel.PdfAnimals(animals)
            }
        }
    }

    /**
     * A false result means the list is non-null and has items, and the !! calls above rely on
     * that.
     */
    private fun List<Animal>?.emptyCalf() = this.isNullOrEmpty()
}
