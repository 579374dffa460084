/*
 * Shows one calf's record and lets the user mark it, edit it or delete it. A Koin-scoped
 * CalfDetailViewModel is built with the calf id from the launching intent. Its model LiveData
 * emits UiModel events, and updateUI routes each one to a helper that fills views. User actions go
 * the other way: the checkbox, the edit button and the delete menu item call the view model, which
 * answers with a UiModel that this activity carries out. After the edit screen returns, the view
 * model is asked to load the animal again, and the calf's and mother's ear tags are split over
 * several text views in a layout picked by the five preference.
 */
package com.welnovik.cowbook.ui.calfdetail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.welnovik.cowbook.App
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Lack
import com.welnovik.cowbook.ui.animaledit.AnimalEditActivity
import com.welnovik.cowbook.ui.calfdetail.CalfDetailViewModel.UiModel
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalDialog
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalFinishActivityInterface
import com.welnovik.cowbook.util.convertMillisecondsToCalendar
import com.welnovik.cowbook.util.decodePicture
import com.welnovik.cowbook.util.setupActionBar

import java.util.Calendar

import kotlinx.android.synthetic.main.calf_detail_act.*

import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * finishThisActivity, required by DeleteAnimalFinishActivityInterface, is how the delete flow
 * closes this screen; everything else is driven by UiModel events.
 */
class CalfDetailActivity : AppCompatActivity(), DeleteAnimalFinishActivityInterface {
    companion object {
        /**
         * Intent extra key whose String value is the calf id passed as the view model's parameter.
         */
        const val EXTRA_CALF_ID = "EXTRA_CALF_ID"
    }

    /**
     * The parameter lambda runs on first access, which is in onCreate, so the intent is already
     * set; a missing extra passes null as the id.
     */
    private val viewModel by currentScope.viewModel<CalfDetailViewModel>(this) {
        parametersOf(intent.getStringExtra(EXTRA_CALF_ID))
    }

    /**
     * One Calendar instance is shared by both date fields and handed to
     * convertMillisecondsToCalendar together with the milliseconds value.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calf_detail_act)

        setupActionBar(R.id.calf_detail_toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The observer is tied to this activity's lifecycle, so events are delivered only while it
        // is active and the observer is removed on destroy.
        viewModel.model.observe(this, Observer(::updateUI))

        // Sends the box's new checked state; the same box is also set from the model through
        // selectedCalf, so the stored value goes through the view model.
        calf_detail_complete.setOnClickListener {
            viewModel.selectedCalf(calf_detail_complete.isChecked)
        }

        // The view model is expected to reply with UiModel.GoToAnimalEdit, which opens the edit
        // screen in goToAnimalEdit.
        calf_detail_fab.setOnClickListener {
            viewModel.goToEditAnimal()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This menu supplies menu_delete, handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.animal_detail_frag_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including ids not matched below; the home arrow behaves as the
     * back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_delete -> {
                viewModel.showDeleteDialog()
            }
        }
        return true
    }

    private fun updateUI(model: UiModel) {
        // Each UiModel case maps to exactly one helper; ShowAnimal fills the whole screen, while
        // the other cases update a single part.
        when (model) {
            is UiModel.GoToAnimalEdit -> goToAnimalEdit(model.animalId, model.nurse)
            is UiModel.Selected -> selectedCalf(model.selected)
            is UiModel.ShowDeleteDialog -> showDeleteDialog(model.animalId, model.tag)
            is UiModel.ShowAnimal -> showAnimal(model.animal)
            is UiModel.ShowBirthDate -> showBirthday(model.birthDate)
            is UiModel.ShowRegistrationDate -> showRegistration(model.registrationDate)
        }
    }

    private fun showBirthday(birthday: Long) {
        // A value of 0 means no date, and the view then keeps its current text; for example
        // birthday 0L leaves calf_detail_born unchanged.
        if (birthday != 0L) {
            calf_detail_born.text = convertMillisecondsToCalendar(calendar, birthday)
        }
    }

    private fun showRegistration(registrationDay: Long) {
        if (registrationDay != 0L) {
            calf_detail_registration.text = convertMillisecondsToCalendar(calendar, registrationDay)
        }
    }

    /**
     * Fills every section from one Animal; for nurse animals the mother views written by
     * showMotherTag are hidden at the end.
     */
    private fun showAnimal(animal: Animal) {
        /* Tag Screen */
        showTag(animal.animalTag)
        showMotherTag(animal.mother)

        /* General Info */
        calf_detail_gender.text = animal.gender
        selectedCalf(animal.selected)
        showMissing(animal.lack)
        showBirthday(animal.dateBirth)
        showRegistration(animal.dateRegistration)
        showFenceImage(animal.fenceId)

        /* Description */
        calf_detail_description.text = animal.description

        /* Picture */
        showPicture(animal.picture)

        /* Name */
        showName(animal.name)

        // When nurse is true the mother's tag, already written above, is hidden together with its
        // label.
        if (animal.nurse) {
            hideMother()
        }
    }

    private fun showMissing(lack: Int) {
        // Compares against each Lack entry's missing value; any int that matches none of the four
        // shows the same text as NONE.
        calf_missing.text = when (lack) {
            Lack.NONE.missing -> getString(R.string.animal_edit_lack_none)
            Lack.RIGHT.missing -> getString(R.string.animal_edit_lack_right)
            Lack.LEFT.missing -> getString(R.string.animal_edit_lack_left)
            Lack.BOTH.missing -> getString(R.string.animal_edit_lack_both)
            else -> {
                getString(R.string.animal_edit_lack_none)
            }
        }
    }

    private fun showName(name: String) {
        calf_detail_toolbar.title = name
    }

    /**
     * Both fence views are made visible on every call. fence indexes into random_imgs; with three
     * entries, fence 2 shows the third image and fence 3 or more shows ic_fenced_empty.
     */
    private fun showFenceImage(fence: Int) {
        calf_detail_fenced.visibility = View.VISIBLE
        calf_detail_fenced_name.visibility = View.VISIBLE
        val array = resources.obtainTypedArray(R.array.random_imgs)
        if (fence >= array.length()) {
            calf_detail_fenced.setImageResource(R.drawable.ic_fenced_empty)
        } else {
            calf_detail_fenced.setImageResource(array.getResourceId(fence, -1))
        }
        // A TypedArray from obtainTypedArray has to be recycled once read; this runs after the
        // resource id has been taken.
        array.recycle()
    }

    /**
     * An image without a comma still decodes whole, since indexOf gives -1 and the substring
     * starts at 0. No picture, or invalid Base64, decodes to no bytes and shows the blank bitmap.
     */
    private fun showPicture(image: String?) {
        // The picture is stored as a data URI; only the part after the comma is Base64
        val realImage = image?.let { it.substring(it.indexOf(",") + 1) }
        val imageBytes: ByteArray = decodePicture(realImage)

        // decodeByteArray returns null when the bytes are not a decodable image, hence the
        // nullable type.
        val decodedImage: Bitmap? = BitmapFactory.decodeByteArray(
            imageBytes,
            0,
            imageBytes.size
        )

        // A null result falls back to a blank 10 by 10 bitmap, so the photo view is always given
        // some bitmap.
        calf_detail_photo.setImageBitmap(decodedImage ?: Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
    }

    private fun showDeleteDialog(animalId: String, animalTag: String) {
        // newInstance takes the tag first and the id second, the reverse order of this method's
        // parameters; the fragment tag is empty.
        val deleteAnimalDialog = DeleteAnimalDialog.newInstance(animalTag, animalId)
        deleteAnimalDialog.show(supportFragmentManager, "")
    }

    private fun selectedCalf(selected: Boolean) {
        calf_detail_complete.isChecked = selected
    }

    /**
     * The calf id goes under NURSE_ID with an empty NURSE_TAG; request code 0 is not checked when
     * the result comes back.
     */
    private fun goToAnimalEdit(animalId: String, nurse: Boolean) {
        val intent = Intent(this, AnimalEditActivity::class.java)
        intent.putExtra("NURSE_BOOLEAN", nurse)
        intent.putExtra("NURSE_ID", animalId)
        intent.putExtra("NURSE_TAG", "")
        startActivityForResult(intent, 0)
    }

    /**
     * Reloads for any request or result code, a cancelled edit included, so the screen reflects
     * whatever the edit screen saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.findAnimal()
    }

    /**
     * Splits the tag right to left over four views. With five set, the last five characters go to
     * calf_detail_title_last, the five before them to last_medium and anything earlier to
     * calf_detail_title, while first_medium is cleared and hidden. For example, "ABCDEFGHIJKL" (12
     * chars) gives title "AB", last_medium "CDEFG", last "HIJKL".
     */
    private fun showTag(tag: String) {
        // App.prefs must be set before this runs, or the !! throws.
        if (App.prefs!!.five) {
            when (tag.length) {
                1 -> calf_detail_title.text = ""
                2 -> calf_detail_title.text = ""
                3 -> calf_detail_title.text = ""
                4 -> calf_detail_title.text = ""
                5 -> calf_detail_title.text = ""
                6 -> calf_detail_title.text = ""
                7 -> calf_detail_title.text = ""
                8 -> calf_detail_title.text = ""
                9 -> calf_detail_title.text = ""
                10 -> calf_detail_title.text = ""
                // Lengths 11 to 14 keep all but the last ten characters. Lengths outside 1 to 14
                // match no branch, so calf_detail_title and the medium views keep their earlier
                // text.
                11 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
                12 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
                13 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
                14 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
            }
            calf_detail_title_first_medium.text = ""
            calf_detail_title_first_medium.visibility = View.GONE
            when (tag.length) {
                1 -> calf_detail_title_last_medium.text = ""
                2 -> calf_detail_title_last_medium.text = ""
                3 -> calf_detail_title_last_medium.text = ""
                4 -> calf_detail_title_last_medium.text = ""
                5 -> calf_detail_title_last_medium.text = ""
                6 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 5)
                7 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 5)
                8 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 5)
                9 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 5)
                10 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 5)
                // From length 11 the start index moves up, so the slice is always the five
                // characters before the last five; length 13 takes indices 3 to 8.
                11 -> calf_detail_title_last_medium.text = tag.substring(1, tag.length - 5)
                12 -> calf_detail_title_last_medium.text = tag.substring(2, tag.length - 5)
                13 -> calf_detail_title_last_medium.text = tag.substring(3, tag.length - 5)
                14 -> calf_detail_title_last_medium.text = tag.substring(4, tag.length - 5)
            }
            // Tags of five or fewer characters, an empty one included, go here whole.
            calf_detail_title_last.text =
                if (tag.length > 5) tag.substring(tag.length - 5) else tag
        } else {
            // Without five the split is prefix, two, four, four; "ABCDEFGHIJKL" gives title "AB",
            // first_medium "CD", last_medium "EFGH", last "IJKL".
            when (tag.length) {
                1 -> calf_detail_title.text = ""
                2 -> calf_detail_title.text = ""
                3 -> calf_detail_title.text = ""
                4 -> calf_detail_title.text = ""
                5 -> calf_detail_title.text = ""
                6 -> calf_detail_title.text = ""
                7 -> calf_detail_title.text = ""
                8 -> calf_detail_title.text = ""
                9 -> calf_detail_title.text = ""
                10 -> calf_detail_title.text = ""
                11 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
                12 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
                13 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
                14 -> calf_detail_title.text = tag.substring(0, tag.length - 10)
            }
            // Made visible here because the five branch hides it, and both branches write into the
            // same views.
            calf_detail_title_first_medium.visibility = View.VISIBLE
            when (tag.length) {
                1 -> calf_detail_title_first_medium.text = ""
                2 -> calf_detail_title_first_medium.text = ""
                3 -> calf_detail_title_first_medium.text = ""
                4 -> calf_detail_title_first_medium.text = ""
                5 -> calf_detail_title_first_medium.text = ""
                6 -> calf_detail_title_first_medium.text = ""
                7 -> calf_detail_title_first_medium.text = ""
                8 -> calf_detail_title_first_medium.text = ""
                9 -> calf_detail_title_first_medium.text = tag.substring(0, tag.length - 8)
                10 -> calf_detail_title_first_medium.text = tag.substring(0, tag.length - 8)
                // The slice runs from length minus 10 to length minus 8, i.e. two characters;
                // lengths 9 and 10 start at 0, giving one and two characters.
                11 -> calf_detail_title_first_medium.text = tag.substring(1, tag.length - 8)
                12 -> calf_detail_title_first_medium.text = tag.substring(2, tag.length - 8)
                13 -> calf_detail_title_first_medium.text = tag.substring(3, tag.length - 8)
                14 -> calf_detail_title_first_medium.text = tag.substring(4, tag.length - 8)
            }
            when (tag.length) {
                1 -> calf_detail_title_last_medium.text = ""
                2 -> calf_detail_title_last_medium.text = ""
                3 -> calf_detail_title_last_medium.text = ""
                4 -> calf_detail_title_last_medium.text = ""
                5 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 4)
                6 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 4)
                7 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 4)
                8 -> calf_detail_title_last_medium.text = tag.substring(0, tag.length - 4)
                // The slice runs from max(0, length minus 8) to length minus 4; length 6 gives the
                // first two characters, length 10 gives indices 2 to 6.
                9 -> calf_detail_title_last_medium.text = tag.substring(1, tag.length - 4)
                10 -> calf_detail_title_last_medium.text = tag.substring(2, tag.length - 4)
                11 -> calf_detail_title_last_medium.text = tag.substring(3, tag.length - 4)
                12 -> calf_detail_title_last_medium.text = tag.substring(4, tag.length - 4)
                13 -> calf_detail_title_last_medium.text = tag.substring(5, tag.length - 4)
                14 -> calf_detail_title_last_medium.text = tag.substring(6, tag.length - 4)
            }
            // For four or fewer characters the whole tag lands here and the other views are empty.
            calf_detail_title_last.text =
                if (tag.length > 4) tag.substring(tag.length - 4) else tag
        }
    }

    /**
     * Same splitting as showTag, applied to the mother's tag and the mother views; "ABCDEFGHIJKL"
     * splits the same way in both modes.
     */
    private fun showMotherTag(tag: String) {
        if (App.prefs!!.five) {
            when (tag.length) {
                1 -> calf_detail_mother_title.text = ""
                2 -> calf_detail_mother_title.text = ""
                3 -> calf_detail_mother_title.text = ""
                4 -> calf_detail_mother_title.text = ""
                5 -> calf_detail_mother_title.text = ""
                6 -> calf_detail_mother_title.text = ""
                7 -> calf_detail_mother_title.text = ""
                8 -> calf_detail_mother_title.text = ""
                9 -> calf_detail_mother_title.text = ""
                10 -> calf_detail_mother_title.text = ""
                11 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
                12 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
                13 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
                14 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
            }
            // In five mode this view is emptied and hidden, as in showTag.
            calf_detail_title_mother_first_medium.text = ""
            calf_detail_title_mother_first_medium.visibility = View.GONE
            when (tag.length) {
                1 -> calf_detail_mother_title_last_medium.text = ""
                2 -> calf_detail_mother_title_last_medium.text = ""
                3 -> calf_detail_mother_title_last_medium.text = ""
                4 -> calf_detail_mother_title_last_medium.text = ""
                5 -> calf_detail_mother_title_last_medium.text = ""
                6 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 5)
                7 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 5)
                8 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 5)
                9 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 5)
                10 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 5)
                11 -> calf_detail_mother_title_last_medium.text = tag.substring(1, tag.length - 5)
                12 -> calf_detail_mother_title_last_medium.text = tag.substring(2, tag.length - 5)
                13 -> calf_detail_mother_title_last_medium.text = tag.substring(3, tag.length - 5)
                14 -> calf_detail_mother_title_last_medium.text = tag.substring(4, tag.length - 5)
            }
            calf_detail_mother_title_last.text =
                if (tag.length > 5) tag.substring(tag.length - 5) else tag
        } else {
            when (tag.length) {
                1 -> calf_detail_mother_title.text = ""
                2 -> calf_detail_mother_title.text = ""
                3 -> calf_detail_mother_title.text = ""
                4 -> calf_detail_mother_title.text = ""
                5 -> calf_detail_mother_title.text = ""
                6 -> calf_detail_mother_title.text = ""
                7 -> calf_detail_mother_title.text = ""
                8 -> calf_detail_mother_title.text = ""
                9 -> calf_detail_mother_title.text = ""
                10 -> calf_detail_mother_title.text = ""
                11 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
                12 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
                13 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
                14 -> calf_detail_mother_title.text = tag.substring(0, tag.length - 10)
            }
            // Only the text is set in this branch; this view's visibility is left as the layout or
            // an earlier call left it.
            when (tag.length) {
                1 -> calf_detail_title_mother_first_medium.text = ""
                2 -> calf_detail_title_mother_first_medium.text = ""
                3 -> calf_detail_title_mother_first_medium.text = ""
                4 -> calf_detail_title_mother_first_medium.text = ""
                5 -> calf_detail_title_mother_first_medium.text = ""
                6 -> calf_detail_title_mother_first_medium.text = ""
                7 -> calf_detail_title_mother_first_medium.text = ""
                8 -> calf_detail_title_mother_first_medium.text = ""
                9 -> calf_detail_title_mother_first_medium.text = tag.substring(0, tag.length - 8)
                10 -> calf_detail_title_mother_first_medium.text = tag.substring(0, tag.length - 8)
                11 -> calf_detail_title_mother_first_medium.text = tag.substring(1, tag.length - 8)
                12 -> calf_detail_title_mother_first_medium.text = tag.substring(2, tag.length - 8)
                13 -> calf_detail_title_mother_first_medium.text = tag.substring(3, tag.length - 8)
                14 -> calf_detail_title_mother_first_medium.text = tag.substring(4, tag.length - 8)
            }
            when (tag.length) {
                1 -> calf_detail_mother_title_last_medium.text = ""
                2 -> calf_detail_mother_title_last_medium.text = ""
                3 -> calf_detail_mother_title_last_medium.text = ""
                4 -> calf_detail_mother_title_last_medium.text = ""
                5 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 4)
                6 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 4)
                7 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 4)
                8 -> calf_detail_mother_title_last_medium.text = tag.substring(0, tag.length - 4)
                9 -> calf_detail_mother_title_last_medium.text = tag.substring(1, tag.length - 4)
                10 -> calf_detail_mother_title_last_medium.text = tag.substring(2, tag.length - 4)
                11 -> calf_detail_mother_title_last_medium.text = tag.substring(3, tag.length - 4)
                12 -> calf_detail_mother_title_last_medium.text = tag.substring(4, tag.length - 4)
                13 -> calf_detail_mother_title_last_medium.text = tag.substring(5, tag.length - 4)
                14 -> calf_detail_mother_title_last_medium.text = tag.substring(6, tag.length - 4)
            }
            // With four or fewer characters the whole mother tag is shown here.
            calf_detail_mother_title_last.text = if (tag.length > 4)
                tag.substring(tag.length - 4) else tag
        }
    }

    /**
     * Closes the screen; the delete flow reaches it through DeleteAnimalFinishActivityInterface.
     */
    override fun finishThisActivity() {
        finish()
    }

    /**
     * Hides the mother label and all four mother-tag views; it is called only when the animal is a
     * nurse.
     */
    private fun hideMother() {
        calf_mother_title.visibility = View.GONE
        calf_detail_mother_title.visibility = View.GONE
        calf_detail_title_mother_first_medium.visibility = View.GONE
        calf_detail_mother_title_last_medium.visibility = View.GONE
        calf_detail_mother_title_last.visibility = View.GONE
    }
}
