/*
 * Drives the main screen's find features end to end under Robolectric and checks the names each
 * tab then lists. Every test first saves four fixed animals through the injected SaveAnimal use
 * case and waits until both tabs show them. It then works the search dialog, the date filter, the
 * missing-tag filter or the clear button, and waits for the tabs to settle on the expected names
 * or empty texts. shown() is the single read of the screen: a list of two lists, nurses first and
 * calves second, which each test compares whole against its expectation.
 */
package com.welnovik.cowbook.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lucem.anb.characterscanner.ScannerView
import com.welnovik.cowbook.App
import com.welnovik.cowbook.AppTest
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Lack
import com.welnovik.cowbook.ui.findanimal.FindAnimalDialog
import com.welnovik.cowbook.ui.findmissing.FindMissingDialog
import com.welnovik.cowbook.ui.getnumber.GetNumberDialog
import com.welnovik.cowbook.ui.main.MainActivity
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseCalfAdapter
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Finding animals from the main screen: search (and its scanner), date range, missing tags, clear. */
class FindTest : AppTest() {

    /**
     * Both tabs as start() leaves them: nurses Bella and Daisy, calves Molly and Rosie; tests
     * reuse one half for the tab a step must leave untouched.
     */
    private val all = listOf(listOf("Bella", "Daisy"), listOf("Molly", "Rosie"))
    /**
     * Texts an empty tab shows in place of its list; shown() returns them as a one-item list for
     * that tab.
     */
    private val noNurses = "There are no nurses"
    private val noCalves = "There are no calves"

    /**
     * Calendar months count from 0, so day(2020, 2, 10) is 10 March 2020; set leaves the current
     * seconds and milliseconds in place, and noon keeps the value well inside the given day.
     */
    private fun day(year: Int, month: Int, date: Int) = Calendar.getInstance().apply { set(year, month, date, 12, 0) }.timeInMillis

    /**
     * The second and third arguments are the tag's last four and last five characters, e.g.
     * "ES123456781111" gives "1111" and "81111", which the short-tag searches type; the tag is
     * also the id.
     */
    private fun animal(tag: String, name: String, nurse: Boolean, lack: Lack, birth: Long, registration: Long) =
        Animal(tag, tag.takeLast(4), tag.takeLast(5), dateBirth = birth, dateRegistration = registration,
            selected = false, nurse = nurse, name = name, lack = lack.missing, id = tag)

    /** Two nurses and two calves saved through the app's own use case, then the main screen. */
    private fun start(): MainActivity {
        // The use case comes from the running Koin context, so the animals go through the same
        // storage the screen reads.
        val save = GlobalContext.get().koin.get<SaveAnimal>()
        // All four saves finish before the screen is launched.
        runBlocking {
            save(animal("ES123456781111", "Bella", true, Lack.NONE, day(2020, 2, 10), day(2021, 0, 5)))
            save(animal("ES123456782222", "Daisy", true, Lack.RIGHT, day(2018, 5, 1), day(2020, 2, 15)))
            save(animal("ES123456783333", "Molly", false, Lack.LEFT, day(2020, 2, 20), day(2020, 3, 10)))
            save(animal("ES123456784444", "Rosie", false, Lack.BOTH, day(2017, 1, 1), day(2017, 1, 2)))
        }
        val main = launch() as MainActivity
        // Waits for both tabs to list all four, so each test starts from the same screen.
        waitFor { main.shown() == all }
        return main
    }

    /** What each tab shows: the names in its list, or its empty text. */
    private fun MainActivity.shown() = supportFragmentManager.fragments.filterIsInstance<NurseFragment>()
        .sortedBy { it is CalfFragment }.map { tab ->
            val list = tab.requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView)
            // A hidden list means the tab shows its empty text; the sort above puts the nurse tab
            // first whatever the fragment order.
            if (list.visibility == View.VISIBLE) (list.adapter as NurseCalfAdapter).nursesCalves.map { it.name }
            else listOf(tab.requireView().findViewById<TextView>(R.id.main_empty_textView).text.toString())
        }

    /**
     * Yields null until exactly one visible dialog of type T is attached, so the wait ends on the
     * open one.
     */
    private inline fun <reified T : DialogFragment> MainActivity.dialog(): T =
        waitFor { supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull { it.isVisible } }

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun DialogFragment.text(id: Int) = requireView().findViewById<EditText>(id).text.toString()

    private fun DialogFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    /** Opens the search of the tab on screen (1 is calves) from its menu. */
    private fun MainActivity.search(tab: Int): FindAnimalDialog {
        findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(tab)!!.select()
        // The search is a toolbar menu action, run straight on the menu rather than through a
        // click on its view.
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_search, 0)
        return dialog()
    }

    /**
     * Opens the date picker behind button, sets the date (month from 0) and confirms it, then
     * waits for the picker to close so the next step sees the chosen date.
     */
    private fun MainActivity.pick(button: Int, year: Int, month: Int, date: Int) {
        click(button)
        // The picker is a platform dialog, not a fragment, so it is found through Robolectric's
        // record of the last dialog shown.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, date)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !picker.isShowing }
    }

    /**
     * Collects the text of every TextView under this view, depth first, so a message can be found
     * wherever in the window it is shown.
     */
    private fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun searchByShortTagShowsTheAnimalOrTheEmptyText() {
        val main = start()
        // "1111" is the last four of Bella's tag, so only she stays on the nurse tab; the calf
        // tab, not searched, keeps all[1].
        main.search(0).apply { type(R.id.find_short_tag_edit, "1111") }.click(R.id.find_accept)
        waitFor { main.shown() == listOf(listOf("Bella"), all[1]) }
        // A short tag no animal has leaves the nurse tab on its empty text rather than on the
        // previous result.
        main.search(0).apply { type(R.id.find_short_tag_edit, "9999") }.click(R.id.find_accept)
        waitFor { main.shown() == listOf(listOf(noNurses), all[1]) }
    }

    @Test
    fun searchByFiveDigitShortTagOnTheCalfTab() {
        // Set before launch so the screen starts with five-digit short tags; "83333" is the last
        // five of Molly's tag and she is a calf, so the calf tab is searched.
        App.prefs!!.five = true
        val main = start()
        main.search(1).apply { type(R.id.find_short_tag_edit, "83333") }.click(R.id.find_accept)
        waitFor { main.shown() == listOf(all[0], listOf("Molly")) }
    }

    @Test
    fun searchByFullTagStartsFromTheStoredPrefix() {
        // The stored country and first group should appear already filled in once the full-tag
        // mode is chosen; only the last two groups are typed.
        App.prefs!!.countryTag = "ES"
        App.prefs!!.firstTag = "1234"
        val main = start()
        val search = main.search(0)
        search.click(R.id.find_tag)
        waitFor { search.text(R.id.find_country) == "ES" && search.text(R.id.find_first_medium) == "1234" }
        // ES, 1234, 5678 and 2222 together make Daisy's full tag ES123456782222.
        search.type(R.id.find_last_medium, "5678")
        search.type(R.id.find_last, "2222")
        search.click(R.id.find_accept)
        waitFor { main.shown() == listOf(listOf("Daisy"), all[1]) }
    }

    @Test
    fun searchByName() {
        val main = start()
        // Name mode is picked before typing, on the calf tab, so Rosie is found among the calves
        // while the nurses stay untouched.
        main.search(1).apply { click(R.id.find_name); type(R.id.find_name_edit, "Rosie") }.click(R.id.find_accept)
        waitFor { main.shown() == listOf(all[0], listOf("Rosie")) }
    }

    @Test
    fun scannerReadFillsTheTagFields() {
        val main = start()
        val search = main.search(0).apply { click(R.id.find_tag); click(R.id.find_scanner) }
        val scanner = main.dialog<GetNumberDialog>()
        // Hands the scanner view a read directly; the test then takes the first entry of the reads
        // list below.
        scanner.requireView().findViewById<ScannerView>(R.id.add_animal_scanner).detect("ES 1234\n5678 1111")
        val reads = scanner.requireView().findViewById<RecyclerView>(R.id.add_animal_recyclerView)
        // Clicking the read goes back into the search, whose four tag fields must then hold the
        // read's parts in order.
        waitFor { reads.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        assertEquals(listOf("ES", "1234", "5678", "1111"),
            listOf(R.id.find_country, R.id.find_first_medium, R.id.find_last_medium, R.id.find_last).map { search.text(it) })
    }

    @Test
    fun dateRangeShowsBothTabsInRange() {
        val main = start()
        main.click(R.id.filter_days_first)
        // 1 to 31 March 2020 by birth: Bella (10 March) and Molly (20 March) fall inside, Daisy
        // (June 2018) and Rosie (February 2017) do not.
        main.pick(R.id.find_start, 2020, 2, 1)
        main.pick(R.id.find_end, 2020, 2, 31)
        main.click(R.id.find_accept)
        waitFor { main.shown() == listOf(listOf("Bella"), listOf("Molly")) }
        assertEquals("Filtered by date", main.supportActionBar!!.title)
        // Reopens the filter and switches it to registration dates without picking again; the
        // expected Daisy is the only registration (15 March 2020) in the earlier 1–31 March range,
        // which leaves the calf tab empty.
        main.click(R.id.filter_days_first)
        main.click(R.id.find_registration)
        main.click(R.id.find_accept)
        waitFor { main.shown() == listOf(listOf("Daisy"), listOf(noCalves)) }
    }

    @Test
    fun dateRangeEndingBeforeItsStartShowsTheError() {
        val main = start()
        main.click(R.id.filter_days_first)
        // Start 31 March, end 1 March: the range is reversed.
        main.pick(R.id.find_start, 2020, 2, 31)
        main.pick(R.id.find_end, 2020, 2, 1)
        main.click(R.id.find_accept)
        // The error is looked for as text anywhere in the window, and the lists must still show
        // every animal afterwards.
        waitFor { main.getString(R.string.day_error) in main.window.decorView.texts() }
        assertEquals(all, main.shown())
    }

    @Test
    fun missingEarTagsFilterBothTabs() {
        val main = start()
        // Each filter box against the lacks saved in start(): NONE for Bella, RIGHT for Daisy,
        // LEFT for Molly, BOTH for Rosie; find_missing_some expects every animal with any lack.
        listOf(
            R.id.find_with_tag to listOf(listOf("Bella"), listOf(noCalves)),
            R.id.find_missing_right to listOf(listOf("Daisy"), listOf(noCalves)),
            R.id.find_missing_left to listOf(listOf(noNurses), listOf("Molly")),
            R.id.find_missing_both to listOf(listOf(noNurses), listOf("Rosie")),
            R.id.find_missing_some to listOf(listOf("Daisy"), listOf("Molly", "Rosie"))
        ).forEach { (box, result) ->
            main.click(R.id.filter_missing)
            // Picking a box applies the filter with no accept step; the loop reopens the dialog
            // for each box.
            main.dialog<FindMissingDialog>().click(box)
            waitFor { main.shown() == result }
            assertEquals("Missing tags", main.supportActionBar!!.title)
        }
    }

    @Test
    fun clearShowsAllAnimalsAgain() {
        val main = start()
        main.click(R.id.filter_missing)
        main.dialog<FindMissingDialog>().click(R.id.find_missing_left)
        waitFor { main.shown() == listOf(listOf(noNurses), listOf("Molly")) }
        // Clearing after a filter brings back both full lists and the default title.
        main.click(R.id.clear_all)
        waitFor { main.shown() == all }
        assertEquals("Cowbook", main.supportActionBar!!.title)
    }
}
