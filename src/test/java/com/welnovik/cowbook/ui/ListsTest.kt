/*
 * Exercises the nurse and calf tabs of the main screen through their rows, toolbar menu, popup
 * filter and dialogs. It checks both what the rows show and what the store holds afterwards. Each
 * test saves its fences and animals through the Koin-provided use cases, launches the main screen
 * and waits for the rows to appear. Reads go two ways: from the screen, through the rows the
 * RecyclerView has laid out and each row's visible tag parts, checkbox and fence icon, and from
 * storage, through the find use cases. A mark or a move is thus checked where it is kept as well
 * as where it is drawn.
 */
package com.welnovik.cowbook.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welnovik.cowbook.App
import com.welnovik.cowbook.AppTest
import com.welnovik.cowbook.R
import com.welnovik.cowbook.data.Prefs
import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.FindAnimalsSelected
import com.welnovik.cowbook.domain.FindCalves
import com.welnovik.cowbook.domain.FindNurses
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.SaveFence
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.ui.changefence.ChangeFenceDialog
import com.welnovik.cowbook.ui.configtag.ConfigTagDialog
import com.welnovik.cowbook.ui.deleteanimals.DeleteAnimalsDialog
import com.welnovik.cowbook.ui.main.MainActivity
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Shadows.shadowOf

/** The nurse and calf tabs, their marks, filters, bulk delete and move, and tag format. */
class ListsTest : AppTest(), KoinComponent {

    /**
     * Only tag, gender, fence and tab vary; the tag doubles as the id, which is what selected()
     * returns and FindAnimalById takes.
     */
    private fun animal(tag: String, nurse: Boolean, gender: String = "", fence: Int = 0) =
        Animal(animalTag = tag, gender = gender, fenceId = fence, selected = false, nurse = nurse, name = "", id = tag)

    /** Saves the fences and animals through the app's use cases, then starts the main screen. */
    private fun start(vararg animals: Animal, fences: List<Fence> = emptyList()): MainActivity {
        runBlocking {
            // Fences go in first, then animals, all before the screen is launched.
            fences.forEach { get<SaveFence>()(it) }
            animals.forEach { get<SaveAnimal>()(it) }
        }
        return launch() as MainActivity
    }

    /**
     * Only the rows the RecyclerView has laid out are its children, so a check on rows covers only
     * those.
     */
    private fun ViewGroup.kids() = (0 until childCount).map { getChildAt(it) }

    /**
     * Compares being a CalfFragment with nurse, so true finds the tab that is not the calf tab and
     * false finds the calf tab.
     */
    private fun MainActivity.tab(nurse: Boolean): View = supportFragmentManager.fragments
        .filterIsInstance<NurseFragment>().first { (it is CalfFragment) != nurse }.requireView()

    private fun MainActivity.rows(nurse: Boolean) =
        tab(nurse).findViewById<RecyclerView>(R.id.main_nurse_recyclerView).kids()

    /** The tag as the row shows it: its visible parts, apart. */
    private fun View.tag() = listOf(R.id.animal_title, R.id.animal_title_first_medium, R.id.animal_title_last_medium,
        R.id.animal_title_last).map { findViewById<TextView>(it) }
        .filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }.joinToString(" ") { it.text }

    /**
     * Throws NoSuchElementException if no laid-out row shows exactly this tag as joined by tag().
     */
    private fun MainActivity.row(nurse: Boolean, tag: String) = rows(nurse).first { it.tag() == tag }

    private fun View.checked() = findViewById<CheckBox>(R.id.animal_complete).isChecked

    /**
     * The resource id the fence icon was loaded from, as Robolectric records it; tests compare it
     * with fence_blue, fence_green or fence_yellow.
     */
    private fun View.fence() = shadowOf(findViewById<ImageView>(R.id.animal_fenced_image).drawable).createdFromResId

    private fun MainActivity.tabTitle(i: Int) = findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(i)!!.text.toString()

    private fun MainActivity.title() = findViewById<Toolbar>(R.id.toolbar).title.toString()

    private fun MainActivity.menu(id: Int) {
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        // Runs the main looper's queued work, so whatever the menu action posts has happened when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks an entry of the tab's popup filter. */
    private fun MainActivity.filter(id: Int) {
        menu(R.id.menu_filter)
        // The popup's content is either the ListView itself or a group holding one.
        val list = shadowOf(app).latestPopupWindow.contentView.let {
            it as? ListView ?: (it as ViewGroup).kids().filterIsInstance<ListView>().first()
        }
        // Finds the entry by its MenuItem id, not its position, so the order of the filter entries
        // doesn't matter.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == id }
        list.performItemClick(null, position, 0)
    }

    /**
     * Yields the view of the first attached dialog of type T once it has one; tests then look up
     * buttons inside it.
     */
    private inline fun <reified T : DialogFragment> MainActivity.dialog() =
        waitFor { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view }

    /**
     * Reads the marked animals of one tab from storage, as ids; every call here passes true as the
     * first argument.
     */
    private fun selected(nurse: Boolean) = runBlocking { get<FindAnimalsSelected>()(true, nurse) }.map { it.id }

    @Test
    fun eachTabListsItsAnimalsWithTagGenderFenceAndCount() {
        // Fences 1 and 2 and the genders Male, Female and empty cover the row's gender letter and
        // fence icon on both tabs.
        val main = start(animal("ES0123456789", true, "Male", 1), animal("ES0000000002", true, "Female"),
            animal("ES0000000003", false, "Female", 2))
        waitFor { main.rows(true).size == 2 && main.rows(false).size == 1 }
        // The row shows ES0123456789 as the parts ES, 01, 2345 and 6789, which tag() joins with
        // spaces.
        val nurse = main.row(true, "ES 01 2345 6789")
        assertEquals("M", nurse.findViewById<TextView>(R.id.animal_gender_textView).text)
        assertEquals(R.drawable.fence_blue, nurse.fence())
        assertEquals("", main.row(true, "ES 00 0000 0002").findViewById<TextView>(R.id.animal_gender_textView).text)
        val calf = main.row(false, "ES 00 0000 0003")
        assertEquals("F", calf.findViewById<TextView>(R.id.animal_gender_textView).text)
        assertEquals(R.drawable.fence_green, calf.fence())
        // The tab titles carry the count: plural for 2, singular for 1.
        assertEquals("2 nurses", main.tabTitle(0))
        assertEquals("1 calf", main.tabTitle(1))
    }

    @Test
    fun markOneMarkAllUnmarkAllAndFilter() {
        val main = start(animal("ES0000000001", true), animal("ES0000000002", true))
        waitFor { main.rows(true).size == 2 }
        // Marking one checkbox must reach storage: only ES0000000001 comes back as selected.
        main.row(true, "ES 00 0000 0001").findViewById<CheckBox>(R.id.animal_complete).performClick()
        waitFor { selected(true) == listOf("ES0000000001") }

        // Completed shows only the marked row and Active only the unmarked one, each with its own
        // toolbar title.
        main.filter(R.id.completed)
        waitFor { main.rows(true).map { it.tag() } == listOf("ES 00 0000 0001") }
        assertTrue(main.rows(true)[0].checked())
        assertEquals("Filter by Completed", main.title())
        main.filter(R.id.active)
        waitFor { main.rows(true).map { it.tag() } == listOf("ES 00 0000 0002") }
        assertEquals("Filter by Active", main.title())

        // Mark all and unmark all must change storage and every row's checkbox together, with both
        // rows still listed.
        main.menu(R.id.menu_selected_all)
        waitFor { selected(true).size == 2 && main.rows(true).size == 2 && main.rows(true).all { it.checked() } }
        main.menu(R.id.menu_unselected_all)
        waitFor { selected(true).isEmpty() && main.rows(true).size == 2 && main.rows(true).none { it.checked() } }
        // Going back to All restores the default title and the full count.
        main.filter(R.id.all)
        assertEquals("Cowbook", main.title())
        assertEquals("2 nurses", main.tabTitle(0))
    }

    @Test
    fun deleteTheMarkedAnimalsOfTheTab() {
        val main = start(animal("ES0000000001", true), animal("ES0000000002", false), animal("ES0000000003", false))
        waitFor { main.rows(true).size == 1 && main.rows(false).size == 2 }
        // One nurse is marked before the tab switch, so the delete below must leave it in place
        // although it is marked.
        main.rows(true)[0].findViewById<CheckBox>(R.id.animal_complete).performClick()
        main.findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(1)!!.select()
        // Mark all acts on the tab on screen only: both calves are marked, while the nurses still
        // have only one mark.
        main.menu(R.id.menu_selected_all)
        waitFor { selected(false).size == 2 && selected(true).size == 1 }

        main.menu(R.id.menu_clear)
        // Deletes only the marked animals of the calf tab on screen; the marked nurse stays in
        // storage and on its tab.
        main.dialog<DeleteAnimalsDialog>().findViewById<Button>(R.id.delete_accept).performClick()
        waitFor { runBlocking { get<FindCalves>()() }.isEmpty() }
        assertEquals(listOf("ES0000000001"), runBlocking { get<FindNurses>()() }.map { it.id })
        val empty = main.tab(false).findViewById<TextView>(R.id.main_empty_textView)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals("There are no calves", empty.text)
        // An emptied tab shows its empty text and a count of zero.
        assertEquals("0 calves", main.tabTitle(1))
        assertEquals(1, main.rows(true).size)
    }

    @Test
    fun moveTheMarkedAnimalsToAFence() {
        val main = start(animal("ES0000000001", true), animal("ES0000000002", true), animal("ES0000000003", false),
            fences = listOf(Fence("North", 3, "north")))
        waitFor { main.rows(true).size == 2 }
        main.findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(1)!!.select()
        // Marks the only calf, then the test goes back to the nurse tab and marks ES0000000001 by
        // its checkbox.
        main.menu(R.id.menu_selected_all)
        main.findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(0)!!.select()
        main.row(true, "ES 00 0000 0001").findViewById<CheckBox>(R.id.animal_complete).performClick()
        waitFor { selected(true).size == 1 && selected(false).size == 1 }

        // The move acts on the nurse tab on screen: the one stored fence is listed, and clicking
        // its title moves the marked nurse.
        main.menu(R.id.menu_change_fence)
        val fences = main.dialog<ChangeFenceDialog>().findViewById<RecyclerView>(R.id.fenced_color_recyclerView)
        waitFor { fences.childCount == 1 }
        fences.getChildAt(0).findViewById<Button>(R.id.fenced_item_title).apply { assertEquals("North", text) }.performClick()
        // A row in fence 3 is drawn with fence_yellow.
        waitFor { main.row(true, "ES 00 0000 0001").fence() == R.drawable.fence_yellow }
        val moved = runBlocking { get<FindAnimalById>()("ES0000000001") }!!
        assertEquals(3, moved.fenceId)
        // The move also clears the mark, in storage and on the row; the unmarked nurse keeps fence
        // 0, and the calf on the other tab stays marked.
        assertFalse(moved.selected || main.row(true, "ES 00 0000 0001").checked())
        assertEquals(0, runBlocking { get<FindAnimalById>()("ES0000000002") }!!.fenceId)
        assertEquals(listOf("ES0000000003"), selected(false))
    }

    @Test
    fun moveWithNoFenceSaysThereAreNone() {
        val main = start(animal("ES0000000001", true))
        waitFor { main.rows(true).size == 1 }
        main.menu(R.id.menu_change_fence)
        // With no fence stored, the menu action shows a snackbar, and no ChangeFenceDialog may
        // stay attached.
        val text = waitFor { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals("There are no fences", text.text)
        waitFor { main.supportFragmentManager.fragments.none { it is ChangeFenceDialog } }
    }

    @Test
    fun tagFormatIsStoredAndBothListsRedraw() {
        val main = start(animal("ES0123456789", true), animal("ES0123456780", false))
        waitFor { main.rows(true).size == 1 && main.rows(false).size == 1 }
        main.menu(R.id.menu_tag_config)
        val dialog = main.dialog<ConfigTagDialog>()
        // Picks the five-digit format; accepting must store it in both a new Prefs and App.prefs.
        dialog.findViewById<TextView>(R.id.config_five).performClick()
        dialog.findViewById<Button>(R.id.config_accept).performClick()
        assertTrue(Prefs(app).five && App.prefs!!.five)
        // Both tabs redraw: ES0123456789 now shows as ES, 01234 and 56789.
        waitFor { main.rows(true).map { it.tag() } == listOf("ES 01234 56789") }
        waitFor { main.rows(false).map { it.tag() } == listOf("ES 01234 56780") }
    }
}
