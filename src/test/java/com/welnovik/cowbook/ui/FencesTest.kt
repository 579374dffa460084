/*
 * Tests fence management on the main screen and in the animal editor: adding a fence by picking a
 * colour and naming it, the validation errors, the drawer's fence list, filtering both animal tabs
 * by a fence, deleting fences, and choosing a fence for an animal. start seeds fences and animals
 * through Koin use cases before launching, and storedFences reads them back to check what the
 * dialogs saved. Dialogs are found among the activity's fragments by type: dialog waits for one to
 * have a view, gone waits for it to leave, and addFence chains the colour dialog into the add
 * dialog in that order.
 */
package com.welnovik.cowbook.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welnovik.cowbook.AppTest
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.DeleteFenceById
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.SaveFence
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.addfence.AddFenceDialog
import com.welnovik.cowbook.ui.animaledit.AnimalEditActivity
import com.welnovik.cowbook.ui.deletefence.DeleteFenceDialog
import com.welnovik.cowbook.ui.fence.FenceDialog
import com.welnovik.cowbook.ui.fencescolor.FencesColorDialog
import com.welnovik.cowbook.ui.main.MainActivity
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Fences added with a colour, listed in the drawer, used as a filter and deleted. */
@Config(qualifiers = "h800dp") // the drawer's fence list sits below its buttons
class FencesTest : AppTest(), KoinComponent {

    private fun start(vararg fences: Fence, animals: List<Animal> = emptyList()): MainActivity {
        // Seeding finishes under runBlocking before launch, so the first screen already sees the
        // data.
        runBlocking {
            fences.forEach { get<SaveFence>()(it) }
            animals.forEach { get<SaveAnimal>()(it) }
        }
        return launch() as MainActivity
    }

    /**
     * Pairs of title and fencedId sorted by id, so comparisons do not depend on the order
     * GetFences returns.
     */
    private fun storedFences() = runBlocking { get<GetFences>()() }.map { it.title to it.fencedId }.sortedBy { it.second }

    /**
     * Only attached direct children; for a RecyclerView these are the laid-out rows, which is why
     * tests wait on childCount or the text list before reading.
     */
    private fun ViewGroup.kids() = (0 until childCount).map { getChildAt(it) }

    private fun RecyclerView.texts(id: Int) = kids().map { it.findViewById<TextView>(id).text.toString() }

    private fun AppCompatActivity.list(id: Int) = findViewById<RecyclerView>(id).texts(R.id.fenced_item_title)

    /**
     * Returns the first T whose view has been created; waitFor keeps asking while the result is
     * null.
     */
    private inline fun <reified T : DialogFragment> AppCompatActivity.fragment() =
        waitFor { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }

    private inline fun <reified T : DialogFragment> AppCompatActivity.dialog() = fragment<T>().requireView()

    /**
     * Waits until no fragment of type T is left in the manager, that is, the dialog has been
     * dismissed and removed.
     */
    private inline fun <reified T : DialogFragment> AppCompatActivity.gone() =
        waitFor { supportFragmentManager.fragments.none { it is T } }

    /** Taps add_fences a second after the last tap, as add_fences asks. */
    private fun MainActivity.addFences() {
        // Each call moves the clock on a second, so two calls in one test are also a second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        findViewById<Button>(R.id.add_fences).performClick()
    }

    /** Opens the drawer with the toolbar's home button. */
    private fun MainActivity.home() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The first ImageButton inside the toolbar is taken as its navigation button.
        toolbar.kids().first { it is ImageButton }.performClick()
    }

    /** Picks a colour in the open FencesColorDialog, names the fence and accepts. */
    private fun AppCompatActivity.addFence(name: String, colour: Int) {
        val colours = dialog<FencesColorDialog>().findViewById<RecyclerView>(R.id.fenced_color_recyclerView)
        // colour is a row position; waiting for more than that many children ensures the row
        // exists. In these tests the position becomes the stored fencedId: addFence("South", 2)
        // saves ("South", 2), and likewise East 4 and North 3.
        waitFor { colours.childCount > colour }
        colours.getChildAt(colour).performClick()
        // The colour dialog must be gone before the add dialog is filled, so name and accept go to
        // the add dialog with the colour already set.
        gone<FencesColorDialog>()
        val add = dialog<AddFenceDialog>()
        add.findViewById<EditText>(R.id.add_fenced_editText).setText(name)
        add.findViewById<Button>(R.id.add_fenced_accept).performClick()
        gone<AddFenceDialog>()
    }

    @Test
    fun addAFenceWithAFreeColour() {
        val main = start(Fence("North", 1, "north"))
        main.addFences()
        val colours = main.dialog<FencesColorDialog>().findViewById<RecyclerView>(R.id.fenced_color_recyclerView)
        // North holds id 1, so row 1 shows the fence's title in place of a colour name and is
        // checked, while rows 0 and 2 are free.
        waitFor { colours.childCount > 2 }
        assertEquals(listOf("Red", "North", "Green"), colours.texts(R.id.fenced_color_item_title).take(3))
        assertEquals(listOf(false, true, false), colours.kids().take(3).map { it.findViewById<CheckBox>(R.id.fenced_check_box).isChecked })
        colours.getChildAt(1).performClick()
        // Runs the main looper's pending work so the effects of tapping the taken colour are
        // applied before the visibility check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, main.dialog<AddFenceDialog>().findViewById<View>(R.id.add_fenced_color_change).visibility)
        // The colour dialog is still open after the tap on the taken colour, since addFence finds
        // it again and picks position 2.
        main.addFence("South", 2)
        // Only North and the new South exist, so the taken colour was not used.
        assertEquals(listOf("North" to 1, "South" to 2), storedFences())
        waitFor { main.list(R.id.fence_recyclerView) == listOf("North", "South") }
    }

    @Test
    fun withEveryColourTakenTheFullFencesAlertShows() {
        // Ten fences with ids 0 through 9, which the test expects to leave no free colour.
        val main = start(*Array(10) { Fence("F$it", it, "f$it") })
        main.addFences()
        // Neither fence dialog stays up; the latest plain dialog is the alert instead.
        main.gone<AddFenceDialog>()
        main.gone<FencesColorDialog>()
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        assertEquals("Every fence colour is already taken. Delete a fence to add a new one.",
            alert.findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun anEmptyNameOrNoColourShowsTheErrors() {
        val main = start()
        main.addFences()
        // Backing out of the colour dialog closes it without a pick, and the add dialog remains,
        // so accept can be tried with no colour.
        main.fragment<FencesColorDialog>().dialog!!.onBackPressed()
        main.gone<FencesColorDialog>()
        val add = main.dialog<AddFenceDialog>()
        // With the name empty, the name error is shown.
        add.findViewById<Button>(R.id.add_fenced_accept).performClick()
        assertEquals("Enter a name for the fence", add.findViewById<EditText>(R.id.add_fenced_editText).error)
        add.findViewById<EditText>(R.id.add_fenced_editText).setText("North")
        // Once a name is set the colour is checked, and the failed accepts store nothing.
        add.findViewById<Button>(R.id.add_fenced_accept).performClick()
        assertEquals("Choose a colour", add.findViewById<TextView>(R.id.add_fenced_color_text).error)
        assertEquals(emptyList<Any>(), storedFences())
    }

    @Test
    fun theDrawerListsTheFencesOrItsEmptyText() {
        val main = start()
        main.home()
        waitFor { main.findViewById<View>(R.id.fence_empty_textView).visibility == View.VISIBLE }
        // Saved straight through the use case; the test opens the drawer again before expecting
        // the new row.
        runBlocking { get<SaveFence>()(Fence("North", 1, "north")) }
        main.home()
        waitFor { main.list(R.id.fence_recyclerView) == listOf("North") }
        assertEquals(View.GONE, main.findViewById<View>(R.id.fence_empty_textView).visibility)
    }

    @Test
    fun tappingAFenceShowsOnlyItsAnimalsInBothTabs() {
        // id equals the tag, so each seeded animal gets its own id.
        fun animal(tag: String, nurse: Boolean, fence: Int) =
            Animal(animalTag = tag, fenceId = fence, selected = false, nurse = nurse, name = "", id = tag)
        // Fence id 3 matches ...0001 (nurse) and ...0003 (calf); ...0002 has fence 0 and ...0004
        // fence 1, so after filtering each tab keeps one animal.
        val main = start(Fence("North", 3, "north"), animals = listOf(animal("ES0000000001", true, 3),
            animal("ES0000000002", true, 0), animal("ES0000000003", false, 3), animal("ES0000000004", false, 1)))
        // CalfFragment passes the NurseFragment filter, so rows(true) takes the fragment that is
        // not a CalfFragment and rows(false) the CalfFragment.
        fun rows(nurse: Boolean) = main.supportFragmentManager.fragments.filterIsInstance<NurseFragment>()
            .first { (it is CalfFragment) != nurse }.requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView)
            .texts(R.id.animal_title_last)
        // Before any filter each tab shows both of its animals.
        waitFor { rows(true).size == 2 && rows(false).size == 2 }
        main.home()
        waitFor { main.list(R.id.fence_recyclerView) == listOf("North") }
        main.findViewById<RecyclerView>(R.id.fence_recyclerView).getChildAt(0).findViewById<Button>(R.id.fenced_item_title).performClick()
        // animal_title_last shows the tag's last four digits, as the expected "0001" and "0003"
        // show.
        waitFor { rows(true) == listOf("0001") && rows(false) == listOf("0003") }
        assertEquals("Filter by North", main.findViewById<Toolbar>(R.id.toolbar).title)
        val tabs = main.findViewById<TabLayout>(R.id.main_tabLayout)
        // The tab counts follow the filter: one of each.
        assertEquals(listOf("1 nurse", "1 calf"), listOf(tabs.getTabAt(0)!!.text, tabs.getTabAt(1)!!.text))
    }

    @Test
    fun deleteAFenceThenTheEmptyFenceDialogOpensAdd() {
        val main = start(Fence("North", 1, "north"), Fence("South", 2, "south"))
        // remove_fences opens FenceDialog listing the fences; tapping one opens DeleteFenceDialog
        // for it.
        main.findViewById<Button>(R.id.remove_fences).performClick()
        val fences = main.dialog<FenceDialog>().findViewById<RecyclerView>(R.id.delete_recyclerView)
        // Sorted, so the check does not depend on row order.
        waitFor { fences.texts(R.id.fenced_item_title).sorted() == listOf("North", "South") }
        fences.kids().first { it.findViewById<Button>(R.id.fenced_item_title).text == "North" }
            .findViewById<Button>(R.id.fenced_item_title).performClick()
        val delete = main.dialog<DeleteFenceDialog>()
        assertEquals("Delete the fence North?", delete.findViewById<TextView>(R.id.delete_content).text)
        delete.findViewById<Button>(R.id.delete_accept).performClick()
        waitFor { storedFences() == listOf("South" to 2) }
        waitFor { main.list(R.id.fence_recyclerView) == listOf("South") }

        // Removes South through the use case, leaving no fences, so the next FenceDialog shows its
        // empty state.
        runBlocking { get<DeleteFenceById>()(2) }
        main.findViewById<Button>(R.id.remove_fences).performClick()
        val empty = main.dialog<FenceDialog>()
        waitFor { empty.findViewById<TextView>(R.id.delete_title).text == "There are no fences" }
        // In its empty state the dialog shows add_fences, which leads on to the colour and add
        // dialogs once FenceDialog is gone.
        empty.findViewById<Button>(R.id.add_fences).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        main.gone<FenceDialog>()
        main.addFence("East", 4)
        assertEquals(listOf("East" to 4), storedFences())
    }

    @Test
    fun animalEditPicksAFenceOrAddsOne() {
        val main = start()
        main.findViewById<View>(R.id.fab_add_task).performClick()
        // Waits until the fab's start is recorded, then builds the editor activity from that
        // intent.
        val edit = Robolectric.buildActivity(AnimalEditActivity::class.java, waitFor { shadowOf(main).nextStartedActivity })
            .setup().get()
        // Resource id the fence image's drawable was created from, telling which fence colour the
        // editor shows.
        fun image() = shadowOf(edit.findViewById<ImageView>(R.id.animal_edit_fence_image).drawable).createdFromResId
        val button = edit.findViewById<Button>(R.id.animal_edit_empty_fence_button)
        button.performClick()
        val empty = edit.dialog<FenceDialog>()
        waitFor { empty.findViewById<View>(R.id.add_fences).visibility == View.VISIBLE }
        empty.findViewById<Button>(R.id.add_fences).performClick()
        edit.addFence("North", 3)
        assertEquals(listOf("North" to 3), storedFences())
        // Position 3 gives a fence stored with id 3, and the editor's image becomes fence_yellow.
        assertEquals(R.drawable.fence_yellow, image())

        // A second fence, id 5, so the dialog now lists two instead of its empty state.
        runBlocking { get<SaveFence>()(Fence("South", 5, "south")) }
        button.performClick()
        val fences = edit.dialog<FenceDialog>().findViewById<RecyclerView>(R.id.delete_recyclerView)
        waitFor { fences.texts(R.id.fenced_item_title).sorted() == listOf("North", "South") }
        fences.kids().first { it.findViewById<Button>(R.id.fenced_item_title).text == "South" }
            .findViewById<Button>(R.id.fenced_item_title).performClick()
        // Picking South puts its title on the button and switches the image to fence_purple.
        assertEquals("South", button.text)
        assertEquals(R.drawable.fence_purple, image())
    }
}
