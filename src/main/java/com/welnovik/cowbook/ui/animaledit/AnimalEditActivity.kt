/*
 * Edits one animal record, either a nurse or a calf, and hands the collected values to
 * AnimalEditViewModel for mother lookups and saving. The view model's UiModel values come back
 * through updateUI, which fills the form, reports errors, shows the save dialog or leaves the
 * screen. Each tag, the animal's and the mother's, is typed into four EditTexts.
 * saveAndFinishThisActivity joins them into one string, and setAnimalTag or showMotherTag split a
 * string back over them, with sizes chosen by the five preference. TextWatchers move focus along
 * the fields as they fill or empty. Dates, fence, gender, lack and the picture are held in fields
 * of the activity and changed by pickers, dialogs and activity results.
 */
package com.welnovik.cowbook.ui.animaledit

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.welnovik.cowbook.App
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.domain.entity.Lack
import com.welnovik.cowbook.ui.addfence.AddFenceDialog
import com.welnovik.cowbook.ui.addfence.AddFenceInterface
import com.welnovik.cowbook.ui.animaledit.AnimalEditViewModel.UiModel
import com.welnovik.cowbook.ui.common.hideKeyboard
import com.welnovik.cowbook.ui.fence.FenceDialog
import com.welnovik.cowbook.ui.fence.ReturnFenceListener
import com.welnovik.cowbook.ui.fencescolor.FencesColorDialog
import com.welnovik.cowbook.ui.gallery.AnimalGetImageDialogFragment
import com.welnovik.cowbook.ui.gallery.GetImageManager
import com.welnovik.cowbook.ui.getnumber.GetNumberDialog
import com.welnovik.cowbook.ui.saveanimal.SaveAnimalDialog
import com.welnovik.cowbook.ui.saveanimal.SaveAnimalFinishActivityInterface
import com.welnovik.cowbook.ui.shortcut.ShortcutDialog
import com.welnovik.cowbook.ui.shortcut.ShortcutListener
import com.welnovik.cowbook.util.convertMillisecondsToCalendar
import com.welnovik.cowbook.util.setupActionBar
import com.welnovik.cowbook.util.showSnackBar

import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import java.util.UUID

import kotlinx.android.synthetic.main.animal_edit_act.*

import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Besides the screen's own logic, implements the callbacks of the dialogs it opens: the
 * tag-number, fence, fence-colour, save and shortcut dialogs.
 */
class AnimalEditActivity : AppCompatActivity(), GetNumberDialog.GetNumberDialogListener,
        SaveAnimalFinishActivityInterface, DatePickerDialog.OnDateSetListener,
        ReturnFenceListener, AddFenceInterface, FencesColorDialog.FencesColorDialogListener, ShortcutListener {

    companion object {
        /**
         * Intent extra with the animal id; onCreate treats an empty string as a new animal.
         */
        const val EXTRA_NURSE_ID = "NURSE_ID"
        /**
         * Values for dateType that tell onDateSet which date field the open picker belongs to; the
         * idle value 9 used elsewhere matches none of them.
         */
        const val BIRTHDAY = 0
        const val REGISTRATION = 1
        const val HEAT = 2
        /**
         * Fence sentinel meaning no fence chosen: it is the default for the NURSE_FENCE extra, and
         * showMothersFence loads no image while thisFenced holds it.
         */
        const val DEFAULT_FENCE = 1000
        /**
         * Request code passed to requestPermissions for the camera and matched in
         * onRequestPermissionsResult.
         */
        const val MY_PERMISSIONS_REQUEST_CAMERA = 200
    }

    /**
     * Koin builds the view model in the activity scope from four values of the launching intent,
     * passed positionally: the nurse flag (default false here), the animal id, the tag and the
     * fence (default DEFAULT_FENCE).
     */
    private val viewModel: AnimalEditViewModel by currentScope.viewModel(this) {
        parametersOf(
                intent.getBooleanExtra("NURSE_BOOLEAN", false),
                intent.getStringExtra(EXTRA_NURSE_ID),
                intent.getStringExtra("NURSE_TAG"),
                intent.getIntExtra("NURSE_FENCE", DEFAULT_FENCE)
        )
    }

    /**
     * Epoch milliseconds of the three dates sent to saveAnimal. Each stays 0 until showAnimal
     * loads a nonzero value or the user picks a date in onDateSet.
     */
    private var birthLong: Long = 0
    private var registrationLong: Long = 0
    private var inHeatLong: Long = 0
    /**
     * Holds one of the Lack.missing values, kept in step with the four lack buttons by the
     * xxxIsChecked methods and sent to saveAnimal.
     */
    private var lack = 0

    /**
     * Id passed to saveAnimal: a fresh random UUID for a new animal, replaced in onCreate by the
     * intent id when an existing animal is edited.
     */
    private var idAnimalFinal = UUID.randomUUID().toString()
    /**
     * Fence index sent to saveAnimal and used as the index into the random_imgs image array;
     * DEFAULT_FENCE until a fence is known.
     */
    var thisFenced = DEFAULT_FENCE
    /**
     * Localized gender string (gender_male or gender_female) set by the two checkboxes; empty
     * until one is checked.
     */
    var gender = ""
    /**
     * Which date the open DatePickerDialog edits; onDateSet resets it to 9 after handling.
     */
    var dateType = 9
    /**
     * Each calendar seeds its picker and is changed in place by onDateSet. The birth and
     * registration calendars are the same objects later passed to findByMother.
     */
    private val calendarBirth: Calendar = Calendar.getInstance()
    private val calendarRegistration: Calendar = Calendar.getInstance()
    private val calendarHeat: Calendar = Calendar.getInstance()
    private var name = ""
    /**
     * True for a nurse, false for a calf. Read from the intent in onCreate and changed afterwards
     * by the two nurse buttons.
     */
    var nurse = true
    /**
     * Which tag (GetNumberDialog.SON or MOTHER) the pending camera-permission request was for, so
     * onRequestPermissionsResult can open the matching dialog.
     */
    private var motherOrSon = 1

    /**
     * Length at which the last two tag fields count as full. listenerInAddTag sets it to 5 or 4
     * from the five preference before the watchers that read it are added.
     */
    var maxNumber = 4

    /**
     * Set only by openInsertFence. insertPosition and fullFences use it, so they need that dialog
     * to have been opened first, or the lateinit access throws.
     */
    lateinit var insertFence: AddFenceDialog

    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.animal_edit_act)

        // ADJUST_RESIZE shrinks the window while the keyboard is up, so the lower fields stay
        // reachable by scrolling.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Observing first means anything the view model emits in response to the calls below
        // reaches updateUI.
        viewModel.model.observe(this, Observer(::updateUI))

        val animalId = intent.getStringExtra(EXTRA_NURSE_ID)
        nurse = intent.getBooleanExtra("NURSE_BOOLEAN", true)
        // Runs before any stored animal is shown, so thisFenced already holds the intent's fence,
        // and showFence redraws only for a different one.
        showMothersFence()
        // An empty id means a new animal. Otherwise the id is kept for saving and setEditAnimal is
        // called on the view model. Nurses get the mother fields hidden and the heat date shown,
        // and a new nurse is preset to female.
        if (animalId != "") {
            idAnimalFinal = animalId!!
            viewModel.setEditAnimal()
            if (nurse) {
                animal_edit_toolbar.title = getString(R.string.animal_edit_nurse)
                hideMother()
            } else {
                animal_edit_toolbar.title = getString(R.string.animal_edit_calf)
            }
        } else {
            if (nurse) {
                animal_edit_toolbar.title = getString(R.string.animal_edit_add_nurse)
                hideMother()
                setFemale()
            } else {
                animal_edit_toolbar.title = getString(R.string.animal_edit_add_calf)
            }
        }
        // Syncs the nurse buttons with the flag read above.
        initNurse()

        setupActionBar(R.id.animal_edit_toolbar) {
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
        }

        calf_edit_fab.apply {
            setImageResource(R.drawable.ic_done)
            setOnClickListener { saveAndFinishThisActivity() }
        }

        // The two gender checkboxes act as a pair: checking one sets gender and unchecks the
        // other, whose own listener then sees false and does nothing. Unchecking a box by hand
        // leaves gender unchanged.
        calf_edit_male.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                gender = getString(R.string.gender_male)
                calf_edit_female.isChecked = false
            }
        }

        calf_edit_female.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                gender = getString(R.string.gender_female)
                calf_edit_male.isChecked = false
            }
        }

        // The same pairing applies to the nurse flag. Changing it here does not show or hide the
        // mother and heat fields, which onCreate set once.
        animal_edit_nurse_true.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                nurse = true
                animal_edit_nurse_false.isChecked = false
            }
        }

        animal_edit_nurse_false.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                nurse = false
                animal_edit_nurse_true.isChecked = false
            }
        }

        // Each lack button sets lack and checks only itself through the matching xxxIsChecked
        // method.
        animal_edit_lack_none.setOnClickListener { noneIsChecked() }
        animal_edit_lack_right.setOnClickListener { rightIsChecked() }
        animal_edit_lack_left.setOnClickListener { leftIsChecked() }
        animal_edit_lack_both.setOnClickListener { bothIsChecked() }

        // name is always "" at this point, so this clears the field; showAnimal writes the stored
        // name later for an existing animal.
        animal_edit_name.setText(name)

        // Each date field opens a picker seeded from its own calendar and records in dateType
        // which field onDateSet must update.
        animal_edit_heat.setOnClickListener {
            val year = calendarHeat[Calendar.YEAR]
            val month = calendarHeat[Calendar.MONTH]
            val day = calendarHeat[Calendar.DAY_OF_MONTH]
            dateType = HEAT
            DatePickerDialog(this, this, year, month, day).show()
        }

        animal_edit_born.setOnClickListener {
            val year = calendarBirth[Calendar.YEAR]
            val month = calendarBirth[Calendar.MONTH]
            val day = calendarBirth[Calendar.DAY_OF_MONTH]
            dateType = BIRTHDAY
            DatePickerDialog(this, this, year, month, day).show()
        }

        animal_edit_registration.setOnClickListener {
            val year = calendarRegistration[Calendar.YEAR]
            val month = calendarRegistration[Calendar.MONTH]
            val day = calendarRegistration[Calendar.DAY_OF_MONTH]
            dateType = REGISTRATION
            DatePickerDialog(this, this, year, month, day).show()
        }

        // Both the empty placeholder and the picture itself open the image source sheet.
        animal_edit_pictureAnimalEmpty.setOnClickListener { showTakePictureDialog() }
        animal_edit_pictureAnimal.setOnClickListener { showTakePictureDialog() }

        // Both buttons read a tag with GetNumberDialog after the camera permission check: SON for
        // the animal, MOTHER for its mother.
        animal_edit_get.setOnClickListener { askCameraPermission(GetNumberDialog.SON) }

        animal_edit_get_mother.setOnClickListener { askCameraPermission(GetNumberDialog.MOTHER) }

        // Closes the keyboard before opening the fence list dialog.
        animal_edit_empty_fence_button.setOnClickListener {
            hideKeyboard()
            showFences()
        }

        // The watchers are added before refreshEditTextWithCountryFirstTag. The preset texts it
        // writes therefore already fire them and can move focus.
        listenerInAddTag()

        refreshEditTextWithCountryFirstTag()

        // Runs last and overrides the layout's widths and length limits of the tag fields when the
        // five preference is on.
        setupEditTextForFive()
    }

    private fun updateUI(model: UiModel) {
        // OnBack calls super.onBackPressed because this class overrides onBackPressed to ask the
        // view model; calling the override here would only ask again.
        when (model) {
            is UiModel.ShowFence -> showFenceView()
            is UiModel.EmptyTag -> showEmptyTag()
            is UiModel.FinishScreen -> finish()
            is UiModel.ShowAnimal -> showAnimal(model.animal)
            is UiModel.ShowBirthDate -> showBirthDay(model.birthDate)
            is UiModel.ShowError -> showErrorDay()
            is UiModel.ShowImage -> showImage(model.bitmap)
            is UiModel.ShowMotherTag -> showMotherTag(model.motherTag)
            is UiModel.ShowRegistrationDate -> showRegistrationDate(model.registrationDate)
            is UiModel.OnBack -> super.onBackPressed()
            is UiModel.ShowSaveDialog -> showSaveDialog(model.tag)
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus, and does nothing when no view has
     * focus. The view extension imported from ui.common, used on the scroll view, is a separate
     * function.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus
        view?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    private fun showFences() {
        val dialog = FenceDialog.newInstance()
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Fills every form field from a stored animal. The tag and mother tag are split over their
     * four fields each. When the mother's last field receives a full group, its watcher runs
     * findByMother for a calf. The picture path is handed to viewModel.showImageWithPath instead
     * of being decoded here.
     */
    private fun showAnimal(animal: Animal) {
        setAnimalTag(animal.animalTag)
        showMotherTag(animal.mother)
        showGender(animal.gender)
        showFence(animal.fenceId)
        showBirthDay(animal.dateBirth)
        showRegistrationDate(animal.dateRegistration)
        showInHeat(animal.dateHeat)
        showMissing(animal.lack)
        animal_edit_description.setText(animal.description)
        viewModel.showImageWithPath(animal.picture)
        animal_edit_name.setText(animal.name)
    }

    /**
     * Maps a stored value to its button. A value equal to none of the four Lack values leaves lack
     * and the buttons as they were.
     */
    private fun showMissing(lackAnimal: Int) {
        when {
            lackAnimal == Lack.NONE.missing -> noneIsChecked()
            lackAnimal == Lack.RIGHT.missing -> rightIsChecked()
            lackAnimal == Lack.LEFT.missing -> leftIsChecked()
            lackAnimal == Lack.BOTH.missing -> bothIsChecked()
        }
    }

    /**
     * The four lack methods are the only code that sets lack and the four buttons. Each sets lack
     * to its own Lack value and checks only its own button.
     */
    private fun noneIsChecked() {
        lack = Lack.NONE.missing
        animal_edit_lack_none.isChecked = true
        animal_edit_lack_right.isChecked = false
        animal_edit_lack_left.isChecked = false
        animal_edit_lack_both.isChecked = false
    }

    private fun rightIsChecked() {
        lack = Lack.RIGHT.missing
        animal_edit_lack_none.isChecked = false
        animal_edit_lack_right.isChecked = true
        animal_edit_lack_left.isChecked = false
        animal_edit_lack_both.isChecked = false
    }

    private fun leftIsChecked() {
        lack = Lack.LEFT.missing
        animal_edit_lack_none.isChecked = false
        animal_edit_lack_right.isChecked = false
        animal_edit_lack_left.isChecked = true
        animal_edit_lack_both.isChecked = false
    }

    private fun bothIsChecked() {
        lack = Lack.BOTH.missing
        animal_edit_lack_none.isChecked = false
        animal_edit_lack_right.isChecked = false
        animal_edit_lack_left.isChecked = false
        animal_edit_lack_both.isChecked = true
    }

    /**
     * Same rule as showBirthDay for the heat date: 0 leaves inHeatLong and the text untouched.
     */
    private fun showInHeat(inHeat: Long) {
        if (inHeat != 0L) {
            inHeatLong = inHeat
            animal_edit_heat.text = convertMillisecondsToCalendar(calendarHeat, inHeat)
        }
    }

    /**
     * 0 means "no date". The picker then opens on today, because calendarBirth was created with the
     * current time.
     */
    private fun showBirthDay(birthDate: Long) {
        if (birthDate != 0L) {
            birthLong = birthDate
            animal_edit_born.text = convertMillisecondsToCalendar(calendarBirth, birthDate)
        }
    }

    /**
     * Same rule as showBirthDay: 0 leaves registrationLong and the text untouched.
     */
    private fun showRegistrationDate(registrationDate: Long) {
        if (registrationDate != 0L) {
            registrationLong = registrationDate
            animal_edit_registration.text = convertMillisecondsToCalendar(calendarRegistration, registrationDate)
        }
    }

    /**
     * Compares against the current string resources, so only a value equal to gender_female or
     * gender_male checks a box. Checking a box fires the pair listener, which then sets the gender
     * field too.
     */
    private fun showGender(gender: String) {
        if (gender == getString(R.string.gender_female)) {
            calf_edit_female.isChecked = true
        } else if (gender == getString(R.string.gender_male)) {
            calf_edit_male.isChecked = true
        }
    }

    /**
     * Redraws only when the fence differs from thisFenced. The image is the entry at index
     * thisFenced of random_imgs, and the TypedArray is recycled after reading, as Android requires
     * for obtained arrays.
     */
    private fun showFence(fenceId: Int) {
        if (fenceId != thisFenced) {
            thisFenced = fenceId
            val fencesColorImagesArray = resources.obtainTypedArray(R.array.random_imgs)
            animal_edit_fence_image.setImageResource(fencesColorImagesArray.getResourceId(thisFenced, -1))
            fencesColorImagesArray.recycle()
        }
    }

    /**
     * Makes the fence label, image and button visible.
     */
    private fun showFenceView() {
        animal_edit_fence.visibility = View.VISIBLE
        animal_edit_fence_image.visibility = View.VISIBLE
        animal_edit_empty_fence_button.visibility = View.VISIBLE
    }

    /**
     * Reports an empty tag three ways: an error on the last tag field, a long Snackbar and a short
     * Toast.
     */
    private fun showEmptyTag() {
        animal_edit_title_last.error = getString(R.string.empty_tag_edit_text)
        calf_edit_content.showSnackBar(getString(R.string.empty_tag), Snackbar.LENGTH_LONG)
        Toast.makeText(this, R.string.empty_tag_edit_text, Toast.LENGTH_SHORT).show()
    }

    private fun showImage(bitmap: Bitmap?) {
        // A null bitmap is replaced by a new blank 10×10 ARGB_8888 bitmap, so the view drops the
        // earlier picture instead of keeping it.
        val shownBitmap = bitmap ?: Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        animal_edit_pictureAnimal.setImageBitmap(shownBitmap)
    }

    /**
     * Date errors use a long Snackbar with an orange_red background on the root content view.
     */
    private fun showErrorDay() {
        val snackbar = Snackbar.make(calf_edit_content, R.string.animal_edit_error_date, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.orange_red))
        snackbar.show()
    }

    /**
     * In five mode the mid and last tag fields of both the animal and the mother get fixed widths.
     * Their last two fields each accept at most 5 characters. In the other mode the layout's
     * values stay.
     */
    private fun setupEditTextForFive() {
        val five = App.prefs!!.five
        if (five) {
            // layoutParams.width is in pixels, so these widths do not scale with screen density.
            animal_edit_title_first_medium.layoutParams.width = 110
            animal_edit_title_last_medium.layoutParams.width = 170
            animal_edit_title_last_medium.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            animal_edit_title_last.layoutParams.width = 400
            animal_edit_title_last.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            animal_edit_mother_title_first_medium.layoutParams.width = 110
            animal_edit_mother_title_last_medium.layoutParams.width = 170
            animal_edit_mother_title_last_medium.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            animal_edit_mother_title_last.layoutParams.width = 400
            animal_edit_mother_title_last.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
        }
    }

    /**
     * Splits a stored tag of up to 14 characters over the four animal tag fields, counted from the
     * right. The last field takes the final group and the last-mid field the group before it. The
     * first-mid field takes up to two characters in five mode or four otherwise, and the title
     * takes what remains, up to two. A length with no branch in a when (0 or over 14) gives null
     * and leaves that field unchanged. A length in range but too short to reach a field clears it.
     */
    private fun setAnimalTag(tag: String) {
        val five = App.prefs!!.five
        // Five mode, with a 14-character "ABCDEFGHIJKLMN": the title gets "AB", first-mid "CD",
        // last-mid "EFGHI" and last "JKLMN". A 7-character "1234567" gives "", "", "12", "34567".
        if (five) {
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> ""
                10 -> ""
                11 -> ""
                12 -> ""
                13 -> tag.substring(0, tag.length - 12)
                14 -> tag.substring(0, tag.length - 12)
                else -> null
            }?.let { animal_edit_title.setText(it) }

            animal_edit_title_first_medium.layoutParams.width = 110
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> ""
                10 -> ""
                11 -> tag.substring(0, tag.length - 10)
                12 -> tag.substring(0, tag.length - 10)
                13 -> tag.substring(1, tag.length - 10)
                14 -> tag.substring(2, tag.length - 10)
                else -> null
            }?.let { animal_edit_title_first_medium.setText(it) }

            animal_edit_title_last_medium.layoutParams.width = 170
            animal_edit_title_last_medium.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> tag.substring(0, tag.length - 5)
                7 -> tag.substring(0, tag.length - 5)
                8 -> tag.substring(0, tag.length - 5)
                9 -> tag.substring(0, tag.length - 5)
                10 -> tag.substring(0, tag.length - 5)
                11 -> tag.substring(1, tag.length - 5)
                12 -> tag.substring(2, tag.length - 5)
                13 -> tag.substring(3, tag.length - 5)
                14 -> tag.substring(4, tag.length - 5)
                else -> null
            }?.let { animal_edit_title_last_medium.setText(it) }

            // Loading a tag sets the last field to 290 pixels, replacing the 400 from
            // setupEditTextForFive.
            animal_edit_title_last.layoutParams.width = 290
            animal_edit_title_last.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            animal_edit_title_last.setText(
                    if (tag.length > 5) tag.substring(tag.length - 5) else {
                        tag
                    }
            )
        } else {
            // Four-digit mode, with "ABCDEFGHIJKLMN": the title gets "AB", first-mid "CDEF",
            // last-mid "GHIJ" and last "KLMN". The fixed indexes in the length-14 branches give
            // the same cuts as the length-based ones. A 10-character "0123456789" gives "", "01",
            // "2345", "6789".
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> ""
                10 -> ""
                11 -> ""
                12 -> ""
                13 -> tag.substring(0, tag.length - 12)
                14 -> tag.substring(0, 2)
                else -> null
            }?.let { animal_edit_title.setText(it) }

            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> tag.substring(0, tag.length - 8)
                10 -> tag.substring(0, tag.length - 8)
                11 -> tag.substring(0, tag.length - 8)
                12 -> tag.substring(0, tag.length - 8)
                13 -> tag.substring(1, tag.length - 8)
                14 -> tag.substring(2, 6)
                else -> null
            }?.let { animal_edit_title_first_medium.setText(it) }

            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> tag.substring(0, tag.length - 4)
                6 -> tag.substring(0, tag.length - 4)
                7 -> tag.substring(0, tag.length - 4)
                8 -> tag.substring(0, tag.length - 4)
                9 -> tag.substring(1, tag.length - 4)
                10 -> tag.substring(2, tag.length - 4)
                11 -> tag.substring(3, tag.length - 4)
                12 -> tag.substring(4, tag.length - 4)
                13 -> tag.substring(5, tag.length - 4)
                14 -> tag.substring(6, 10)
                else -> null
            }?.let { animal_edit_title_last_medium.setText(it) }

            animal_edit_title_last.setText(if (tag.length > 4) tag.substring(tag.length - 4) else tag)
        }
    }

    /**
     * Applies the same split as setAnimalTag to the four mother fields, with the same widths and
     * filters in five mode. Writing a full last group fires that field's watcher, which closes the
     * keyboard and, for a calf, runs findByMother.
     */
    private fun showMotherTag(tag: String) {
        val five = App.prefs!!.five
        if (five) {
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> ""
                10 -> ""
                11 -> ""
                12 -> ""
                13 -> tag.substring(0, tag.length - 12)
                14 -> tag.substring(0, tag.length - 12)
                else -> null
            }?.let { animal_edit_mother_title.setText(it) }

            animal_edit_mother_title_first_medium.layoutParams.width = 110
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> ""
                10 -> ""
                11 -> tag.substring(0, tag.length - 10)
                12 -> tag.substring(0, tag.length - 10)
                13 -> tag.substring(1, tag.length - 10)
                14 -> tag.substring(2, tag.length - 10)
                else -> null
            }?.let { animal_edit_mother_title_first_medium.setText(it) }

            animal_edit_mother_title_last_medium.layoutParams.width = 170
            animal_edit_mother_title_last_medium.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> tag.substring(0, tag.length - 5)
                7 -> tag.substring(0, tag.length - 5)
                8 -> tag.substring(0, tag.length - 5)
                9 -> tag.substring(0, tag.length - 5)
                10 -> tag.substring(0, tag.length - 5)
                11 -> tag.substring(1, tag.length - 5)
                12 -> tag.substring(2, tag.length - 5)
                13 -> tag.substring(3, tag.length - 5)
                14 -> tag.substring(4, tag.length - 5)
                else -> null
            }?.let { animal_edit_mother_title_last_medium.setText(it) }

            animal_edit_mother_title_last.layoutParams.width = 290
            animal_edit_mother_title_last.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
            animal_edit_mother_title_last.setText(
                    if (tag.length > 5) tag.substring(tag.length - 5) else {
                        tag
                    }
            )
        } else {
            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> ""
                10 -> ""
                11 -> ""
                12 -> ""
                13 -> tag.substring(0, tag.length - 12)
                14 -> tag.substring(0, tag.length - 12)
                else -> null
            }?.let { animal_edit_mother_title.setText(it) }

            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> ""
                6 -> ""
                7 -> ""
                8 -> ""
                9 -> tag.substring(0, tag.length - 8)
                10 -> tag.substring(0, tag.length - 8)
                11 -> tag.substring(0, tag.length - 8)
                12 -> tag.substring(0, tag.length - 8)
                13 -> tag.substring(1, tag.length - 8)
                14 -> tag.substring(2, tag.length - 8)
                else -> null
            }?.let { animal_edit_mother_title_first_medium.setText(it) }

            when (tag.length) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> ""
                5 -> tag.substring(0, tag.length - 4)
                6 -> tag.substring(0, tag.length - 4)
                7 -> tag.substring(0, tag.length - 4)
                8 -> tag.substring(0, tag.length - 4)
                9 -> tag.substring(1, tag.length - 4)
                10 -> tag.substring(2, tag.length - 4)
                11 -> tag.substring(3, tag.length - 4)
                12 -> tag.substring(4, tag.length - 4)
                13 -> tag.substring(5, tag.length - 4)
                14 -> tag.substring(6, tag.length - 4)
                else -> null
            }?.let { animal_edit_mother_title_last_medium.setText(it) }

            animal_edit_mother_title_last.setText(
                    if (tag.length > 4) tag.substring(tag.length - 4) else {
                        tag
                    }
            )
        }
    }

    /**
     * Chains focus through the eight tag fields. A field that reaches its length passes focus
     * forward, and one that becomes empty passes it back, so digits can be typed or erased across
     * fields in one go. afterTextChanged also fires for setText, so any code that fills these
     * fields moves focus too.
     */
    private fun listenerInAddTag() {
        animal_edit_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            override fun afterTextChanged(s: Editable?) {
                // The country field forwards at 2 characters in both modes.
                if (s!!.length >= 2) {
                    animal_edit_title.nextFocusForwardId = R.id.animal_edit_title_first_medium
                    animal_edit_title_first_medium.requestFocus()
                }
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int, before: Int,
                                       count: Int) {
                // listen for the changing of text
            }
        })

        // maxNumber is set only here; the watchers below compare against it.
        maxNumber = if (App.prefs!!.five) {
            5
        } else {
            4
        }

        animal_edit_title_first_medium.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            // The first-mid field forwards at 4 characters in four-digit mode and at 2 in five
            // mode, the sizes setAnimalTag writes into it. When emptied it steps back to the
            // country field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (maxNumber == 4) {
                        if (s.length >= maxNumber) {
                            animal_edit_title_first_medium.nextFocusForwardId = R.id.animal_edit_title_last_medium
                            animal_edit_title_last_medium.requestFocus()
                        }
                    } else {
                        if (s.length >= 2) {
                            animal_edit_title_first_medium.nextFocusForwardId = R.id.animal_edit_title_last_medium
                            animal_edit_title_last_medium.requestFocus()
                        }
                    }
                    if (s.isEmpty()) {
                        animal_edit_title_first_medium.nextFocusForwardId = R.id.animal_edit_title
                        animal_edit_title.requestFocus()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int, before: Int,
                                       count: Int) {
                // listen for the changing of text
            }
        })

        animal_edit_title_last_medium.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            // Forwards at maxNumber; when emptied, it steps back to the first-mid field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= maxNumber) {
                        animal_edit_title_last_medium.nextFocusForwardId = R.id.animal_edit_title_last
                        animal_edit_title_last.requestFocus()
                    }
                    if (s.isEmpty()) {
                        animal_edit_title_last_medium.nextFocusForwardId = R.id.animal_edit_title_first_medium
                        animal_edit_title_first_medium.requestFocus()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int, before: Int,
                                       count: Int) {
                // listen for the changing of text
            }
        })

        animal_edit_title_last.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            // The last animal field forwards to the mother's country field. For a nurse that field
            // is GONE, and a view that is not visible cannot take focus.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= maxNumber) {
                        animal_edit_title_last.nextFocusForwardId = R.id.add_animal_mother_title
                        animal_edit_mother_title.requestFocus()
                    }
                    if (s.isEmpty()) {
                        animal_edit_title_last.nextFocusForwardId = R.id.animal_edit_title_last_medium
                        animal_edit_title_last_medium.requestFocus()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?,
                                       start: Int, before: Int,
                                       count: Int) {
                // listen for the changing of text
            }
        })

        animal_edit_mother_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            // The mother fields follow the same chain as the animal fields.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= 2) {
                        animal_edit_mother_title.nextFocusForwardId = R.id.animal_edit_mother_title_first_medium
                        animal_edit_mother_title_first_medium.requestFocus()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // listen for the changing of text
            }
        })

        animal_edit_mother_title_first_medium.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (maxNumber == 4) {
                        if (s.length >= maxNumber) {
                            animal_edit_mother_title_first_medium.nextFocusForwardId = R.id.animal_edit_mother_title_last_medium
                            animal_edit_mother_title_last_medium.requestFocus()
                        }
                    } else {
                        if (s.length >= 2) {
                            animal_edit_mother_title_first_medium.nextFocusForwardId = R.id.animal_edit_mother_title_last_medium
                            animal_edit_mother_title_last_medium.requestFocus()
                        }
                    }
                    if (s.isEmpty()) {
                        animal_edit_mother_title_first_medium.nextFocusForwardId = R.id.animal_edit_mother_title
                        animal_edit_mother_title.requestFocus()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // listen for the changing of text
            }
        })

        animal_edit_mother_title_last_medium.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= maxNumber) {
                        animal_edit_mother_title_last_medium.nextFocusForwardId = R.id.animal_edit_mother_title_last
                        animal_edit_mother_title_last.requestFocus()
                    }
                    if (s.isEmpty()) {
                        animal_edit_mother_title_last_medium.nextFocusForwardId = R.id.animal_edit_mother_title_first_medium
                        animal_edit_mother_title_first_medium.requestFocus()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // listen for the changing of text
            }
        })

        animal_edit_mother_title_last.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // listen for start text change
            }

            // A full last mother group ends the chain: the keyboard is closed and findByMother
            // runs with the joined mother tag. Emptying the field moves focus to the mother's
            // last-mid field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= maxNumber) {
                        calf_edit_scroll_view.hideKeyboard()
                        findByMother()
                    }
                    if (s.isEmpty()) {
                        animal_edit_mother_title_last.nextFocusForwardId = R.id.animal_edit_title
                        animal_edit_mother_title_last_medium.requestFocus()
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // listen for the changing of text
            }
        })
    }

    /**
     * Acts only for calves. Joins the four mother fields into one tag and passes it, with the
     * registration and birth calendars, to the view model. Runs when the mother's last group fills
     * and after a registration date is picked.
     */
    fun findByMother() {
        if (!nurse) {
            viewModel.findByMother(
                    animal_edit_mother_title.text.toString() +
                            animal_edit_mother_title_first_medium.text.toString() +
                            animal_edit_mother_title_last_medium.text.toString() +
                            animal_edit_mother_title_last.text,
                    calendarRegistration,
                    calendarBirth
            )
        }
    }

    /**
     * Used for a new nurse: sets gender to female and checks only the female box.
     */
    private fun setFemale() {
        gender = getString(R.string.gender_female)
        calf_edit_female.isChecked = true
        calf_edit_male.isChecked = false
    }

    /**
     * Reads the fence extra into thisFenced and shows that fence's image, unless the value is
     * DEFAULT_FENCE.
     */
    private fun showMothersFence() {
        thisFenced = intent.getIntExtra("NURSE_FENCE", DEFAULT_FENCE)
        if (thisFenced != DEFAULT_FENCE) {
            val fencesColorImagesArray = resources.obtainTypedArray(R.array.random_imgs)
            animal_edit_fence_image.setImageResource(fencesColorImagesArray.getResourceId(thisFenced, -1))
            fencesColorImagesArray.recycle()
        }
    }

    /**
     * Nurse layout: hides the mother caption, the four mother tag fields and the mother scan
     * button, and shows the heat date caption and field.
     */
    private fun hideMother() {
        calf_edit_mother_title_TextView.visibility = View.GONE
        animal_edit_mother_title.visibility = View.GONE
        animal_edit_mother_title_first_medium.visibility = View.GONE
        animal_edit_mother_title_last_medium.visibility = View.GONE
        animal_edit_mother_title_last.visibility = View.GONE
        animal_edit_get_mother.visibility = View.GONE

        animal_edit_heat_title.visibility = View.VISIBLE
        animal_edit_heat.visibility = View.VISIBLE
    }

    /**
     * Request 0 takes a Bitmap from the result's "data" extra, and an answer without one is
     * ignored. Request 1 is the document picker and decodes the returned URI; a file that can't
     * be read or decoded leaves the picture as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK, such as a cancelled camera or picker, changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GetImageManager.PICK_CAMERA_IMG) {
                try {
                    val bitmap = data?.extras?.get("data") as? Bitmap ?: return
                    // The camera bitmap is stored as received, without getResizedBitmap.
                    viewModel.saveBitmapInString(bitmap)
                    showImage(bitmap)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            } else if (requestCode == GetImageManager.PICK_GALLERY_IMG) {
                try {
                    var photoUri: Uri? = data!!.data
                    if (photoUri == null) {
                        photoUri = Uri.parse("http://www.google.com")
                    }
                    // From Android 9 (API 28) on, ImageDecoder is used in place of the deprecated
                    // MediaStore.Images.Media.getBitmap.
                    val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source = ImageDecoder.createSource(contentResolver, photoUri!!)
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        MediaStore.Images.Media.getBitmap(contentResolver, photoUri)
                    }
                    // Only the stored copy is scaled to at most 500 pixels on its longer side; the
                    // view gets the full-size decoded bitmap.
                    viewModel.saveBitmapInString(getResizedBitmap(bitmap, 500))
                    showImage(bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Scales the longer side to maxSize and keeps the aspect ratio. Smaller images are scaled up,
     * and the derived side is truncated by toInt. For example, 2000×1000 has ratio 2 and becomes
     * 500×250. 1000×3000 has ratio 0.333…, so height 500 and width 166. A square takes the else
     * branch and becomes 500×500.
     */
    private fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {

        val width: Int
        val height: Int
        val ratioBitmap = image.width.toFloat() / image.height.toFloat()
        if (ratioBitmap > 1) {
            width = maxSize
            height = (width.toFloat() / ratioBitmap).toInt()
        } else {
            height = maxSize
            width = (height.toFloat() * ratioBitmap).toInt()
        }
        // With filter true the scaling uses bilinear filtering.
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * The sheet starts the camera (request 0, after the permission request 2) or the picker
     * (request 1) on this activity, whose onActivityResult decodes the result.
     */
    private fun showTakePictureDialog() {
        AnimalGetImageDialogFragment.newInstance().show(supportFragmentManager, "")
    }

    /**
     * GetNumberDialog callback with the tag read for the animal; it is split over the four fields
     * like a stored tag.
     */
    override fun returnAnimalTag(tag: String) {
        setAnimalTag(tag)
    }

    /**
     * The same for the mother's tag. Filling the last mother field can trigger findByMother
     * through its watcher.
     */
    override fun returnMotherTag(tag: String) {
        showMotherTag(tag)
    }

    /**
     * Builds the save request from the form, and is also what the done button runs. Each tag is
     * the plain concatenation of its four fields, so empty fields just shorten it. The dates go as
     * epoch milliseconds, with 0 for none.
     */
    override fun saveAndFinishThisActivity() {
        viewModel.saveAnimal(
                animal_edit_title.text.toString() +
                        animal_edit_title_first_medium.text.toString() +
                        animal_edit_title_last_medium.text.toString() +
                        animal_edit_title_last.text,
                animal_edit_description.text.toString(),
                thisFenced,
                gender,
                birthLong,
                registrationLong,
                inHeatLong,
                animal_edit_mother_title.text.toString() +
                        animal_edit_mother_title_first_medium.text.toString() +
                        animal_edit_mother_title_last_medium.text.toString() +
                        animal_edit_mother_title_last.text,
                nurse,
                animal_edit_name.text.toString(),
                lack,
                idAnimalFinal
        )
    }

    /**
     * Checks the nurse or calf button to match nurse.
     */
    private fun initNurse() {
        if (nurse) {
            animal_edit_nurse_true.isChecked = true
            animal_edit_nurse_false.isChecked = false
        } else {
            animal_edit_nurse_false.isChecked = true
            animal_edit_nurse_true.isChecked = false
        }
    }

    /**
     * Callback from the save flow that closes the screen.
     */
    override fun finishedActivity() {
        finish()
    }

    /**
     * The picker's month is 0-based, so the text shows month + 1; month index 2 appears as 3.
     * Calendar.set(year, month, day) keeps the calendar's time of day, so the stored milliseconds
     * carry the hour it already had, which is the current time or the loaded value.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (dateType) {
            BIRTHDAY -> {
                animal_edit_born.text = getString(R.string.dates, dayOfMonth, month + 1, year)
                calendarBirth[year, month] = dayOfMonth
                birthLong = calendarBirth.timeInMillis
                // Back to the idle value 9, so a later callback with no field armed changes
                // nothing.
                dateType = 9
            }
            REGISTRATION -> {
                animal_edit_registration.text = getString(R.string.dates, dayOfMonth, month + 1, year)
                calendarRegistration[year, month] = dayOfMonth
                dateType = 9
                registrationLong = calendarRegistration.timeInMillis
                // A new registration date reruns the mother lookup, which for a calf receives the
                // updated calendarRegistration.
                findByMother()
            }
            HEAT -> {
                animal_edit_heat.text = getString(R.string.dates, dayOfMonth, month + 1, year)
                calendarHeat[year, month] = dayOfMonth
                inHeatLong = calendarHeat.timeInMillis
                dateType = 9
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.animal_edit_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reports every item as handled. Up goes through onBackPressed, so it takes the same
     * view-model route as the back key. The shortcut item opens ShortcutDialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_shortcut -> {
                val shortcutDialog = ShortcutDialog.newInstance()
                shortcutDialog.show(supportFragmentManager, "")
            }
        }
        return true
    }

    /**
     * SaveAnimalDialog is created with the tag it receives from the ShowSaveDialog model.
     */
    private fun showSaveDialog(tag: String) {
        val dialog = SaveAnimalDialog.newInstance(tag)
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Back does not close the screen directly. The view model is asked, and the back navigation
     * itself is done by updateUI on OnBack.
     */
    override fun onBackPressed() {
        viewModel.checkNewAnimalOrGoBack()
    }

    /**
     * Handles a fence picked from the list: stores its id as thisFenced, shows the image at that
     * index of random_imgs and puts the fence title on the button.
     */
    override fun selectedFence(fence: Fence) {
        thisFenced = fence.fencedId
        val fencesColorImagesArray = resources.obtainTypedArray(R.array.random_imgs)
        animal_edit_fence_image.setImageResource(fencesColorImagesArray.getResourceId(thisFenced, -1))
        fencesColorImagesArray.recycle()
        animal_edit_empty_fence_button.text = fence.title
    }

    /**
     * Keeps the AddFenceDialog in insertFence so that insertPosition and fullFences can reach it.
     */
    override fun openInsertFence() {
        insertFence = AddFenceDialog.newInstance()
        insertFence.show(supportFragmentManager, "")
    }

    /**
     * Redraws the fence image for the current thisFenced, for instance after insertPosition has
     * changed it.
     */
    override fun getFencesFromAddFenceDialog() {
        val fencesColorImagesArray = resources.obtainTypedArray(R.array.random_imgs)
        animal_edit_fence_image.setImageResource(fencesColorImagesArray.getResourceId(thisFenced, -1))
        fencesColorImagesArray.recycle()
    }

    /**
     * Records the new fence position and passes it back to the open AddFenceDialog.
     */
    override fun insertPosition(fence: Int) {
        thisFenced = fence
        insertFence.insertPosition(fence)//Return to AddFenceDialog
    }

    /**
     * Closes the add-fence dialog and shows an alert whose single button only dismisses it;
     * thisFenced is left as it was.
     */
    override fun fullFences() {
        insertFence.dismiss()
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.full_fences_title))
        alertDialog.setMessage(getString(R.string.full_fences_detail))
        alertDialog.setPositiveButton(getString(R.string.full_fences_ok)) { dialog, _ -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Presets the country and mid tag fields of both the animal and the mother from preferences,
     * reading them afresh on each call. An empty country tag clears both country fields. An empty
     * first tag clears both mid fields of each tag.
     */
    override fun refreshEditTextWithCountryFirstTag() {
        if (App.prefs!!.countryTag!!.isNotEmpty()) {
            animal_edit_title.setText(App.prefs!!.countryTag)
            animal_edit_mother_title.setText(App.prefs!!.countryTag)
        } else {
            animal_edit_title.setText("")
            animal_edit_mother_title.setText("")
        }

        if (App.prefs!!.firstTag!!.isNotEmpty()) {
            // In five mode the first tag is split: its first two characters go to first-mid and
            // its last two to last-mid. So "1234" gives "12" and "34", and "123" gives "12" and
            // "23". It needs at least two characters, or substring throws.
            if (App.prefs!!.five) {
                animal_edit_title_first_medium.setText(App.prefs!!.firstTag!!.substring(0, 2))
                animal_edit_mother_title_first_medium.setText(App.prefs!!.firstTag!!.substring(0, 2))
                animal_edit_title_last_medium.setText(App.prefs!!.firstTag!!.substring(App.prefs!!.firstTag!!.length - 2))
                animal_edit_mother_title_last_medium.setText(App.prefs!!.firstTag!!.substring(App.prefs!!.firstTag!!.length - 2))
            } else {
                // In four-digit mode the whole first tag goes to first-mid, and the last-mid
                // fields keep their text.
                animal_edit_title_first_medium.setText(App.prefs!!.firstTag)
                animal_edit_mother_title_first_medium.setText(App.prefs!!.firstTag)
            }
        } else {
            animal_edit_title_first_medium.setText("")
            animal_edit_mother_title_first_medium.setText("")
            animal_edit_title_last_medium.setText("")
            animal_edit_mother_title_last_medium.setText("")
        }
    }

    /**
     * Opens the tag dialog directly when the permission is already granted or when a rationale is
     * due. Otherwise it stores the target in motherOrSon and requests the permission, and
     * onRequestPermissionsResult finishes the step.
     */
    private fun askCameraPermission(motherOrDaughter: Int) { //We ask for the permission to access camera
        //If we have no permission, so we have to ask for it
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            //Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {
                showGetNumberDialog(motherOrDaughter)
            } else {
                motherOrSon = motherOrDaughter
                //No explanation needed, we can request the permission, without message
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.CAMERA),
                        MY_PERMISSIONS_REQUEST_CAMERA)
            }
        } else {
            //Permission has already been granted, so launch the dialog to read the tag
            showGetNumberDialog(motherOrDaughter)
        }
    }

    private fun showGetNumberDialog(motherOrDaughter: Int) {
        supportFragmentManager?.let { f ->
            val dialog = GetNumberDialog.newInstance()
            val bundle = Bundle()
            // The dialog receives SON or MOTHER as the Int argument "from".
            bundle.putInt("from", motherOrDaughter)
            dialog.arguments = bundle
            dialog.show(f, "")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // The camera request reopens the tag dialog for the target stored in motherOrSon by
            // askCameraPermission.
            MY_PERMISSIONS_REQUEST_CAMERA -> {
                showGetNumberDialog(motherOrSon)
            }
            else -> {
                // Every other request code, such as the image sheet's permission request, shows
                // that sheet again.
                showTakePictureDialog()
            }
        }
    }
}
