/*
 * Runs animal searches by name, tag or short tag in coroutines launched on the ViewModel's own
 * scope, and publishes each outcome as a UiModel on a LiveData for the UI to observe. The nurse
 * flag fixed at construction goes to every search and comes back in each ShowAnimals.
 * fillCountryAndFourCharacters instead reads saved preferences synchronously to prefill the
 * country and first tag values.
 */
package com.welnovik.cowbook.ui.findanimal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welnovik.cowbook.App
import com.welnovik.cowbook.domain.FindAnimalByName
import com.welnovik.cowbook.domain.FindAnimalByShortTag
import com.welnovik.cowbook.domain.FindAnimalByTag
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.common.ScopedViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FindAnimalViewModel(
    private val nurse: Boolean,
    private val findAnimalByName: FindAnimalByName,
    private val findAnimalByTag: FindAnimalByTag,
    private val findAnimalByShortTag: FindAnimalByShortTag,
    override val uiDispatcher: CoroutineDispatcher
): ScopedViewModel(uiDispatcher) {

    /**
     * Only this class writes it; observers get the read-only model view.
     */
    private val _model = MutableLiveData<UiModel>()
    val model : LiveData<UiModel> get() = _model

    sealed class UiModel {
        data class ShowAnimals(val animals: List<Animal>, val nurse: Boolean) : UiModel()
        data class ShowCountryFirstNumbers(val country: String, val firstNumbers: String) : UiModel()
    }

    fun findAnimalByTag(tag: String) = launch {
        val animals = findAnimalByTag(tag, nurse)
        // A null result is published as ShowAnimals with an empty list, so observers always
        // receive a list; the other two searches do the same.
        animals?.let {
            _model.value = UiModel.ShowAnimals(animals, nurse)
        } ?: run {
            _model.value = UiModel.ShowAnimals(listOf(), nurse)
        }
    }

    fun findAnimalByName(name: String) = launch {
        val animals = findAnimalByName(name, nurse)
        animals?.let {
            _model.value = UiModel.ShowAnimals(animals, nurse)
        } ?: run {
            _model.value = UiModel.ShowAnimals(listOf(), nurse)
        }
    }

    fun findNurseOrCalvesByShortTag(shortTag: String) = launch {
        val animals = findAnimalByShortTag(shortTag, nurse)
        animals?.let {
            _model.value = UiModel.ShowAnimals(animals, nurse)
        } ?: run {
            _model.value = UiModel.ShowAnimals(listOf(), nurse)
        }
    }

    fun fillCountryAndFourCharacters() {
        // Throws if prefs or countryTag is null; an empty countryTag publishes two empty strings
        // even if firstTag is stored.
        if (App.prefs!!.countryTag!!.isNotEmpty()) {
            _model.value = UiModel.ShowCountryFirstNumbers(App.prefs!!.countryTag ?: "", App.prefs!!.firstTag ?: "")
        } else {
            _model.value = UiModel.ShowCountryFirstNumbers("" , "")
        }
    }
}
