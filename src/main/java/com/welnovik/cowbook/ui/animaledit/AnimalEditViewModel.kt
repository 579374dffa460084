/*
 * Runs the animal edit screen by posting UiModel states through a single LiveData, which the
 * screen observes. The first read of model starts findAnimal, which shows any stored animal, then
 * the fences, then the mother tag. The picture is held in pictureString, which showImageWithPath
 * or saveBitmapInString fills and saveAnimal then stores with the record. newAnimal starts true
 * until setEditAnimal clears it, and it decides both the back action and when findByMother checks
 * calving intervals.
 */
package com.welnovik.cowbook.ui.animaledit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.FindCalfByMother
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.common.ScopedViewModel
import com.welnovik.cowbook.util.decodePicture

import java.io.ByteArrayOutputStream
import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class AnimalEditViewModel(
    private val animalId: String,
    private val motherTag: String,
    private val findAnimalById: FindAnimalById,
    private var findByMother: FindCalfByMother,
    private var saveAnimal: SaveAnimal,
    private var getFences: GetFences,
    override val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Each state is posted as the new value of _model, replacing the one before it.
     */
    sealed class UiModel {
        data class ShowAnimal(val animal: Animal) : UiModel()
        data class FinishScreen(val animal: Animal) : UiModel()
        data class ShowImage(val bitmap: Bitmap) : UiModel()
        data class ShowMotherTag(val motherTag: String) : UiModel()
        data class ShowBirthDate(val birthDate: Long) : UiModel()
        data class ShowRegistrationDate(val registrationDate: Long) : UiModel()
        object ShowFence : UiModel()
        data class ShowSaveDialog(val tag: String) : UiModel()
        object OnBack : UiModel()
        object EmptyTag : UiModel()
        object ShowError : UiModel()
    }

    private val _model = MutableLiveData<UiModel>()
    var fences: List<Fence>? = null
    var newAnimal = true
    var tag = ""
    var pictureString: String = ""

    /**
     * Loading starts only on a read made while nothing has been posted yet, so reads after that
     * return the existing stream.
     */
    val model: LiveData<UiModel>
        get() {
            if (_model.value == null) {
                findAnimal(animalId)
            }
            return _model
        }

    /**
     * An empty id skips the lookup for a new animal, and a missing animal posts nothing, but the
     * fences and mother tag are still loaded in that order.
     */
    fun findAnimal(idAnimal: String) = launch {
        if (idAnimal.isNotEmpty()) {
            val animal = findAnimalById(idAnimal)
            if (animal != null) _model.value = UiModel.ShowAnimal(animal)
        }

        fences = getFences()

        if (fences != null) {
            _model.value = UiModel.ShowFence
        }

        if (motherTag.isNotEmpty()) {
            showMotherTag()
        }
    }

    fun saveAnimal(
            animalTag: String, description: String, fenceId: Int, gender: String,
            dateBirth: Long, dateRegistration: Long, dateInHeat: Long, motherTag: String, nurse: Boolean,
            name: String, lack: Int, idAnimalFinal: String
    ) = launch {
        // A blank tag posts EmptyTag and saves nothing.
        if (animalTag.isEmpty()) {
            _model.value = UiModel.EmptyTag
            return@launch
        }

        // The tag is kept so that checkNewAnimalOrGoBack can name it in the save dialog.
        tag = animalTag
        // FinishScreen carries the Animal that saveAnimal returns, not the one built here.
        _model.value = UiModel.FinishScreen(
                saveAnimal(Animal(
                        animalTag,
                        animalTag.lastFourCharacters(),
                        animalTag.lastFiveCharacters(),
                        description,
                        fenceId,
                        pictureString,
                        gender,
                        dateBirth,
                        dateRegistration,
                        dateInHeat,
                        motherTag,
                        false,
                        nurse,
                        name,
                        lack,
                        idAnimalFinal
                ))
        )
    }

    /**
     * takeLast already returns the whole string when it is shorter, so every branch equals
     * takeLast(4): "AB1234567" gives "4567" and "12" gives "12".
     */
    private fun String.lastFourCharacters() =
            when (this.length) {
                0 -> ""
                1 -> this.takeLast(1)
                2 -> this.takeLast(2)
                3 -> this.takeLast(3)
                else -> this.takeLast(4)
            }

    /**
     * Same as the four-character form but keeps five characters, so "AB1234567" gives "34567".
     */
    private fun String.lastFiveCharacters() =
            when (this.length) {
                0 -> ""
                1 -> this.takeLast(1)
                2 -> this.takeLast(2)
                3 -> this.takeLast(3)
                4 -> this.takeLast(4)
                else -> this.takeLast(5)
            }

    private fun showMotherTag() {
        _model.value = UiModel.ShowMotherTag(motherTag)
    }

    /**
     * Drops everything up to the first comma, so "data:image/png;base64,AAAA" becomes "AAAA"; with
     * no comma, indexOf returns -1, plus one gives 0, and the whole string is kept.
     */
    fun showImageWithPath(image: String?) {
        val cleanImage = image?.substring(image.indexOf(",") + 1)
        // No image, or invalid Base64, gives no bytes and so the blank bitmap below.
        val decodedBytes = decodePicture(cleanImage)
        // The unstripped input is stored, prefix included.
        pictureString = image ?: ""
        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        val finalImage = bitmap ?: Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        _model.value =
                UiModel.ShowImage(finalImage)
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. Base64.DEFAULT wraps lines, and no
     * data prefix is added.
     */
    fun saveBitmapInString(bitmap: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        pictureString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    fun setEditAnimal() {
        newAnimal = false
    }

    /**
     * Zero means the date was never set, and nothing is posted.
     */
    fun checkToShowBirthDate(birthDate: Long) {
        if (isDateSet(birthDate)) {
            _model.value =
                    UiModel.ShowBirthDate(
                            birthDate
                    )
        }
    }

    fun checkToShowRegistration(registrationDate: Long) {
        if (isDateSet(registrationDate)) {
            _model.value =
                    UiModel.ShowRegistrationDate(
                            registrationDate
                    )
        }
    }

    fun checkNewAnimalOrGoBack() {
        if (newAnimal) {
            _model.value =
                    UiModel.ShowSaveDialog(
                            tag
                    )
        } else {
            _model.value = UiModel.OnBack
        }
    }

    fun findByMother(motherID: String, calendarRegistration: Calendar, calendarBirthday: Calendar) = launch {
        // Look up the mother's calves only when a new animal has a mother id, or an edited one has none
        if (newAnimal == motherID.isNotEmpty()) {
            // A null or empty calf list ends the check without posting anything.
            val calves = findByMother(motherID)
            if (calves.isNullOrEmpty()) return@launch

            checkCalvingInterval(calves, calendarRegistration, calendarBirthday)
        }
    }

    /**
     * 295 days is 295 × 86,400,000 = 25,488,000,000 ms. If the latest calf registration is 0, any
     * registration before 25,488,000,000 posts ShowError.
     */
    private fun checkCalvingInterval(calves: List<Animal>, calendarRegistration: Calendar, calendarBirthday: Calendar) {

        // Starting at 0 means that if every calf date is negative, the value stays 0.
        var greatestRegistration: Long = 0
        for (animal in calves) {
            if (animal.dateRegistration >= greatestRegistration) {
                greatestRegistration = animal.dateRegistration
            }
        }
        val endDateGestation = greatestRegistration + 295L * 86400000 // add 295 days

        if (calendarRegistration.timeInMillis < endDateGestation) {
            _model.value =
                    UiModel.ShowError
            return
        }

        // A registration exactly at the end date matches neither branch and passes without the
        // birthday check.
        if (calendarRegistration.timeInMillis > endDateGestation) {
            var dateBirth: Long = 0
            for (animal in calves) {
                if (animal.dateBirth >= dateBirth) {
                    dateBirth = animal.dateBirth
                }
            }

            // The birthday must fall at least 295 days after the latest calf birth.
            if (calendarBirthday.timeInMillis < dateBirth + (295L * 86400000)) {
                _model.value = UiModel.ShowError
                return
            }
        }
    }

    private fun isDateSet(date: Long): Boolean = date != 0L
}
