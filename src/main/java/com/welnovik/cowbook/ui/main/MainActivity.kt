/*
 * Runs the main screen: a view pager with a nurse tab (index 0) and a calf tab (index 1), and a
 * navigation drawer that holds the fence list, a date-range filter and the brand image. Button
 * taps and dialog callbacks go to MainViewModel. The view model answers through a LiveData of
 * UiModel states, and updateUI routes each state to a drawer view, to one of the two fragments, or
 * to the animal edit screen. Fields set earlier are read later: the calendars, fromMillis/toMillis
 * and pickingFrom are filled by the date pickers before find_accept reads them, and insertFence
 * must be set by opening the add-fence dialog before its callbacks arrive. The activity also
 * writes an iText PDF table that marks which side each animal lacks, then opens it.
 */
package com.welnovik.cowbook.ui.main

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Element
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import com.welnovik.cowbook.R
import com.welnovik.cowbook.App
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.domain.entity.Lack
import com.welnovik.cowbook.ui.addfence.AddFenceDialog
import com.welnovik.cowbook.ui.addfence.AddFenceInterface
import com.welnovik.cowbook.ui.animaledit.AnimalEditActivity
import com.welnovik.cowbook.ui.changefence.ChangeFenceAdapter
import com.welnovik.cowbook.ui.changefence.ChangeFenceListener
import com.welnovik.cowbook.ui.configtag.ConfigTagInterface
import com.welnovik.cowbook.ui.deleteanimals.DeleteAnimalsInterface
import com.welnovik.cowbook.ui.deletefence.DeleteFenceDialog
import com.welnovik.cowbook.ui.deletefence.DeleteFenceInterface
import com.welnovik.cowbook.ui.fence.FenceDialog
import com.welnovik.cowbook.ui.fence.ReturnFenceListener
import com.welnovik.cowbook.ui.fencescolor.FencesColorDialog
import com.welnovik.cowbook.ui.findanimal.FindAnimalListener
import com.welnovik.cowbook.ui.findmissing.FindMissingDialog
import com.welnovik.cowbook.ui.findmissing.FindMissingListener
import com.welnovik.cowbook.ui.gallery.GetImageManager
import com.welnovik.cowbook.ui.gallery.TakePictureDialogFragment
import com.welnovik.cowbook.ui.getnumber.GetNumberDialog
import com.welnovik.cowbook.ui.main.MainViewModel.UiModel.*
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import com.welnovik.cowbook.ui.main.nursecalf.getFile
import com.welnovik.cowbook.ui.main.nursecalf.isPermissionGrantedForStorage
import com.welnovik.cowbook.ui.main.nursecalf.viewPDF
import com.welnovik.cowbook.ui.main.nursecalf.RefreshList
import com.welnovik.cowbook.ui.pdf.PdfExportInterface
import com.welnovik.cowbook.util.setupActionBar

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.main_act.*

import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements many listener interfaces so that dialogs and fragments can call back here. Each
 * callback either forwards to the view model or to the fragment chosen by the pager's current
 * index.
 */
class MainActivity : AppCompatActivity(),
        RefreshList,
        ChangeFenceListener,
        DeleteFenceInterface,
        FencesColorDialog.FencesColorDialogListener,
        AddFenceInterface,
        ReturnFenceListener,
        DatePickerDialog.OnDateSetListener,
        FindAnimalListener,
        FindMissingListener,
        PdfExportInterface,
        ConfigTagInterface,
        DeleteAnimalsInterface,
        GetNumberDialog.GetNumberDialogListener
{

    // Resolved from the Koin current scope. Its model LiveData is observed only once the pager has
    // laid out its pages, as set up at the end of onCreate.
    private val viewModel: MainViewModel by currentScope.viewModel(this)
    private lateinit var drawerLayout: DrawerLayout
    private val calendar = Calendar.getInstance()
    private val calendarTo = Calendar.getInstance()
    // Set by find_start (true) or find_end (false) just before showing the shared
    // DatePickerDialog, so onDateSet knows which date and label to update.
    private var pickingFrom = true
    // Both bounds start at the instant the activity was built. If the user never picks a date,
    // accepting the filter queries one day before and after that same instant.
    private var fromMillis: Long = calendar.timeInMillis
    private var toMillis: Long = calendar.timeInMillis
    // Assigned only when an add-fence dialog is opened, by add_fences or openInsertFence.
    // insertPosition and fullFences use it, so reaching them earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var insertFence: AddFenceDialog
    // elapsedRealtime in milliseconds of the last accepted tap on add_fences. It starts at 0, so
    // the first tap always passes.
    private var lastClickTime: Long = 0
    // Mirrors the toolbar title last set through changeTitle.
    var currentTitle: String = ""

    private lateinit var nurseFragment: NurseFragment
    private lateinit var calfsFragment: CalfFragment

    private lateinit var getImageManager: GetImageManager


    // Order matters here: getImageManager is built before showBrand reads it, and both fragments
    // exist before the adapter and the observer that call into them.
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_act)

        setupActionBar(R.id.toolbar) {
            setHomeAsUpIndicator(R.drawable.ic_menu)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.app_name)
        }
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout).apply {
            setStatusBarBackground(R.color.colorPrimaryDark)
        }

        findViewById<ImageView>(R.id.brand_image_view).setOnClickListener {
            showTakePictureDialog()
        }

        fab_add_task.setOnClickListener { viewModel.addNewAnimal() }

        filter_missing.setOnClickListener {
            FindMissingDialog.newInstance().show(supportFragmentManager, "")
        }

        clear_all.setOnClickListener { cleanFilter() }

        remove_fences.setOnClickListener {
            hideKeyboard()
            showDelete()
        }

        add_fences.setOnClickListener {
            // Ignore taps that come less than a second after the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < A_SECOND){
                return@setOnClickListener
            }
            // Example with A_SECOND = 1000: taps at 5000 and 5600 ms mean the second is dropped,
            // because 600 < 1000. A tap at 6100 opens a new dialog, since 1100 ≥ 1000.
            lastClickTime = SystemClock.elapsedRealtime()
            insertFence = AddFenceDialog.newInstance()
            insertFence.show(supportFragmentManager, "")
        }

        main_viewPage.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageSelected(position: Int) {
                // Only page selection matters: the view model is told the new tab index.
                viewModel.refreshTabPosition(position)
            }

        })

        filter_days_first.setOnClickListener {
            find_layout.visibility = View.VISIBLE
        }

        find_cancel.setOnClickListener {
            hideDateFilter()
        }

        find_registration.setOnClickListener{
            // Checking one date type unchecks the other. Both may still end up unchecked, and then
            // the filter is sent as not-registration, just as when birthday is checked.
            if (find_registration.isChecked){
                find_birthday.isChecked = false
            }
        }

        find_birthday.setOnClickListener{
            if (find_birthday.isChecked){
                find_registration.isChecked = false

            }
        }

        // Example: from 10 March 14:00 to 12 March 14:00 is queried as 9 March 14:00 to 13 March
        // 14:00. The boolean is true only when registration is checked.
        find_accept.setOnClickListener {
            drawerLayout.closeDrawers()
            // Widen the chosen range by one day on each side
            viewModel.findAnimalsByDays(fromMillis-ONE_DAY, toMillis+ONE_DAY, find_registration.isChecked)
            changeTitle(getString(R.string.day_filtered_date))
        }

        find_start.setOnClickListener {
            // Both pickers open on the date held in calendar, not calendarTo.
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            pickingFrom = true
            DatePickerDialog(this, this, year, month, day).show()
        }

        find_end.setOnClickListener {
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            pickingFrom = false
            DatePickerDialog(this, this, year, month, day).show()
        }

        getImageManager = GetImageManager(this)
        // Called when the image manager has a new picture, so the drawer's brand image updates
        // without reloading.
        getImageManager.onPictureReady = {bitmap ->
            findViewById<ImageView>(R.id.brand_image_view).setImageBitmap(bitmap)
        }

        showBrand()
        startDays()

        nurseFragment = NurseFragment.newInstance()
        calfsFragment = CalfFragment.newInstance()

        // The adapter gets both fragment instances. Tab texts are later overwritten by
        // updateNumberNurses (tab 0) and updateNumberCalves (tab 1).
        main_viewPage.adapter = MainTabAdapter(this, supportFragmentManager, nurseFragment, calfsFragment)
        main_tabLayout.setupWithViewPager(main_viewPage)

        // Observed once the pager has laid out its pages, because updateUI calls into both
        // fragments' views, which must exist by then.
        main_viewPage.post { viewModel.getModel().observe(this, Observer(this::updateUI)) }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                drawerLayout.openDrawer(GravityCompat.START)
                // Opening the drawer also reloads fences, which come back as ShowFences or
                // ShowEmptyFence.
                viewModel.getFences()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results reach the image manager, which receives the request code as given. Any
        // other result, such as returning from AnimalEditActivity (request code 0) without OK,
        // reloads all animals and resets the title through cleanFilter.
        if (resultCode == RESULT_OK){
            getImageManager.onActivityResult(requestCode, resultCode, data)
        }else{
            cleanFilter()
        }
    }


        // Maps each UiModel state to one screen action. PDF states go to the nurse fragment,
        // counts and lists go to the matching tab, and Add states open AnimalEditActivity.
        private fun updateUI(model: MainViewModel.UiModel) {
            when (model) {
                is ShowMotherWithCalves -> showMotherWithCalves(model.motherCalfList)
                is ShowMotherWithEmptyCalf -> showMotherWithEmptyCalves()
                is ShowEmptyCalf -> showEmptyCalf()
                is ShowEmptyFence -> showEmptyFence()
                is ShowFences -> showFences(model.fencesList)
                is ShowCalves -> showCalves(model.calvesList)
                is ShowEmptyNurse -> showEmptyNurse()
                is ShowNurses -> showNurses(model.nurseList)
                is ShowErrorDay -> showErrorDay()
                is AddNurse -> goToNurseDetail()
                is AddCalf -> goToCalfDetail()
                is ChangeTagFormat -> changeTagFormatTwoList()
            }
        }

    private fun hideKeyboard() {
        // Nothing to hide when no view has focus.
        val view: View = currentFocus ?: return
        val imm: InputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showErrorDay(){
        val sbar = Snackbar.make(drawer_layout, R.string.day_error, Snackbar.LENGTH_LONG)
        sbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.orange_red))
        sbar.show()
        // The drawer is reopened so the date filter can be adjusted right away.
        drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun showEmptyFence(){
        fence_empty_textView.visibility = View.VISIBLE
        fence_recyclerView.visibility = View.GONE
    }

    private fun showFences(fences: List<Fence>){
        fence_empty_textView.visibility = View.GONE
        // A new layout manager and adapter are built on each call. Tapping a fence closes the
        // drawer, queries the nurse list (true) and then the calf list (false) for that fence id,
        // and titles the toolbar with the fence title.
        fence_recyclerView.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = ChangeFenceAdapter(this@MainActivity) { fenceId: Int, fenceTitle: String ->
                drawerLayout.closeDrawers()
                viewModel.findAnimalsByFence(true, fenceId)
                viewModel.findAnimalsByFence(false, fenceId)
                changeTitle(getString(R.string.filter_by) + " " + fenceTitle)
            }.apply {
                fencedList = fences
            }
        }
    }

    private fun showEmptyCalf(){
        // The tab count is reset to "0" together with the fragment's empty view.
        updateNumberCalves("0")
        calfsFragment.showEmptyCalf()
    }

    private fun showEmptyNurse(){
        // Unlike showEmptyCalf, this also collapses the date filter panel.
        hideDateFilter()
        updateNumberNurses("0")
        nurseFragment.showEmptyNurse()
    }

    private fun showCalves(calves: List<Animal>?){
        // A null list leaves the tab's list and count unchanged.
        if (calves != null){
            updateNumberCalves(calves.size.toString())
            calfsFragment.updateList(calves)
        }
    }

    private fun changeTagFormatTwoList(){
        // Both fragments get the same preference value. App.prefs!! throws if the preferences
        // object is null.
        calfsFragment.changeTagFormat(App.prefs!!.five)
        nurseFragment.changeTagFormat(App.prefs!!.five)
    }

    fun updateNumberCalves(number: String){
        // Only the exact string "1" picks the singular resource. "0", "2" and the rest use
        // calf_title.
        main_tabLayout.getTabAt(1)?.text = if (number == "1") {
            getString(R.string.calf, number)
        }else{
            getString(R.string.calf_title, number)
            }
    }

    private fun showNurses(nurses: List<Animal>?){
        // Fills the list, collapses the date panel, then sets the tab 0 count from the list size.
        if (nurses != null){
            nurseFragment.updateList(nurses)
            hideDateFilter()
            updateNumberNurses(nurses.size.toString())
        }

    }

    fun showMotherWithOtherColumn(){
        // Public entry for fragments and dialogs; the nurse fragment builds the file itself.
        nurseFragment.exportPDFWithTwoColumns()
    }

    private fun showMotherWithEmptyCalves(){
        // Reached from the ShowMotherWithEmptyCalf state or from createPDfMother with onlyNurse.
        nurseFragment.exportPDF()
    }

    private fun showMotherWithCalves(motherCalfList: List<Animal>){
        nurseFragment.exportPDF(motherCalfList)
    }

    private fun updateNumberNurses(number: String){
        main_tabLayout.getTabAt(0)?.text = if (number == "1") {
            getString(R.string.nurse, number)
        }else{
            getString(R.string.nurse_title, number)
            }
    }

    override fun refreshList(nurseSelected: Boolean){
        // Fragments ask for a reload of one tab's list. The result comes back through the observed
        // UiModel.
        viewModel.getCalvesOrNurses(nurseSelected)
    }

    override fun refreshNumber(number: String, nurseSelected: Boolean) {
       // Lets a fragment push its own count into the tab text, as updateNumberNurses or
       // updateNumberCalves formats it.
       if (nurseSelected){
            updateNumberNurses(number)
        }else{
            updateNumberCalves(number)
        }
    }

    override fun updateList() {
        viewModel.getAnimals()
    }

    private fun goToNurseDetail(){
        // Empty id and tag with the flag set open AnimalEditActivity for a new nurse. Request code
        // 0 brings the result back to onActivityResult.
        Intent(this, AnimalEditActivity::class.java).apply {
            putExtra("NURSE_BOOLEAN", true)
            putExtra("NURSE_ID", "")
            putExtra("NURSE_TAG", "")
        }.also {
            startActivityForResult(it, 0)
        }
    }

    private fun goToCalfDetail(){
        // Same as goToNurseDetail but with the flag false, for a new calf.
        Intent(this, AnimalEditActivity::class.java).apply {
            putExtra("NURSE_BOOLEAN", false)
            putExtra("NURSE_ID", "")
            putExtra("NURSE_TAG", "")
        }.also {
            startActivityForResult(it, 0)
        }
    }

    private fun showDelete(){
        FenceDialog.newInstance().show(supportFragmentManager, "")
    }

    override fun refreshFenceListAfterDeleteFence() {
        // After a delete, the drawer list is reloaded from the view model.
        viewModel.getFences()
    }


    override fun insertPosition(insertPositionFence: Int) {
        // Passes a position chosen elsewhere into the currently open add-fence dialog.
        insertFence.insertPosition(insertPositionFence)
    }

    override fun fullFences() {
        // The add dialog is closed first, so only the alert remains on screen.
        insertFence.dismiss()
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.full_fences_title))
            setMessage(getString(R.string.full_fences_detail))
            setPositiveButton(getString(R.string.full_fences_ok)){ dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
        }.also {
            it.show()
        }
    }

    override fun getFencesFromAddFenceDialog(){
        viewModel.getFences()
    }

    override fun selectedFence(fence: Fence){
        // Opens the delete confirmation for the chosen fence, identified by its fencedId and
        // title.
        DeleteFenceDialog.newInstance(fence.fencedId, fence.title).apply {
            show(supportFragmentManager, "")
        }
    }

    override fun openInsertFence() {
        // Replaces insertFence, so later insertPosition and fullFences calls reach this new
        // dialog.
        insertFence = AddFenceDialog.newInstance()
        insertFence.show(supportFragmentManager, "")
    }

    private fun showBrand(){
        // Requires App.prefs and its image value to be non-null, or !! throws
        // NullPointerException. When no bitmap is stored, the layout's default image stays.
        val image: String = App.prefs!!.image!!
        val bitmap = getImageManager.retrieveBitmap()
        if (bitmap != null) {
            findViewById<ImageView>(R.id.brand_image_view).setImageBitmap(bitmap)
        }
    }

    private fun hideDateFilter(){
        find_layout.visibility = View.GONE
    }

    private fun startDays(){
        // Both buttons show today's date. Calendar months are zero-based, hence +1.
        find_start.text = getString(R.string.dates, calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.YEAR))
        find_end.text = getString(R.string.dates, calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.YEAR))
    }

    // DatePicker months are zero-based, so month+1 is shown while the raw month goes to Calendar.
    // Calendar.set(year, month, day) keeps the time of day already held, so fromMillis and toMillis
    // carry the clock time from when the activity was built rather than midnight. A new start date
    // also becomes the date both pickers open on.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (pickingFrom){
            find_start.text = getString(R.string.dates, dayOfMonth, month+1, year)
            calendar.set(year, month, dayOfMonth)
            fromMillis = calendar.timeInMillis
        }else{
            find_end.text = getString(R.string.dates, dayOfMonth, month+1, year)
            calendarTo.set(year, month, dayOfMonth)
            toMillis = calendarTo.timeInMillis
        }
    }

    override fun findAnimal(animalList: List<Animal>, nurse: Boolean) {
        // Forwards found animals and the nurse flag to the view model, whose answer arrives as a
        // UiModel.
        viewModel.findAnimal(animalList, nurse)
    }

    override fun returnAnimalTag(tag: String) {
        // The tag goes to the fragment on the visible page. Any other index is ignored.
        when (main_viewPage.currentItem){
            0 -> nurseFragment.showNumber(tag)
            1 -> calfsFragment.showNumber(tag)
        }
    }

    override fun returnMotherTag(tag: String) {

    }

    override fun showEmptyNursesAndAnimals(){
        // Each find-missing result below fills or empties both tabs, closes the drawer and shows
        // the lack-filter title. Here both tabs are empty.
        showEmptyNurse()
        showEmptyCalf()
        drawerLayout.closeDrawers()
        changeTitle(getString(R.string.animal_edit_lack_filter))
    }

    override fun showNursesListener(nurses: List<Animal>){
        // Only nurses were found, so the calf tab is shown empty.
        showNurses(nurses)
        showEmptyCalf()
        drawerLayout.closeDrawers()
        changeTitle(getString(R.string.animal_edit_lack_filter))
    }

    override fun showCalvesListener(calves: List<Animal>){
        // Only calves were found, so the nurse tab is shown empty.
        showCalves(calves)
        showEmptyNurse()
        drawerLayout.closeDrawers()
        changeTitle(getString(R.string.animal_edit_lack_filter))
    }

    override fun showAnimals(nurses: List<Animal>, calves: List<Animal>) {
        // Both lists were found and each tab shows its own.
        showNurses(nurses)
        showCalves(calves)
        drawerLayout.closeDrawers()
        changeTitle(getString(R.string.animal_edit_lack_filter))
    }

    override fun pdfAnimals(animals: List<Animal>) {
        // Does nothing without storage permission. The file name follows the pattern
        // yyyy_MM_dd_HH_mm_ss, so names sort by creation time at one-second resolution.
        val activity: Activity = this
        if (isPermissionGrantedForStorage(activity)) {
            val date = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
            val title = "${date.format(System.currentTimeMillis())}.pdf"
            val file: File = getFile(title, activity)
            val fOut = FileOutputStream(file)
            try {
                // A false result returns before viewPDF, but the finally block still closes the
                // stream.
                if (!newPDF(fOut, animals)) return
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            finally {
                try {
                    fOut.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Reached after a successful write, or after an exception caught above.
            viewPDF(file, activity)
        }
    }

    // Write and document errors are only printed and give false, so the caller shows no partial
    // file. close() finishes the document into the stream.
    private fun newPDF(fos: FileOutputStream, animals: List<Animal>): Boolean {
        val myDoc = Document()
        try {
            // The writer binds the document to the stream and must be in place before open().
            PdfWriter.getInstance(myDoc, fos)

            myDoc.open()
            myDoc.addAuthor(getString(R.string.app_name))
            myDoc.add(addTable(animals))
            myDoc.close()
            return true
        } catch (e: DocumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    // Builds a four-column table with the headers tag, right, left and both. Each animal then adds
    // its tag cell plus the cells from its lack value, checked against each Lack constant's
    // missing value.
    private fun addTable(animals: List<Animal>): PdfPTable {
        val left: String = getString(R.string.animal_edit_lack_left)
        val right: String = getString(R.string.animal_edit_lack_right)
        val both: String = getString(R.string.animal_edit_lack_both)
        // Both width arrays add up to 550, so only the relative share changes. For example, the
        // tag column is 90/550 ≈ 16% in the first case and 100/550 ≈ 18% in the second.
        val widths: FloatArray = if (App.prefs!!.five  ) {
            floatArrayOf(90f, 150f, 150f, 160f)
        }else {
            floatArrayOf(100f, 150f, 150f, 150f)
        }
        val myTable = PdfPTable(widths)

        val tagHeader = PdfPCell(Paragraph(getString(R.string.find_by_tag))).apply {
            horizontalAlignment = Element.ALIGN_CENTER
            verticalAlignment = Element.ALIGN_MIDDLE
        }

        myTable.addCell(tagHeader)

        val rightHeader = PdfPCell(Paragraph(right)).apply {
            horizontalAlignment = Element.ALIGN_CENTER
            verticalAlignment = Element.ALIGN_MIDDLE
        }

        myTable.addCell(rightHeader)

        val leftHeader = PdfPCell(PdfPCell(Paragraph(left))).apply {
            horizontalAlignment = Element.ALIGN_CENTER
            verticalAlignment = Element.ALIGN_MIDDLE
        }

        myTable.addCell(leftHeader)

        val bothHeader = PdfPCell(Paragraph(both)).apply {
            horizontalAlignment = Element.ALIGN_CENTER
            verticalAlignment = Element.ALIGN_MIDDLE
        }

        myTable.addCell(bothHeader)

        // One table row per animal, in list order, after the single header row.
        animals.forEach {

            val tagCell = PdfPCell(Paragraph(it.animalTag)).apply {
                horizontalAlignment = Element.ALIGN_CENTER
            }

            myTable.addCell(tagCell)

            when (it.lack){
                Lack.NONE.missing -> {
                    // completeRow fills the rest of the row with default cells, so no X appears.
                    myTable.completeRow()
                }
                Lack.RIGHT.missing -> {
                    addRight(myTable)

                }
                Lack.LEFT.missing -> {
                    addLeft(myTable)

                }
                Lack.BOTH.missing -> {
                    addBoth(myTable)

                }
            }
        }
        return myTable
    }

    // Adds three cells with the X in the second table column, under the right header. Together
    // with the tag cell, this completes a row of four.
    private fun addRight(myTable: PdfPTable){

        val one = PdfPCell(Paragraph("X")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(one)

        val two = PdfPCell(Paragraph("")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(two)

        val three = PdfPCell(Paragraph("")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(three)
    }

    // Adds three cells with the X in the third column, under the left header.
    private fun addLeft(myTable: PdfPTable){

        val one = PdfPCell(Paragraph("")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(one)

        val two = PdfPCell(Paragraph("X")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(two)

        val three = PdfPCell(Paragraph("")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(three)

    }

    // Adds three cells with the X in the last column, under the both header.
    private fun addBoth(myTable: PdfPTable) {

        val one = PdfPCell(Paragraph("")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(one)

        val two = PdfPCell(Paragraph("")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(two)

        val three = PdfPCell(Paragraph("X")).apply {
            horizontalAlignment = Element.ALIGN_CENTER
        }
        myTable.addCell(three)

    }

    // With onlyNurse, the nurse fragment exports directly. Otherwise the view model answers with
    // ShowMotherWithCalves or ShowMotherWithEmptyCalf, and updateUI routes either one to a nurse
    // fragment export.
    fun createPDfMother(nurseList: List<Animal>, onlyNurse: Boolean) {
        if (onlyNurse){
            showMotherWithEmptyCalves()
        }else {
            viewModel.createPDFMother(nurseList)
        }
    }

    override fun export(nurse: Boolean) {
        // Nurse exports go through the fragment's main-activity export with true, the same call as
        // nurseOnly. Calf exports use the calf fragment's own exportPDF.
        if (nurse){
            nurseFragment.exportPDfToMainActivity(true)
        }else{
            calfsFragment.exportPDF()
        }
    }

    override fun nurseWithOtherColumn(){
        // The callbacks below map each PDF export choice to one fragment call. This one uses the
        // fragment's default argument.
        nurseFragment.exportPDfToMainActivity()
    }

    override fun calfWithOtherColumn(){
        calfsFragment.exportFilledCalfPDF()
    }

    override fun calfOnly() {
        // Exports calves alone from the calf fragment.
        calfsFragment.onlyCalfPDF()
    }

    override fun nurseOnly() {
        nurseFragment.exportPDfToMainActivity(true)
    }

    override fun nurseWithCalf() {
        // Same fragment call as nurseOnly, with false.
        nurseFragment.exportPDfToMainActivity(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any permission result, granted or not and for any request code, reopens the picture
        // dialog.
        showTakePictureDialog()
    }

    private fun showTakePictureDialog()
    {
        val dialog = TakePictureDialogFragment.newInstance()
        // Shares the activity's image manager, so a picture taken in the dialog reaches the brand
        // image through onPictureReady.
        dialog.imageManager = getImageManager
        dialog.show(supportFragmentManager, "TakePictureDialogFragment")
    }

    override fun changeConfigTagInterface() {
        // The view model answers with ChangeTagFormat, which reformats both tabs.
        viewModel.refreshFormat()
    }

    override fun deleteAnimalsSelected() {
        // Acts on the visible page only. Any other index is ignored.
        when (main_viewPage.currentItem){
            0 -> nurseFragment.deletedAnimalsSelected()
            1 -> calfsFragment.deletedAnimalsSelected()
        }
    }

    fun changeTitle(newTitle: String) {
        currentTitle = newTitle
        // Re-runs setupActionBar with only the title changed.
        setupActionBar(R.id.toolbar) {
            title = newTitle
        }
    }

    private fun cleanFilter(){
        // Reloads all animals, closes the drawer and restores the app name as the title.
        viewModel.getAnimals()
        drawerLayout.closeDrawers()
        changeTitle(getString(R.string.app_name))
    }

    companion object {
        /**
         * Milliseconds in a day: 24 × 60 × 60 × 1000. It widens the date filter on each side.
         */
        const val ONE_DAY = 86400000L
        /**
         * Milliseconds, compared against differences of SystemClock.elapsedRealtime.
         */
        const val A_SECOND = 1000

    }

}
