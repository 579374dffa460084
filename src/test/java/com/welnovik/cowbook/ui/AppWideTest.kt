/*
 * Drives the main screen through Robolectric to check features outside the herd lists: setting the
 * brand picture from the camera or the document picker, exporting and importing the database
 * backup, the suggestions screen and the tutorial link. Each test launches the main activity, acts
 * through views, toolbar menu items and dialogs, then inspects the intents Robolectric records as
 * started or feeds results back into them. Data is seeded and checked through domain use cases
 * taken from Koin, so what the screen shows can be compared with what is stored.
 */
package com.welnovik.cowbook.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.welnovik.cowbook.App
import com.welnovik.cowbook.AppTest
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.DeleteAnimalById
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import com.welnovik.cowbook.ui.suggestion.SuggestionActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** What the app does besides the herd: brand picture, backup, suggestions and the tutorial. */
class AppWideTest : AppTest(), KoinComponent {

    /** Picks the tab menu's item [id], as from the toolbar's overflow. */
    private fun FragmentActivity.menu(id: Int) {
        // Waiting for the item first keeps the action from running against a menu that does not
        // hold it yet; performIdentifierAction then runs the same handler a tap on the item would.
        val menu = findViewById<Toolbar>(R.id.toolbar).menu
        waitFor { menu.findItem(id) }
        menu.performIdentifierAction(id, 0)
    }

    /**
     * Takes the last DialogFragment in the manager, so with several dialogs up it returns the one
     * added most recently, and waits until that dialog's view exists.
     */
    private fun FragmentActivity.dialogView(): View =
        waitFor { supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view }

    /** The brand picture taken with [button]: the app's request, then [result] handed back. */
    private fun brandPicture(button: Int, action: String, result: Intent): FragmentActivity {
        val main = launch()
        main.findViewById<View>(R.id.brand_image_view).performClick()
        main.dialogView().findViewById<View>(button).performClick()
        // The app must have started an activity for a result; its action tells the camera path
        // (ACTION_IMAGE_CAPTURE) from the picker path (ACTION_OPEN_DOCUMENT).
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        // Answers the recorded request with RESULT_OK and the given data, so the app's result
        // handler runs as if the other activity had replied.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        return main
    }

    /**
     * The cast expects the brand view to hold a BitmapDrawable, which is what these tests expect
     * after a picture was set.
     */
    private fun FragmentActivity.brand() = (findViewById<ImageView>(R.id.brand_image_view).drawable as BitmapDrawable).bitmap

    /**
     * Width 8 and height 6 differ, so each dimension check shows these exact sizes came through.
     */
    private val picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    @Test
    fun brandPictureFromTheCameraIsShownAndKept() {
        // Granting CAMERA up front means the tap does not depend on a permission prompt before the
        // capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // For ACTION_IMAGE_CAPTURE without an output Uri, a camera app hands back a small Bitmap
        // in the "data" extra, which is what this result imitates.
        val main = brandPicture(R.id.img_take_picture, MediaStore.ACTION_IMAGE_CAPTURE, Intent().putExtra("data", picture))
        assertEquals(8, main.brand().width)
        // Height is read on a fresh launch, so it passes only if the picture was stored, not just
        // shown.
        assertEquals(6, launch().brand().height)
    }

    @Test
    fun brandPictureFromThePickerIsShownAndKept() {
        // The document the picker hands back, as another app's content.
        val document = Uri.parse("content://com.android.providers.media.documents/document/image%3A1")
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Robolectric's content resolver returns these PNG bytes when the app opens the document
        // Uri.
        shadowOf(app.contentResolver).registerInputStream(document, ByteArrayInputStream(png))
        val main = brandPicture(R.id.img_open_gallery, Intent.ACTION_OPEN_DOCUMENT, Intent().setData(document))
        assertEquals(8, main.brand().width)
        assertEquals(6, launch().brand().height)
    }

    @Test
    fun aCameraAnswerWithNoPictureKeepsTheBrand() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The answer is RESULT_OK but carries no "data" extra.
        brandPicture(R.id.img_take_picture, MediaStore.ACTION_IMAGE_CAPTURE, Intent())
        // The stored image preference stays "Default", so an answer without a bitmap does not
        // replace the brand.
        assertEquals("Default", App.prefs!!.image)
    }

    @Test
    fun backupExportsTheDatabaseAndImportsItBack() {
        // The export is expected to write backup_Tasks.db into this folder, which the test creates
        // first.
        val download = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }
        val main = launch()
        val nurses = main.findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(0)!!
        // Waiting for the nurse tab to read zero lets the first load finish before the test
        // changes data.
        waitFor { nurses.text == main.getString(R.string.nurse_title, "0") }
        // With no backup made yet, an import says it failed.
        main.menu(R.id.menu_backup)
        main.dialogView().findViewById<View>(R.id.backup_import).performClick()
        assertEquals(main.getString(R.string.backup_dialog_error), ShadowToast.getTextOfLatestToast())
        // Clearing the toast record means the assertNull after the export sees only toasts raised
        // by the export.
        ShadowToast.reset()
        // nurse = true, so this animal counts in the first tab.
        runBlocking { get<SaveAnimal>()(Animal("ES1001", selected = false, nurse = true, name = "", id = "n1")) }
        main.menu(R.id.menu_backup)
        main.dialogView().findViewById<View>(R.id.backup_export).performClick()
        assertTrue(File(download, "backup_Tasks.db").length() > 0)
        assertNull(ShadowToast.getTextOfLatestToast())
        // One row removed after the export, so only the import can bring the nurse back.
        assertEquals(1, runBlocking { get<DeleteAnimalById>()("n1") })
        main.menu(R.id.menu_backup)
        main.dialogView().findViewById<View>(R.id.backup_import).performClick()
        main.findViewById<View>(R.id.clear_all).performClick()
        // The tab reading one nurse shows the imported database restored n1.
        waitFor { nurses.text == main.getString(R.string.nurse, "1") }
    }

    @Test
    fun suggestionsShowTheVersionMailAndLink() {
        val main = launch()
        main.menu(R.id.menu_refresh)
        // Robolectric only records the started intent, so the test builds and sets up
        // SuggestionActivity from it.
        val screen = Robolectric.buildActivity(SuggestionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(screen.getString(R.string.suggestion_version), screen.findViewById<TextView>(R.id.suggestion_version).text)
        screen.findViewById<View>(R.id.suggestion_button).performClick()
        // The started intent carries the mail intent under EXTRA_INTENT, as a chooser does, so the
        // test unwraps it before checking action and scheme.
        val mail = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        screen.findViewById<View>(R.id.suggestion_link).performClick()
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(screen.getString(R.string.suggestion_url_el_mayoral), link.dataString)
    }

    @Test
    fun tutorialOpensItsLink() {
        val main = launch()
        main.menu(R.id.menu_tutorial)
        // menu_tutorial starts a VIEW intent on the main activity itself, read back here from
        // Robolectric's record.
        val link = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(NurseFragment.TUTORIAL_URL, link.dataString)
    }
}
