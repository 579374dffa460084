/*
 * Shows one nursing cow with her list of calves, driven by the models that NurseDetailViewModel
 * emits. onCreate sets up the list, the adapter callbacks and the buttons so that each one
 * forwards to a view-model call, then observes viewModel.model; updateUI turns each UiModel case
 * into a view change or an activity launch. onResume calls findByMother every time the screen
 * returns to the foreground, including right after onCreate. The animal's tag is split across
 * several title views, and a preference flag sets how many trailing digits stand apart.
 */
package com.welnovik.cowbook.ui.nursedetail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.welnovik.cowbook.App
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.animaledit.AnimalEditActivity
import com.welnovik.cowbook.ui.calfdetail.CalfDetailActivity
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalDialog
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalFinishActivityInterface
import com.welnovik.cowbook.util.convertMillisecondsToCalendar
import com.welnovik.cowbook.util.decodePicture
import com.welnovik.cowbook.util.setupActionBar

import java.util.Calendar

import kotlinx.android.synthetic.main.nurse_detail_act.*

import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NurseDetailActivity : AppCompatActivity(), DeleteAnimalFinishActivityInterface {

    /**
     * Koin resolves this lazily from the current scope, reading the nurse id extra at that moment;
     * the first access is the bound reference used when the adapter is built in onCreate.
     */
    private val viewModel: NurseDetailViewModel by currentScope.viewModel(this) {
        parametersOf(intent.getStringExtra(EXTRA_NURSE_ID))
    }

    private lateinit var nurseAdapter: NurseAdapter

    /**
     * Shared calendar that showGiveBirth reuses to format millisecond dates.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.nurse_detail_act)

        // Same extra the view model receives; kept here only for the more-detail button below.
        val idAnimal = intent.getStringExtra(EXTRA_NURSE_ID)

        setupActionBar(R.id.toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        nurse_detail_recyclerView.addItemDecoration(
            DividerItemDecoration(
                nurse_detail_recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        nurse_detail_recyclerView.layoutManager = LinearLayoutManager(this)

        // The first callback handles a calf click, and the second forwards a calf id together with
        // its new checked state.
        nurseAdapter = NurseAdapter(
            viewModel::onCalfClicked,
            { calfId: String, selected: Boolean -> viewModel.selectedCalf(calfId, selected) }
        )
        nurse_detail_recyclerView.adapter = nurseAdapter

        // The observer is tied to this activity's lifecycle, so updateUI runs for each emitted
        // model only while the activity is started.
        viewModel.model.observe(this, Observer(::updateUI))

        // Sends the checkbox state as it is after the click; a later Selected model sets isChecked
        // again through selectedMother.
        nurse_detail_selected.setOnClickListener { viewModel.selectedMother(nurse_detail_selected.isChecked) }

        nurse_detail_fab.setOnClickListener { viewModel.goToEditNurse() }
        nurse_add_new_calf.setOnClickListener { viewModel.goToAddNewCalf() }

        nurse_more_detail.setOnClickListener {
            // Opens CalfDetailActivity with this nurse's own id under the calf-id key, using
            // request code 0.
            startActivityForResult(
                Intent(this, CalfDetailActivity::class.java).apply {
                    putExtra("EXTRA_CALF_ID", idAnimal)
                }, 0
            )
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.findByMother()
    }

    private fun updateUI(model: NurseDetailViewModel.UiModel) {
        // Only Loading shows the spinner; every other model hides it before its own branch runs.
        nurse_detail_progress.visibility = if (model is NurseDetailViewModel.UiModel.Loading) View.VISIBLE else View.GONE
        when (model) {
            is NurseDetailViewModel.UiModel.ShowAnimal -> {
                showMotherTag(model.animal.animalTag)
                showPicture(model.animal.picture)
                selectedMother(model.animal.selected)
                showFence(model.animal.fenceId)
                showName(model.animal.name)
                // Passes dateHeat back to the view model; this screen only changes through the
                // models that call leads to.
                viewModel.checkToShowRegistration(model.animal.dateHeat)
            }
            is NurseDetailViewModel.UiModel.Navigation -> startActivity(
                Intent(this, CalfDetailActivity::class.java).apply {
                    putExtra("EXTRA_CALF_ID", model.calf.id)
                }
            )
            is NurseDetailViewModel.UiModel.ShowEmptyCalf -> showEmpty()
            is NurseDetailViewModel.UiModel.ShowCalfsByMother -> showCalfList(model.calfList)
            is NurseDetailViewModel.UiModel.Days -> showDays(model.days)
            is NurseDetailViewModel.UiModel.Selected -> selectedMother(model.selected)
            is NurseDetailViewModel.UiModel.GoToEditNurse -> goToEditNurse(model.animalId)
            is NurseDetailViewModel.UiModel.ShowDeleteDialog -> showDeleteDialog(
                model.animalId,
                model.animalTag
            )
            is NurseDetailViewModel.UiModel.ShowAddNewCalf -> showAddNewCalf()
            is NurseDetailViewModel.UiModel.GoToAddNewCalf -> goToNewCalf(
                model.animalTag,
                model.animalFence
            )
            is NurseDetailViewModel.UiModel.ShowGiveBirth -> showGiveBirth(model.inHeatDate)
        }
    }

    private fun showName(name: String) {
        toolbar.title = name
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.nurse_detail_menu, menu)
        // The menu is inflated into the given menu, and the superclass result decides whether it
        // is shown.
        return super.onCreateOptionsMenu(menu)
    }

    private fun showGiveBirth(inHeatDate: Long) {
        nurse_detail_in_heat_title.text = getString(R.string.nurse_estimation_title)
        // The title switches to the estimation label, and the date is formatted from epoch
        // milliseconds.
        nurse_detail_in_heat.text = convertMillisecondsToCalendar(calendar, inHeatDate)
    }

    private fun showFence(fence: Int) {
        // The fence number indexes R.array.random_imgs. Numbers at or above the array length show
        // the empty-fence image instead.
        val fenceAray = resources.obtainTypedArray(R.array.random_imgs)
        // For example, with a 10-entry array, fence 3 shows the drawable at index 3 and fence 10
        // shows the empty-fence image.
        if (fence >= fenceAray.length())
            nurse_fence_image.setImageResource(R.drawable.ic_fenced_empty)
        else
            nurse_fence_image.setImageResource(fenceAray.getResourceId(fence, -1))
        // The TypedArray is released only after the resource id has been read from it.
        fenceAray.recycle()
    }

    private fun selectedMother(selected: Boolean) {
        nurse_detail_selected.isChecked = selected
    }

    private fun showCalfList(calfList: List<Animal>) {
        nurse_empty_calf_textView.visibility = View.GONE
        nurse_detail_recyclerView.visibility = View.VISIBLE
        // Giving the adapter a new list replaces the calves it shows; the empty message is hidden
        // first.
        nurseAdapter.calfs = calfList
    }

    private fun showEmpty() {
        nurse_detail_recyclerView.visibility = View.GONE
        nurse_empty_calf_textView.visibility = View.VISIBLE
        nurse_empty_calf_textView.text = getString(R.string.there_are_not_calfs)
        // An empty calf list also switches the day area over to the add-calf prompt.
        showAddNewCalf()
        Snackbar.make(
            nurse_detail_content,
            getString(R.string.nurse_empty_message),
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun showAddNewCalf() {
        // This and hideAddNewCalf set the same three views in opposite ways; INVISIBLE keeps the
        // day view's space in the layout.
        nurse_detail_day_title.text = getString(R.string.nurse_you_can_add)
        nurse_add_new_calf.visibility = View.VISIBLE
        nurse_detail_day.visibility = View.INVISIBLE
    }

    private fun hideAddNewCalf() {
        nurse_detail_day_title.text = getString(R.string.nurse_days)
        nurse_add_new_calf.visibility = View.GONE
        nurse_detail_day.visibility = View.VISIBLE
    }

    private fun showPicture(image: String?) {
        nurse_detail_photo.visibility =
            View.VISIBLE
        // Skips everything up to and including the first comma, so for "x,AB" end is 2 and the
        // payload is "AB". With no comma, indexOf gives -1, so end is 0 and the whole string is
        // kept. A null image short-circuits the safe call below, so end!! is never evaluated.
        val end = image?.indexOf(",")?.plus(1)
        val base64 = image?.substring(end!!)
        // A null picture, or invalid Base64, becomes an empty array, which BitmapFactory turns
        // into null, so it falls through to the blank bitmap.
        val imageBytes = decodePicture(base64)
        val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        if (decodedImage != null)
            nurse_detail_photo.setImageBitmap(decodedImage)
        else {
            // A blank 10 by 10 bitmap replaces any earlier photo when decoding fails.
            val bitmap = Bitmap.createBitmap(
                10,
                10, Bitmap.Config.ARGB_8888
            )
            nurse_detail_photo.setImageBitmap(bitmap)
        }
    }

    private fun showDays(days: String) {
        // A day count means calves exist, so the add-calf prompt is hidden and the count is shown.
        hideAddNewCalf()
        nurse_detail_day.text = days
    }

    // Splits the tag over the title views; the last digits always go to nurse_detail_title_last.
    private fun showMotherTag(tag: String) {
        // The !! throws if prefs or the flag is null. When true, the last 5 characters stand
        // apart: for "ABCDEFGHIJKL" (12), title gets "AB", last_medium "CDEFG" and last "HIJKL";
        // for "12345678", title is empty, last_medium "123" and last "45678". Lengths 0 or above
        // 14 leave title and last_medium unchanged.
        if (App.prefs?.five!!) {
            nurse_detail_title.run {
                when (tag.length) {
                    in 1..10 -> text = ""
                    11 -> text = tag.substring(0, tag.length - 10)
                    12 -> text = tag.substring(0, tag.length - 10)
                    13 -> text = tag.substring(0, tag.length - 10)
                    14 -> text = tag.substring(0, tag.length - 10)
                    else -> {
                    }
                }
            }

            nurse_detail_title_first_medium.run {
                text = ""
                visibility = View.GONE
            }

            nurse_detail_title_last_medium.run {
                when (tag.length) {
                    in 1..5 -> text = ""
                    6 -> text = tag.substring(0, tag.length - 5)
                    7 -> text = tag.substring(0, tag.length - 5)
                    8 -> text = tag.substring(0, tag.length - 5)
                    9 -> text = tag.substring(0, tag.length - 5)
                    10 -> text = tag.substring(0, tag.length - 5)
                    11 -> text = tag.substring(1, tag.length - 5)
                    12 -> text = tag.substring(2, tag.length - 5)
                    13 -> text = tag.substring(3, tag.length - 5)
                    14 -> text = tag.substring(4, tag.length - 5)
                    else -> {
                    }
                }
            }

            nurse_detail_title_last.text = if (tag.length > 5) tag.substring(tag.length - 5) else tag
        } else {
            // With the flag off, the tag is split into four parts with the last 4 characters
            // apart: "ABCDEFGHIJKL" gives title "AB", first_medium "CD", last_medium "EFGH" and
            // last "IJKL"; "123456789" gives title empty, first_medium "1", last_medium "2345" and
            // last "6789".
            nurse_detail_title.run {
                when (tag.length) {
                    in 1..10 -> text = ""
                    11 -> text = tag.substring(0, tag.length - 10)
                    12 -> text = tag.substring(0, tag.length - 10)
                    13 -> text = tag.substring(0, tag.length - 10)
                    14 -> text = tag.substring(0, tag.length - 10)
                    else -> {
                    }
                }
            }
            // Made visible again here because the five-digit branch hides it.
            nurse_detail_title_first_medium.run {
                visibility = View.VISIBLE
                when (tag.length) {
                    in 1..8 -> text = ""
                    9 -> text = tag.substring(0, tag.length - 8)
                    10 -> text = tag.substring(0, tag.length - 8)
                    11 -> text = tag.substring(1, tag.length - 8)
                    12 -> text = tag.substring(2, tag.length - 8)
                    13 -> text = tag.substring(3, tag.length - 8)
                    14 -> text = tag.substring(4, tag.length - 8)
                    else -> {
                    }
                }
            }

            nurse_detail_title_last_medium.run {
                when (tag.length) {
                    in 1..4 -> text = ""
                    5 -> text = tag.substring(0, tag.length - 4)
                    6 -> text = tag.substring(0, tag.length - 4)
                    7 -> text = tag.substring(0, tag.length - 4)
                    8 -> text = tag.substring(0, tag.length - 4)
                    9 -> text = tag.substring(1, tag.length - 4)
                    10 -> text = tag.substring(2, tag.length - 4)
                    11 -> text = tag.substring(3, tag.length - 4)
                    12 -> text = tag.substring(4, tag.length - 4)
                    13 -> text = tag.substring(5, tag.length - 4)
                    14 -> text = tag.substring(6, tag.length - 4)
                    else -> {
                    }
                }
            }
            // Tags of 4 characters or fewer go entirely into the last view.
            nurse_detail_title_last.text = if (tag.length > 4) tag.substring(tag.length - 4) else tag
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_delete -> {
                // Delete and add-calf actions go through the view model, which answers with
                // ShowDeleteDialog or GoToAddNewCalf.
                viewModel.showDeleteDialog()
                true
            }
            R.id.menu_add_more_calves -> {
                viewModel.goToAddNewCalf()
                true
            }
            else -> {
                // Any other item is reported as handled and never reaches the superclass.
                true
            }
        }
    }

    private fun showDeleteDialog(animalId: String, animalTag: String) {
        // The dialog receives the tag first and the id second, and is shown with an empty fragment
        // tag.
        val dialog = DeleteAnimalDialog.newInstance(animalTag, animalId)
        dialog.show(supportFragmentManager, "")
    }

    private fun goToEditNurse(animalId: String) {
        startActivity(
            Intent(this, AnimalEditActivity::class.java).apply {
                // Editing the nurse sends the flag true, her id and an empty tag.
                putExtra(EXTRA_NURSE_BOOLEAN, true)
                putExtra(EXTRA_NURSE_ID, animalId)
                putExtra(EXTRA_NURSE_TAG, "")
            }
        )
    }

    private fun goToNewCalf(animalTag: String, animalFence: Int) {
        startActivity(
            Intent(this, AnimalEditActivity::class.java).apply {
                // Adding a calf sends the flag false, an empty id, and the mother's tag and fence.
                putExtra(EXTRA_NURSE_BOOLEAN, false)
                putExtra(EXTRA_NURSE_ID, "")
                putExtra(EXTRA_NURSE_TAG, animalTag)
                putExtra(EXTRA_NURSE_FENCE, animalFence)
            }
        )
    }

    override fun finishThisActivity() {
        // Called through DeleteAnimalFinishActivityInterface to close this screen.
        finish()
    }

    companion object {
        /**
         * Extra keys: NURSE_ID also names the id this activity reads from its own launch intent.
         */
        const val EXTRA_NURSE_ID = "NURSE_ID"
        const val EXTRA_NURSE_TAG = "NURSE_TAG"
        const val EXTRA_NURSE_BOOLEAN = "NURSE_BOOLEAN"
        const val EXTRA_NURSE_FENCE = "NURSE_FENCE"
        const val NINE_MONTHS = 265
        const val TEN_MONTHS = 295
    }
}
