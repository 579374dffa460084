package com.welnovik.cowbook

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.tabs.TabLayout
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.SaveFence
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.addfence.AddFenceDialog
import com.welnovik.cowbook.ui.animaledit.AnimalEditActivity
import com.welnovik.cowbook.ui.calfdetail.CalfDetailActivity
import com.welnovik.cowbook.ui.changefence.ChangeFenceDialog
import com.welnovik.cowbook.ui.configtag.ConfigTagDialog
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalDialog
import com.welnovik.cowbook.ui.deleteanimals.DeleteAnimalsDialog
import com.welnovik.cowbook.ui.fence.FenceDialog
import com.welnovik.cowbook.ui.findanimal.FindAnimalDialog
import com.welnovik.cowbook.ui.findmissing.FindMissingDialog
import com.welnovik.cowbook.ui.gallery.TakePictureDialogFragment
import com.welnovik.cowbook.ui.main.MainActivity
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import com.welnovik.cowbook.ui.nursedetail.NurseDetailActivity
import com.welnovik.cowbook.ui.pdf.PDFNurseDialog
import com.welnovik.cowbook.ui.pdf.PdfCalveDialog
import com.welnovik.cowbook.ui.shortcut.ShortcutDialog
import com.welnovik.cowbook.ui.suggestion.SuggestionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Every screen and dialog the app opens comes up without an error. */
class ScreensTest : AppTest(), KoinComponent {

    // A crash in a coroutine reaches the main thread's handler instead of the test.
    private val crashes = mutableListOf<Throwable>()
    private var handler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun catchCrashes() {
        handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun noCrash() {
        Thread.currentThread().uncaughtExceptionHandler = handler
        crashes.firstOrNull()?.let { throw it }
    }

    private fun saveHerd() = runBlocking(Dispatchers.IO) {
        get<SaveAnimal>()(Animal(animalTag = "ES0012345678", selected = false, nurse = true, name = "Daisy", id = "n1"))
        get<SaveAnimal>()(Animal(animalTag = "ES0011112222", mother = "ES0012345678", selected = false, nurse = false, name = "Bob", id = "c1"))
    }

    private fun <T : DialogFragment> AppCompatActivity.dialog(type: Class<T>): T =
        waitFor { supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true } }
            .also { it.dismiss() }

    private fun AppCompatActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** Taps an item of the menu that the activity shows in this toolbar. */
    private fun AppCompatActivity.menu(toolbar: Int, item: Int) {
        val menu = findViewById<Toolbar>(toolbar).menu
        waitFor { menu.findItem(item) }
        assertTrue(menu.performIdentifierAction(item, 0))
    }

    private fun <T : AppCompatActivity> AppCompatActivity.follow(type: Class<T>): T {
        val intent: Intent = waitFor { shadowOf(this).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else listOf()

    private fun AppCompatActivity.tab(nurse: Boolean): NurseFragment {
        findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(if (nurse) 0 else 1)!!.select()
        return supportFragmentManager.fragments.filterIsInstance<NurseFragment>().first { (it is CalfFragment) != nurse }
    }

    @Test
    fun drawerButtonsOpenTheirScreens() {
        val main = launch()
        main.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        waitFor { main.findViewById<View>(R.id.fence_empty_textView).visibility == View.VISIBLE }
        main.click(R.id.brand_image_view)
        main.dialog(TakePictureDialogFragment::class.java)
        // Taps on add_fences within a second of the last one are ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        main.click(R.id.add_fences)
        main.dialog(AddFenceDialog::class.java)
        main.click(R.id.remove_fences)
        main.dialog(FenceDialog::class.java)
        main.click(R.id.filter_missing)
        main.dialog(FindMissingDialog::class.java)
        main.click(R.id.filter_days_first)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.find_layout).visibility)
        main.click(R.id.find_start)
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog && ShadowDialog.getLatestDialog().isShowing)
        (main as MainActivity).changeTitle("x")
        main.click(R.id.clear_all)
        assertEquals(main.getString(R.string.app_name), main.supportActionBar!!.title)
    }

    @Test
    fun tabMenusOpenTheirScreens() {
        val main = launch()
        // With no fence yet, changing fence closes at once and says so.
        main.tab(true)
        main.menu(R.id.toolbar, R.id.menu_change_fence)
        waitFor { main.window.decorView.all().any { it is SnackbarContentLayout && it.messageView.text == main.getString(R.string.fence_empty_list) } }
        saveHerd()
        runBlocking(Dispatchers.IO) { get<SaveFence>()(Fence("North", 1, "f1")) }
        for (nurse in listOf(true, false)) {
            val progress = main.tab(nurse).requireView().findViewById<View>(R.id.main_progress)
            main.menu(R.id.toolbar, R.id.menu_change_fence)
            main.dialog(ChangeFenceDialog::class.java)
            main.menu(R.id.toolbar, R.id.menu_search)
            main.dialog(FindAnimalDialog::class.java)
            main.menu(R.id.toolbar, R.id.menu_pdf)
            if (nurse) main.dialog(PDFNurseDialog::class.java) else main.dialog(PdfCalveDialog::class.java)
            main.menu(R.id.toolbar, R.id.menu_clear)
            main.dialog(DeleteAnimalsDialog::class.java)
            main.menu(R.id.toolbar, R.id.menu_tag_config)
            main.dialog(ConfigTagDialog::class.java)
            main.menu(R.id.toolbar, R.id.menu_filter)
            val popup = waitFor { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }
            popup.dismiss()
            for (item in listOf(R.id.menu_selected_all, R.id.menu_unselected_all)) {
                main.menu(R.id.toolbar, item)
                waitFor { progress.visibility == View.GONE }
            }
            main.menu(R.id.toolbar, R.id.menu_tutorial)
            assertEquals(NurseFragment.TUTORIAL_URL, waitFor { shadowOf(main).nextStartedActivity }.dataString)
            main.menu(R.id.toolbar, R.id.menu_refresh)
            main.follow(SuggestionActivity::class.java)
        }
    }

    @Test
    fun addButtonRowsAndDetailMenusOpenTheirScreens() {
        val main = launch()
        saveHerd()
        main.click(R.id.clear_all)
        for (nurse in listOf(true, false)) {
            main.tab(nurse)
            main.click(R.id.fab_add_task)
            val edit = main.follow(AnimalEditActivity::class.java)
            assertEquals(nurse, edit.intent.getBooleanExtra("NURSE_BOOLEAN", !nurse))
            edit.menu(R.id.animal_edit_toolbar, R.id.menu_shortcut)
            edit.dialog(ShortcutDialog::class.java)
        }
        fun row(nurse: Boolean) = waitFor { main.tab(nurse).view!!.findViewById<RecyclerView>(R.id.main_nurse_recyclerView).getChildAt(0) }

        row(true).performClick()
        val nurseDetail = main.follow(NurseDetailActivity::class.java)
        nurseDetail.menu(R.id.toolbar, R.id.menu_add_more_calves)
        nurseDetail.follow(AnimalEditActivity::class.java)
        nurseDetail.menu(R.id.toolbar, R.id.menu_delete)
        nurseDetail.dialog(DeleteAnimalDialog::class.java)
        nurseDetail.click(R.id.nurse_detail_fab)
        nurseDetail.follow(AnimalEditActivity::class.java)

        row(false).performClick()
        val calfDetail = main.follow(CalfDetailActivity::class.java)
        calfDetail.menu(R.id.calf_detail_toolbar, R.id.menu_delete)
        calfDetail.dialog(DeleteAnimalDialog::class.java)
        calfDetail.click(R.id.calf_detail_fab)
        calfDetail.follow(AnimalEditActivity::class.java)
    }
}
