/*
 * Checks each PDF export of the main screen by reading back the file the app hands to a viewer. A
 * test saves two nurses and a calf, opens the PDF dialog of one tab or the missing-tag dialog, and
 * picks an export. shownPdf() then takes the ACTION_VIEW intent Robolectric recorded, maps its
 * content URI back to a file under the external files folder and opens it with iText. Most checks
 * are on the text of page 1: which tags and column headers appear, and for missing tags, where
 * each mark sits on the page.
 */
package com.welnovik.cowbook.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.ImageRenderInfo
import com.itextpdf.text.pdf.parser.PdfReaderContentParser
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.itextpdf.text.pdf.parser.RenderListener
import com.itextpdf.text.pdf.parser.TextRenderInfo
import com.itextpdf.text.pdf.parser.Vector
import com.welnovik.cowbook.AppTest
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Lack
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The PDF exports, each from its menu or button on the main screen to the viewer's request. */
class PdfTest : AppTest(), KoinComponent {

    /** FileProvider keeps its roots per authority for the JVM; each test has a new data folder. */
    @Before
    fun newFileRoots() = FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }

    /**
     * The main screen, then two nurses (ES1001 with a calf, ES1002 without) and the calf ES2001
     * saved and the lists reloaded from the drawer, storage granted. (Saved once the tabs are up:
     * the tabs can't take a list before their views exist.)
     */
    private fun start(): FragmentActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = launch()
        val tabs = main.findViewById<TabLayout>(R.id.main_tabLayout)
        // The calf tab showing a count of 0 means the tabs have taken their first, empty list.
        waitFor { tabs.getTabAt(1)!!.text == main.getString(R.string.calf_title, "0") }
        runBlocking {
            get<SaveAnimal>()(Animal("ES1001", selected = false, nurse = true, name = "", lack = Lack.RIGHT.missing, id = "n1"))
            get<SaveAnimal>()(Animal("ES1002", selected = false, nurse = true, name = "", id = "n2"))
            get<SaveAnimal>()(Animal("ES2001", mother = "ES1001", gender = "Male", selected = false, nurse = false, name = "", lack = Lack.BOTH.missing, id = "c1"))
        }
        // The clear button reloads both lists from storage, which brings in the three saved
        // animals.
        main.findViewById<View>(R.id.clear_all).performClick()
        // Both titles must show the new counts, 2 nurses and 1 calf, before any export starts.
        waitFor { tabs.getTabAt(0)!!.text == main.getString(R.string.nurse_title, "2") && tabs.getTabAt(1)!!.text == main.getString(R.string.calf, "1") }
        return main
    }

    private fun FragmentActivity.dialogView(): View =
        waitFor { supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view }

    /** Picks [box] in the PDF dialog of tab [tab]'s menu. */
    private fun FragmentActivity.pick(tab: Int, box: Int) {
        // Sets the page directly rather than through a tab click.
        findViewById<ViewPager>(R.id.main_viewPage).currentItem = tab
        val menu = findViewById<Toolbar>(R.id.toolbar).menu
        // Waits until the PDF item is in the menu before running it.
        waitFor { menu.findItem(R.id.menu_pdf) }
        menu.performIdentifierAction(R.id.menu_pdf, 0)
        dialogView().findViewById<View>(box).performClick()
    }

    /** Picks [box] in the PDF dialog of tab [tab]'s menu; returns the text of the PDF shown. */
    private fun export(tab: Int, box: Int): String {
        val main = start()
        main.pick(tab, box)
        return shownPdf(main).text()
    }

    /** The viewer's request: a PDF through the FileProvider (mapped back to its file), read. */
    private fun shownPdf(main: Activity): PdfReader {
        // The first activity started since the last read must be the viewer.
        val view = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        assertEquals("com.welnovik.cowbook.provider", view.data!!.authority)
        // The URI's path after /pdf/ is taken as a path under getExternalFilesDir(null), and that
        // file is read.
        return PdfReader(File(app.getExternalFilesDir(null), view.data!!.path!!.removePrefix("/pdf/")).path)
    }

    /**
     * Only the text of page 1 is read.
     */
    private fun PdfReader.text() = PdfTextExtractor.getTextFromPage(this, 1)

    private fun assertTags(text: String, shown: List<String>, notShown: List<String>) {
        // Each tag is also the assertion message, so a failure names the text that was or wasn't
        // found.
        shown.forEach { assertTrue(it, text.contains(it)) }
        notShown.forEach { assertFalse(it, text.contains(it)) }
    }

    /**
     * Nurse tab with calves: ES1001 appears next to its calf ES2001 and the calf's gender letter,
     * and ES1002 is listed without a calf.
     */
    @Test
    fun nursesWithTheirCalves() =
        assertTags(export(0, R.id.pdf_nurse_calf), listOf("Mother", "ES1001 ES2001 M", "ES1002"), listOf())

    @Test
    fun nursesWithAColumnToFill() =
        assertTags(export(0, R.id.pdf_nurse_with_other), listOf("Mother", "ES1001", "ES1002"), listOf("ES2001", "Calf"))

    @Test
    fun nursesOnly() =
        assertTags(export(0, R.id.pdf_nurse), listOf("Registration", "ES1001", "ES1002"), listOf("ES2001"))

    /**
     * Calf tab: the calf appears next to its mother ES1001, and ES1002, mother of none, is left
     * out.
     */
    @Test
    fun calvesWithTheirMothers() =
        assertTags(export(1, R.id.pdf_nurse_calf_cb), listOf("ES1001 ES2001 M"), listOf("ES1002"))

    @Test
    fun calvesWithAColumnToFill() =
        assertTags(export(1, R.id.pdf_only_calf_cb), listOf("Calf", "ES2001"), listOf("ES1001", "Registration"))

    @Test
    fun calvesOnly() =
        assertTags(export(1, R.id.pdf_calf_empty_field_cb), listOf("Registration", "ES2001"), listOf("ES1001", "ES1002"))

    @Test
    fun calvesNeverListedSayThereAreNoneAndWriteNothing() {
        // No start(): nothing is saved and the calf list is never filled, which each calf export
        // must report.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = launch()
        for (box in listOf(R.id.pdf_nurse_calf_cb, R.id.pdf_only_calf_cb, R.id.pdf_calf_empty_field_cb)) {
            // Cleared each round so an earlier toast can't end the wait.
            ShadowToast.reset()
            main.pick(1, box)
            waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.there_are_not_calfs) }
        }
        // None of the three exports starts a viewer or leaves a file in the folder named after the
        // app.
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(0, app.getExternalFilesDir(main.getString(R.string.app_name))!!.list()!!.size)
    }

    @Test
    fun animalsMissingAnEarTag() {
        val main = start()
        // The missing-tag export is in the missing-tag filter dialog, not in the PDF menu.
        main.findViewById<View>(R.id.filter_missing).performClick()
        main.dialogView().findViewById<View>(R.id.find_missing_pdf).performClick()
        val pdf = shownPdf(main)
        // Each animal with a lack is listed with an X; ES1002 lacks nothing and is absent.
        assertTags(pdf.text(), listOf("ES1001 X", "ES2001 X"), listOf("ES1002"))
        // The side: each X starts inside its column (the nurse's right, the calf's both).
        val starts = mutableListOf<Pair<String, Float>>()
        // Records where on the x axis each text chunk of page 1 starts; Vector.I1 is the x
        // coordinate.
        PdfReaderContentParser(pdf).processContent(1, object : RenderListener {
            override fun renderText(info: TextRenderInfo) { starts += info.text to info.baseline.startPoint[Vector.I1] }
            override fun beginTextBlock() {}
            override fun endTextBlock() {}
            override fun renderImage(info: ImageRenderInfo) {}
        })
        fun x(text: String) = starts.filter { it.first == text }.map { it.second }
        // Each header must appear exactly once, as single() throws otherwise; its x is where that
        // column starts.
        val (right, left, both) = listOf(R.string.animal_edit_lack_right, R.string.animal_edit_lack_left, R.string.animal_edit_lack_both).map { x(main.getString(it)).single() }
        // Takes the first two X chunks in drawing order, the nurse's line before the calf's.
        val (nurse, calf) = x("X")
        // Lack RIGHT puts the nurse's X between the starts of the right and left headers; lack
        // BOTH puts the calf's X past the start of the both header.
        assertTrue(nurse in right..left && calf > both)
    }
}
