/*
 * Drives the real screens under Robolectric from the launcher. It types into fields, clicks views
 * and picks dialog rows, then checks both what the screens show and the rows in the tasks table.
 * Robolectric records started activities instead of running them. So opened builds each recorded
 * screen, and returned hands a finished screen's result to its parent; the tests call them in the
 * order the app would. Loads finish asynchronously, so checks go through waitFor and idle, and
 * tasks reads the table directly on a background thread.
 */
package com.welnovik.cowbook.ui

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lucem.anb.characterscanner.ScannerView
import com.welnovik.cowbook.App
import com.welnovik.cowbook.AppTest
import com.welnovik.cowbook.R
import com.welnovik.cowbook.data.Task
import com.welnovik.cowbook.data.source.local.ToDoDatabase
import com.welnovik.cowbook.ui.addfence.AddFenceDialog
import com.welnovik.cowbook.ui.animaledit.AnimalEditActivity
import com.welnovik.cowbook.ui.calfdetail.CalfDetailActivity
import com.welnovik.cowbook.ui.configtag.ConfigTagDialog
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalDialog
import com.welnovik.cowbook.ui.fence.FenceDialog
import com.welnovik.cowbook.ui.fencescolor.FencesColorDialog
import com.welnovik.cowbook.ui.gallery.AnimalGetImageDialogFragment
import com.welnovik.cowbook.ui.getnumber.GetNumberDialog
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import com.welnovik.cowbook.ui.nursedetail.NurseDetailActivity
import com.welnovik.cowbook.ui.saveanimal.SaveAnimalDialog
import com.welnovik.cowbook.ui.shortcut.ShortcutDialog
import java.io.File
import java.util.Calendar
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Nurses and calves added, edited, seen and deleted, from the main screen. */
class AnimalsTest : AppTest() {

    // ---- helpers: the database, started screens, dialogs, fields, rows and menus ----

    private fun tasks(): List<Task> {
        // The query runs on a separate thread and join waits for it. The read stays off the main
        // thread, and all holds the rows when it is returned.
        var all = emptyList<Task>()
        thread { all = ToDoDatabase.getInstance(app).taskDao().getTasks() }.join()
        return all
    }

    /**
     * Runs everything queued on the main looper, such as work that a click or a finished load
     * posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Builds the screen that [from] started, as Android does. */
    private fun <T : Activity> opened(from: Activity, type: Class<T>, forResult: Boolean = true): ActivityController<T> {
        // Idling first lets the click that starts the screen finish, so the recorded start exists
        // before it is read.
        idle()
        // Robolectric records starts that ask for a result apart from plain starts. Each call
        // takes the next recorded intent of that kind, so the caller must ask for the matching
        // kind.
        val intent = if (forResult) shadowOf(from).nextStartedActivityForResult.intent else shadowOf(from).nextStartedActivity
        // A wrong screen fails here rather than in a later, less clear check.
        assertEquals(type.name, intent.component!!.className)
        // setup drives the new activity through create, start and resume, so its views and loads
        // exist as they would on a device.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** [child] has finished: its result goes back to [parent]. */
    private fun returned(parent: Activity, child: Activity) {
        waitFor { child.isFinishing }
        // Robolectric returns no result by itself. Once the child is finishing, its result code
        // and data are handed to the parent's onActivityResult, and idle lets the parent's
        // follow-up work run.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /**
     * Waits until a dialog of type T has created its view, taking the latest such fragment, so its
     * widgets can be found and clicked.
     */
    private inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T =
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view != null } }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * Rows appear only after the list gets its data and lays out, so the holder at that position
     * is waited for instead of read once.
     */
    private fun RecyclerView.row(position: Int): View =
        waitFor { findViewHolderForAdapterPosition(position)?.itemView }

    /** Picks a day in the date picker that [field] opens. */
    private fun Activity.pickDate(field: Int, year: Int, month: Int, day: Int) {
        // Clicking the field opens a DatePickerDialog. updateDate counts months from 0, so (2024,
        // 2, 5) is 5 March, shown as 5/3/2024.
        click(field)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(year, month, day)
            // The positive button hands the chosen date to the screen, which writes it into the
            // field as text.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    /**
     * Idling first lets the toolbar's menu be built; a missing item fails at once through !!.
     */
    private fun Activity.menuItem(toolbar: Int, item: Int) = idle().let { findViewById<Toolbar>(toolbar).menu.findItem(item)!! }
    /**
     * Calls the activity's menu handler with the item directly, as a tap on it would.
     */
    private fun Activity.menu(toolbar: Int, item: Int) = onOptionsItemSelected(menuItem(toolbar, item))

    /**
     * Tab 0 holds the nurses and tab 1 the calves.
     */
    private fun tab(main: Activity, position: Int) = main.findViewById<TabLayout>(R.id.main_tabLayout).getTabAt(position)!!

    /**
     * CalfFragment extends NurseFragment, so each tab is found by whether its fragment is a
     * CalfFragment, and both cast to NurseFragment.
     */
    private fun tabFragment(main: FragmentActivity, calves: Boolean) =
        main.supportFragmentManager.fragments.first { (it is CalfFragment) == calves } as NurseFragment

    /**
     * The list view of either tab.
     */
    private fun list(main: FragmentActivity, calves: Boolean): RecyclerView =
        tabFragment(main, calves).requireView().findViewById(R.id.main_nurse_recyclerView)

    /** The tab's FAB opens AnimalEditActivity for a new animal. */
    private fun add(main: FragmentActivity, calf: Boolean): AnimalEditActivity {
        // Selecting the tab first decides whether the shared FAB opens a nurse form or a calf
        // form, as the mother fields show in the two adding tests.
        tab(main, if (calf) 1 else 0).select()
        main.click(R.id.fab_add_task)
        // The FAB's start asks for a result, which is the kind opened reads by default.
        return opened(main, AnimalEditActivity::class.java).get()
    }

    /** The four fields of a tag: country, first digits, middle and last digits. */
    private fun tagFields(mother: Boolean) = if (mother) listOf(R.id.animal_edit_mother_title,
        R.id.animal_edit_mother_title_first_medium, R.id.animal_edit_mother_title_last_medium, R.id.animal_edit_mother_title_last)
    else listOf(R.id.animal_edit_title, R.id.animal_edit_title_first_medium, R.id.animal_edit_title_last_medium, R.id.animal_edit_title_last)

    /**
     * zip stops at the shorter list, so an empty parts list types nothing; that lets addAnimal
     * skip the mother's tag for nurses.
     */
    private fun AnimalEditActivity.typeTag(vararg parts: String, mother: Boolean = false) =
        tagFields(mother).zip(parts).forEach { (id, part) -> type(id, part) }

    /**
     * The four field texts in tag order, for comparing with the typed parts.
     */
    private fun AnimalEditActivity.tagShown(mother: Boolean = false) = tagFields(mother).map { text(it) }

    /** Adds an animal from its tab: the tag, the mother's tag, the name and [more] typed in, saved with the FAB. */
    private fun addAnimal(main: FragmentActivity, calf: Boolean, tag: List<String>, name: String,
                          mother: List<String> = listOf(), more: AnimalEditActivity.() -> Unit = {}) {
        val edit = add(main, calf)
        edit.typeTag(*tag.toTypedArray())
        edit.typeTag(*mother.toTypedArray(), mother = true)
        edit.type(R.id.animal_edit_name, name)
        // The extra typing runs after the tag and name and before the save, so it may open dialogs
        // on the still-open form.
        edit.more()
        edit.click(R.id.calf_edit_fab)
        // Waits for the form to finish and passes its result back to the main screen.
        returned(main, edit)
    }

    /** With no fence yet, the fence button offers to add one: a free colour and a title. */
    private fun AnimalEditActivity.newFence(colour: Int, title: String) {
        // The fence chooser is a chain of three dialogs, and each step waits for the next dialog's
        // view before clicking in it.
        click(R.id.animal_edit_empty_fence_button)
        dialog<FenceDialog>(this).click(R.id.add_fences)
        // The colour is picked by row position: row 2 gives the fence_green drawable and fencedId
        // 2 in the first adding test.
        dialog<FencesColorDialog>(this).requireView().findViewById<RecyclerView>(R.id.fenced_color_recyclerView)
            .row(colour).findViewById<View>(R.id.fenced_color_item_container).performClick()
        dialog<AddFenceDialog>(this).run {
            requireView().findViewById<EditText>(R.id.add_fenced_editText).setText(title)
            click(R.id.add_fenced_accept)
        }
        // Waits until the title dialog is gone, so a later save sees the new fence.
        waitFor { supportFragmentManager.fragments.none { it is AddFenceDialog } }
    }

    private fun fiveDigits(main: FragmentActivity) {
        // The tag-format item is on the main toolbar but is handled by the nurse tab's fragment,
        // so the item is passed to that fragment's handler.
        tabFragment(main, calves = false).onOptionsItemSelected(main.menuItem(R.id.toolbar, R.id.menu_tag_config))
        // config_five switches tags to a split of two, two, five and five characters instead of
        // two and then four, four and four.
        dialog<ConfigTagDialog>(main).run { click(R.id.config_five); click(R.id.config_accept) }
    }

    /**
     * Formats a stored time as day/month/year, with months counted from 1 and no padding (for
     * example 5/3/2024), as the screens show it.
     */
    private fun day(millis: Long) = Calendar.getInstance().run {
        timeInMillis = millis
        "${get(Calendar.DAY_OF_MONTH)}/${get(Calendar.MONTH) + 1}/${get(Calendar.YEAR)}"
    }

    // ---- AnimalEditActivity: adding ----

    @Test
    fun addNurseWithItsDataAndANewFence() {
        val main = launch()
        val edit = add(main, calf = false)
        // The nurse form hides the mother's tag fields.
        assertEquals(View.GONE, edit.findViewById<View>(R.id.animal_edit_mother_title).visibility)
        // Four-digit split: the parts join into the title ES041234567890, and the last part, 7890,
        // becomes the short tag.
        edit.typeTag("ES", "0412", "3456", "7890")
        edit.type(R.id.animal_edit_name, "Paloma")
        edit.type(R.id.animal_edit_description, "Brown, calm")
        // lack_right is stored as lack 1; lack_both in the calf test gives 3.
        edit.click(R.id.animal_edit_lack_right)
        edit.pickDate(R.id.animal_edit_heat, 2024, 2, 5)
        assertEquals("5/3/2024", edit.text(R.id.animal_edit_heat))
        edit.newFence(2, "River")
        assertEquals(R.drawable.fence_green, shadowOf(edit.findViewById<ImageView>(R.id.animal_edit_fence_image).drawable).createdFromResId)
        edit.click(R.id.calf_edit_fab)
        returned(main, edit)

        // The nurse tab's title shows the new count once the list reloads.
        waitFor { tab(main, 0).text == main.getString(R.string.nurse, "1") }
        tasks().single().run {
            // The born column holds the typed name, nurse is 1 for a nurse, and fencedId is the
            // picked colour row, 2.
            assertEquals(listOf("ES041234567890", "7890", "Paloma", "Brown, calm", main.getString(R.string.gender_female), 1, 2, 1, "5/3/2024"),
                listOf(title, shortTag, born, description, gender, nurse, fencedId, lack, day(dateHeat)))
        }
        assertEquals("7890", list(main, calves = false).row(0).findViewById<TextView>(R.id.animal_title_last).text.toString())
    }

    @Test
    fun addCalfInFiveDigitFormat() {
        val main = launch()
        // The five-digit format is set before the form opens.
        fiveDigits(main)
        val edit = add(main, calf = true)
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.animal_edit_mother_title).visibility)
        // A five-digit split of the same 14 characters: ES, 04, 12345 and 67890 join to
        // ES041234567890 again, and 67890 goes to fiveTag.
        edit.typeTag("ES", "04", "12345", "67890")
        edit.typeTag("ES", "04", "11111", "22222", mother = true)
        edit.type(R.id.animal_edit_name, "Lucero")
        edit.click(R.id.calf_edit_male)
        edit.click(R.id.animal_edit_lack_both)
        // Month 0 is January, so the birth date reads 20/1/2024; month 1 for registration gives
        // 1/2/2024.
        edit.pickDate(R.id.animal_edit_born, 2024, 0, 20)
        edit.pickDate(R.id.animal_edit_registration, 2024, 1, 1)
        // A calf form starts with the not-nurse box ticked, which gives nurse 0 in the row.
        assertTrue(edit.findViewById<CheckBox>(R.id.animal_edit_nurse_false).isChecked)
        edit.click(R.id.calf_edit_fab)
        returned(main, edit)

        waitFor { tab(main, 1).text == main.getString(R.string.calf, "1") }
        tasks().single().run {
            // The mother's four parts are stored joined as well.
            assertEquals(listOf("ES041234567890", "67890", "ES041111122222", main.getString(R.string.gender_male), 0, 3, "20/1/2024", "1/2/2024"),
                listOf(title, fiveTag, mother, gender, nurse, lack, day(dateBirth), day(dateRegistration)))
        }
        assertEquals("67890", list(main, calves = true).row(0).findViewById<TextView>(R.id.animal_title_last).text.toString())
    }

    @Test
    fun anEmptyTagShowsTheErrorAndSavesNothing() {
        val main = launch()
        val edit = add(main, calf = false)
        edit.type(R.id.animal_edit_name, "No tag")
        edit.click(R.id.calf_edit_fab)
        // Saving with no tag shows a toast and puts the same message as the error on the tag's
        // last field.
        waitFor { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.empty_tag_edit_text) }
        assertEquals(edit.getString(R.string.empty_tag_edit_text), edit.findViewById<EditText>(R.id.animal_edit_title_last).error)
        // The form stays open and no row is written.
        assertFalse(edit.isFinishing)
        assertTrue(tasks().isEmpty())
    }

    @Test
    fun leavingANewAnimalAsksToSaveOrLeave() {
        val main = launch()
        var edit = add(main, calf = false)
        // Leaving a new form goes through SaveAnimalDialog, and delete_cancel leaves without
        // saving, as the empty table shows.
        edit.onBackPressed()
        dialog<SaveAnimalDialog>(edit).click(R.id.delete_cancel)
        returned(main, edit)
        assertTrue(tasks().isEmpty())

        edit = add(main, calf = false)
        edit.typeTag("ES", "0412", "3456", "7890")
        edit.onBackPressed()
        // With a tag typed, delete_accept saves before leaving.
        dialog<SaveAnimalDialog>(edit).click(R.id.delete_accept)
        returned(main, edit)
        waitFor { tab(main, 0).text == main.getString(R.string.nurse, "1") }
        // The tag typed before leaving is saved joined.
        assertEquals("ES041234567890", tasks().single().title)
    }

    @Test
    fun theTagPrefixIsStoredAndFilledIn() {
        val main = launch()
        var edit = add(main, calf = true)
        // The shortcut dialog stores a prefix of country and first digits.
        edit.menu(R.id.animal_edit_toolbar, R.id.menu_shortcut)
        dialog<ShortcutDialog>(edit).run {
            requireView().findViewById<EditText>(R.id.shortcut_country).setText("ES")
            requireView().findViewById<EditText>(R.id.shortcut_first_number).setText("0412")
            click(R.id.shortcut_accept)
        }
        // The prefix lands in Prefs as countryTag and firstTag.
        assertEquals("ES" to "0412", App.prefs!!.countryTag to App.prefs!!.firstTag)
        // Both the animal's and the mother's tag fields start with the prefix, and the middle and
        // last parts stay empty.
        assertEquals(listOf("ES", "0412", "", ""), edit.tagShown())
        assertEquals(listOf("ES", "0412", "", ""), edit.tagShown(mother = true))
        edit.onBackPressed()
        // Cancelling leaves without a row, so the next form can only get the prefix from Prefs.
        dialog<SaveAnimalDialog>(edit).click(R.id.delete_cancel)
        returned(main, edit)

        edit = add(main, calf = false)
        assertEquals(listOf("ES", "0412", "", ""), edit.tagShown())
    }

    /** The reader sees a short text, then [tag]; the row of the tag is picked. */
    private fun AnimalEditActivity.read(tag: String) {
        val reader = dialog<GetNumberDialog>(this)
        reader.requireView().findViewById<ScannerView>(R.id.add_animal_scanner).run { detect("short"); detect(tag) }
        reader.requireView().findViewById<RecyclerView>(R.id.add_animal_recyclerView).row(0)
            .findViewById<View>(R.id.get_number_container).performClick()
        // Waits for the reader to close, so the picked tag has reached the form's fields.
        waitFor { supportFragmentManager.fragments.none { it is GetNumberDialog } }
    }

    @Test
    fun theScannerFillsTheAnimalsAndTheMothersTag() {
        val main = launch()
        fiveDigits(main)
        val edit = add(main, calf = true)
        // The first read asks for the camera; the answer opens the reader.
        edit.click(R.id.animal_edit_get)
        // The request goes to the activity, and Robolectric records it without asking anyone.
        assertEquals(Manifest.permission.CAMERA, shadowOf(edit).lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Granting on the shadow does not answer the request. The answer is delivered by calling
        // onRequestPermissionsResult with the recorded request code.
        edit.onRequestPermissionsResult(shadowOf(edit).lastRequestedPermission.requestCode,
            arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The spaces and the line break are dropped: this read fills the four fields as ES, 04,
        // 12345 and 67890.
        edit.read("ES 04 12345\n67890")
        edit.click(R.id.animal_edit_get_mother)
        // A read spaced differently still splits into the same four fields for the mother.
        edit.read("ES04 11111 22222")
        assertEquals(listOf("ES", "04", "12345", "67890"), edit.tagShown())
        assertEquals(listOf("ES", "04", "11111", "22222"), edit.tagShown(mother = true))
        edit.click(R.id.calf_edit_fab)
        returned(main, edit)
        waitFor { tasks().isNotEmpty() }
        // The mother's tag is stored joined: ES041111122222.
        assertEquals("ES041111122222", tasks().single().mother)
    }

    // ---- the animal's picture: AnimalGetImageDialogFragment, from the camera and from the picker ----

    private fun picture(task: Task): Bitmap {
        // The stored picture is Base64 text, and BitmapFactory turns it back into a bitmap so its
        // size can be checked.
        val bytes = Base64.decode(task.picture, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @Test
    fun aPictureFromTheCamera() {
        val main = launch()
        val edit = add(main, calf = false)
        edit.typeTag("ES", "0412", "3456", "7890")
        // Without the camera permission the sheet asks for it (request 2); the answer reopens it.
        edit.click(R.id.animal_edit_pictureAnimalEmpty)
        dialog<AnimalGetImageDialogFragment>(edit).click(R.id.img_take_picture)
        val asked = shadowOf(edit).lastRequestedPermission
        assertEquals(2, asked.requestCode)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The answer is delivered by hand with the recorded code, and the sheet is then clicked
        // again to take the picture.
        edit.onRequestPermissionsResult(2, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        dialog<AnimalGetImageDialogFragment>(edit).click(R.id.img_take_picture)
        val camera = shadowOf(edit).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera is started with request code 0; the picker uses 1.
        assertEquals(0, camera.requestCode)
        // An answer with no thumbnail leaves the picture as it was.
        val before = edit.findViewById<ImageView>(R.id.animal_edit_pictureAnimal).drawable
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertSame(before, edit.findViewById<ImageView>(R.id.animal_edit_pictureAnimal).drawable)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // The thumbnail comes back in the data extra. At 40 px wide, it keeps that width when
        // saved, as the check after saving shows.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertNotNull(edit.findViewById<ImageView>(R.id.animal_edit_pictureAnimal).drawable)
        edit.click(R.id.calf_edit_fab)
        returned(main, edit)
        waitFor { tasks().isNotEmpty() }
        assertEquals(40, picture(tasks().single()).width)
    }

    @Test
    fun aPictureFromThePicker() {
        val main = launch()
        val edit = add(main, calf = false)
        edit.typeTag("ES", "0412", "3456", "7890")
        edit.click(R.id.animal_edit_pictureAnimalEmpty)
        dialog<AnimalGetImageDialogFragment>(edit).click(R.id.img_open_gallery)
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        assertEquals(1, picker.requestCode)
        // The picker answers with a document of the phone's gallery: a small image file.
        val file = File(app.cacheDir, "cow.png")
        // A 100 by 50 image; fitting its longer side to 500 px scales it by 5, to 500 by 250.
        file.outputStream().use { Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // The content resolver returns the file's stream for that URI, as a media provider would;
        // the stream can be read only once.
        shadowOf(app.contentResolver).registerInputStream(photo, file.inputStream())
        // The picker's answer carries only the URI, in its data.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        edit.click(R.id.calf_edit_fab)
        returned(main, edit)
        waitFor { tasks().isNotEmpty() }
        // The stored copy is fitted to 500 px on its longer side.
        assertEquals(500, picture(tasks().single()).width)
    }

    // ---- NurseDetailActivity and CalfDetailActivity ----

    /** Opens the first row of a tab. */
    private fun <T : Activity> openRow(main: FragmentActivity, calves: Boolean, type: Class<T>): ActivityController<T> {
        tab(main, if (calves) 1 else 0).select()
        // Clicking the first row starts the detail screen for a result, which opened then builds.
        list(main, calves).row(0).performClick()
        return opened(main, type)
    }

    @Test
    fun aNursesScreenShowsHerDataHerCalvesAndAddsACalf() {
        val main = launch()
        addAnimal(main, calf = false, tag = listOf("ES", "0412", "3456", "7890"), name = "Paloma") {
            pickDate(R.id.animal_edit_heat, 2024, 2, 5)
            newFence(2, "River")
        }
        val screen = openRow(main, calves = false, NurseDetailActivity::class.java)
        val nurse = screen.get()
        // The toolbar shows the name once the nurse has loaded.
        waitFor { nurse.findViewById<Toolbar>(R.id.toolbar).title == "Paloma" }
        assertEquals("7890", nurse.text(R.id.nurse_detail_title_last))
        assertEquals(R.drawable.fence_green, shadowOf(nurse.findViewById<ImageView>(R.id.nurse_fence_image).drawable).createdFromResId)
        // The in-heat field shows the heat date plus 265 days of 86,400,000 ms each.
        assertEquals(day(tasks().single().dateHeat + 265L * 86400000), nurse.text(R.id.nurse_detail_in_heat))
        // With no calves, the add-calf button shows and the empty text reads there_are_not_calfs.
        waitFor { nurse.findViewById<View>(R.id.nurse_add_new_calf).visibility == View.VISIBLE }
        assertEquals(nurse.getString(R.string.there_are_not_calfs), nurse.text(R.id.nurse_empty_calf_textView))

        // Adding a calf to her, from the menu or the button: the new calf carries her tag as its mother's.
        nurse.menu(R.id.toolbar, R.id.menu_add_more_calves)
        // The menu opens the form with a plain start. Reading that start here clears it, so the
        // next one taken is the button's.
        assertEquals(AnimalEditActivity::class.java.name, waitFor { shadowOf(nurse).nextStartedActivity }.component!!.className)
        nurse.click(R.id.nurse_add_new_calf)
        // The nurse screen is paused while the form is in front and resumed after the form
        // finishes, as on a device; its calf list then shows the new calf.
        screen.pause()
        val calfEdit = opened(nurse, AnimalEditActivity::class.java, forResult = false).get()
        // A form opened from a nurse fills the mother's tag with hers.
        waitFor { calfEdit.tagShown(mother = true) == listOf("ES", "0412", "3456", "7890") }
        calfEdit.typeTag("ES", "0412", "5555", "6666")
        calfEdit.click(R.id.calf_edit_fab)
        waitFor { calfEdit.isFinishing }
        screen.resume()
        val calves = nurse.findViewById<RecyclerView>(R.id.nurse_detail_recyclerView)
        // The calf list on the nurse screen shows the new calf's last part.
        assertEquals("6666", calves.row(0).findViewById<TextView>(R.id.nurse_detail_title_last).text.toString())
        // The saved calf has the nurse's title as its mother and her fence, 2, even though no
        // fence was picked on its form.
        tasks().single { it.nurse == 0 }.run { assertEquals("ES041234567890" to 2, mother to fencedId) }

        // Opening her calf.
        calves.row(0).performClick()
        val calf = opened(nurse, CalfDetailActivity::class.java, forResult = false).get()
        waitFor { calf.text(R.id.calf_detail_title_last) == "6666" }
        // The calf screen shows the last part of the mother's tag.
        assertEquals("7890", calf.text(R.id.calf_detail_mother_title_last))
    }

    /** Each screen goes on past the picture and the fence mark to the name, which comes last. */
    @Test
    fun aPictureThatIsNoBase64AndAFencePastTheColoursShowTheBlanks() {
        thread {
            ToDoDatabase.getInstance(app).taskDao().run {
                // The rows go straight in through the DAO with named arguments. Fence 10 lies past
                // the colours, and the picture text is not Base64.
                insertTask(Task("ES041234567890", "7890", fencedId = 10, picture = "no picture", born = "Paloma", nurse = 1, id = "n1"))
                // The second row leaves nurse at its default, so it is listed among the calves;
                // its mother is the first row's title.
                insertTask(Task("ES041255556666", "6666", picture = "no picture", born = "Lucero", mother = "ES041234567890", id = "c1"))
            }
        }.join()
        val main = launch()
        val nurse = openRow(main, calves = false, NurseDetailActivity::class.java).get()
        waitFor { nurse.findViewById<Toolbar>(R.id.toolbar).title == "Paloma" }
        // A fence past the colours shows ic_fenced_empty.
        assertEquals(R.drawable.ic_fenced_empty, shadowOf(nurse.findViewById<ImageView>(R.id.nurse_fence_image).drawable).createdFromResId)
        val calf = openRow(main, calves = true, CalfDetailActivity::class.java).get()
        waitFor { calf.findViewById<Toolbar>(R.id.calf_detail_toolbar).title == "Lucero" }
        calf.click(R.id.calf_detail_fab)
        val edit = opened(calf, AnimalEditActivity::class.java).get()
        // The form still loads the name despite the blank picture.
        waitFor { edit.text(R.id.animal_edit_name) == "Lucero" }
    }

    @Test
    fun aNurseIsSelectedEditedAndDeletedFromHerScreen() {
        val main = launch()
        addAnimal(main, calf = false, tag = listOf("ES", "0412", "3456", "7890"), name = "Paloma")
        // The id is kept to show that editing updates this row.
        val id = tasks().single().id
        val screen = openRow(main, calves = false, NurseDetailActivity::class.java)
        val nurse = screen.get()
        waitFor { nurse.text(R.id.nurse_detail_title_last) == "7890" }

        // Selecting her sets the row's isCompleted flag.
        nurse.click(R.id.nurse_detail_selected)
        waitFor { tasks().single().isCompleted }

        // Editing her keeps her id; the change shows on her screen.
        nurse.click(R.id.nurse_detail_fab)
        screen.pause()
        // Editing from the nurse screen is a plain start, so the form is taken with forResult
        // false, and the nurse screen is paused and resumed around it.
        val edit = opened(nurse, AnimalEditActivity::class.java, forResult = false).get()
        waitFor { edit.text(R.id.animal_edit_name) == "Paloma" }
        // The form splits the stored title back into the four fields.
        assertEquals(listOf("ES", "0412", "3456", "7890"), edit.tagShown())
        edit.type(R.id.animal_edit_name, "Estrella")
        edit.typeTag("ES", "0412", "3456", "7899")
        edit.click(R.id.calf_edit_fab)
        waitFor { edit.isFinishing }
        screen.resume()
        waitFor { nurse.findViewById<Toolbar>(R.id.toolbar).title == "Estrella" }
        assertEquals("7899", nurse.text(R.id.nurse_detail_title_last))
        // The same id shows the row was updated, not added: the title now ends in 7899 and born
        // holds the new name.
        tasks().single().run { assertEquals(listOf(id, "ES041234567899", "Estrella"), listOf(this.id, title, born)) }

        // Deleting her: the dialog, then back to the list without her.
        nurse.menu(R.id.toolbar, R.id.menu_delete)
        // Accepting deletes her and finishes her screen, and returned passes its result to the
        // main screen.
        dialog<DeleteAnimalDialog>(nurse).click(R.id.delete_accept)
        returned(main, nurse)
        // The tab's count drops back to 0.
        waitFor { tab(main, 0).text == main.getString(R.string.nurse_title, "0") }
        assertTrue(tasks().isEmpty())
    }

    @Test
    fun aCalfsScreenShowsEditsSelectsAndDeletes() {
        val main = launch()
        addAnimal(main, calf = true, tag = listOf("ES", "0412", "5555", "6666"), name = "Lucero",
            mother = listOf("ES", "0412", "3456", "7890"))
        val id = tasks().single().id
        val calf = openRow(main, calves = true, CalfDetailActivity::class.java).get()
        waitFor { calf.findViewById<Toolbar>(R.id.calf_detail_toolbar).title == "Lucero" }
        assertEquals("6666", calf.text(R.id.calf_detail_title_last))
        assertEquals("7890", calf.text(R.id.calf_detail_mother_title_last))

        // On the calf screen this button sets isCompleted.
        calf.click(R.id.calf_detail_complete)
        waitFor { tasks().single().isCompleted }

        calf.click(R.id.calf_detail_fab)
        // From the calf screen the form is started for a result.
        val edit = opened(calf, AnimalEditActivity::class.java).get()
        waitFor { edit.text(R.id.animal_edit_name) == "Lucero" }
        edit.type(R.id.animal_edit_name, "Lucerito")
        edit.typeTag("ES", "0412", "5555", "6667")
        edit.click(R.id.calf_edit_fab)
        // The form's result goes to the calf screen, which then shows the new name and tag.
        returned(calf, edit)
        waitFor { calf.findViewById<Toolbar>(R.id.calf_detail_toolbar).title == "Lucerito" }
        assertEquals("6667", calf.text(R.id.calf_detail_title_last))
        // The same id and a new title, while the mother's tag is unchanged by the edit.
        tasks().single().run { assertEquals(listOf(id, "ES041255556667", "ES041234567890"), listOf(this.id, title, mother)) }
        // Back in the calves tab, the row shows the change.
        calf.onBackPressed()
        // Back from the calf screen, its result goes to the main screen.
        returned(main, calf)
        // The calves tab shows the new last part once the list reloads.
        waitFor { list(main, calves = true).row(0).findViewById<TextView>(R.id.animal_title_last).text.toString() == "6667" }

        // Opens the edited calf again from the tab, to delete it.
        val again = openRow(main, calves = true, CalfDetailActivity::class.java).get()
        waitFor { again.text(R.id.calf_detail_title_last) == "6667" }
        // Deleting a calf goes through the same dialog as deleting a nurse.
        again.menu(R.id.calf_detail_toolbar, R.id.menu_delete)
        dialog<DeleteAnimalDialog>(again).click(R.id.delete_accept)
        returned(main, again)
        waitFor { tab(main, 1).text == main.getString(R.string.calf_title, "0") }
        assertTrue(tasks().isEmpty())
    }
}
