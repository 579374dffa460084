/*
 * Shows the nurse list in a RecyclerView, or the calf list when a subclass sets nurse to false,
 * and drives it from the UiModel states that NurseCalfViewModel emits. updateUI routes each state
 * to one of four places: the list, the empty message, the detail screen, or a refresh request sent
 * through the host activity's RefreshList interface. Toolbar items open dialogs, a filter popup,
 * bulk select actions and PDF export. Export needs a list already delivered by updateList. savePdf
 * then builds a timestamped file name, writes one of three iText table layouts through newPDF and
 * hands the file to viewPDF.
 */
package com.welnovik.cowbook.ui.main.nursecalf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.pdf.PdfWriter
import com.welnovik.cowbook.App
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.ui.backup.BackupDialog
import com.welnovik.cowbook.ui.changefence.ChangeFenceDialog
import com.welnovik.cowbook.ui.configtag.ConfigTagDialog
import com.welnovik.cowbook.ui.deleteanimals.DeleteAnimalsDialog
import com.welnovik.cowbook.ui.findanimal.FindAnimalDialog
import com.welnovik.cowbook.ui.main.MainActivity
import com.welnovik.cowbook.ui.main.nursecalf.NurseCalfViewModel.UiModel
import com.welnovik.cowbook.ui.nursedetail.NurseDetailActivity
import com.welnovik.cowbook.ui.pdf.PDFNurseDialog
import com.welnovik.cowbook.ui.suggestion.SuggestionActivity

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

open class NurseFragment : Fragment() {

    // CalfFragment sets this to false: the same screen then works on the calf list.
    protected open val nurse = true

    /**
     * Set only by showSearchDialog, so showNumber throws if it runs before a search dialog has
     * been opened.
     */
    private lateinit var findAnimalDialog : FindAnimalDialog
    /**
     * Holds the last list passed to updateList; the PDF export methods read it, and the ones that
     * do not check listDelivered throw if it was never set.
     */
    internal lateinit var genericNurseList : List<Animal>
    // True once updateList has delivered a list; CalfFragment cannot test the lateinit itself.
    protected val listDelivered get() = ::genericNurseList.isInitialized
    /**
     * Assigned in onAttach from the host activity, which must implement RefreshList.
     */
    internal lateinit var listenerRefreshList: RefreshList

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    private val viewModel: NurseCalfViewModel by viewModel()

    /**
     * Created in onViewCreated, so changeTagFormat throws if it is called before the view exists.
     */
    internal lateinit var nurseAdapter: NurseCalfAdapter

    companion object {
        /**
         * Export modes: savePdf dispatches on them, and newPDF uses them to pick the table layout.
         */
        private const val ALL_FIELDS = 0
        private const val FILLED_NURSE = 1
        private const val ONLY_NURSE = 2

        //YouTube
        const val TUTORIAL_URL = "https://www.youtube.com/watch?v=QG0hTBB_YyY&list=PL6-YOE1t6iYHhJwhfmgy965Ur6y_mWmbm&index=1"

        /**
         * Always returns a nurse-mode fragment, because nurse keeps its default of true here.
         */
        fun newInstance(): NurseFragment {
            return NurseFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.main_frag, container, false)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updateUI only runs while requireView() can succeed.
        viewModel.model.observe(viewLifecycleOwner, Observer(::updateUI))
        // Without this call onCreateOptionsMenu is not invoked and the toolbar shows none of these
        // items.
        setHasOptionsMenu(true)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_pdf -> showPDF()
            R.id.menu_selected_all -> selectedAll()
            R.id.menu_unselected_all -> unselectedAll()
            R.id.menu_refresh -> showSuggestion()
            R.id.menu_clear -> showDeletedAnimalsSelected()
            R.id.menu_change_fence -> showChangeFenceDialog()
            R.id.menu_search -> showSearchDialog()
            R.id.menu_filter -> showFilteringPopUpMenu()
            R.id.menu_tag_config -> showTagConfig()
            R.id.menu_tutorial -> showTutorial()
            R.id.menu_backup -> BackupDialog.newInstance().show(requireActivity().supportFragmentManager, "")
        }
        // Returns true for every item, including ids not matched above, so the click never reaches
        // another handler.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.animals_fragment_menu, menu)
    }

    private fun showSearchDialog() {
        // A new dialog is created on each search, and showNumber writes into the most recent one.
        findAnimalDialog = FindAnimalDialog.newInstance(nurse)
        findAnimalDialog.show(requireActivity().supportFragmentManager, "")
    }

    fun showNumber(tag: String) {
        // Passes the tag text into the open search dialog.
        findAnimalDialog.insertTag(tag)
    }

    private fun showTutorial() {
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(TUTORIAL_URL))
        startActivity(browserIntent)
    }

    protected open fun showPDF() {
        // Casts the host to MainActivity and passes its current title into the dialog; any other
        // host throws here.
        val pdfNurseDialog = PDFNurseDialog.newInstance((activity as MainActivity).currentTitle)
        pdfNurseDialog.show(requireActivity().supportFragmentManager, "")
    }

    private fun showTagConfig() {
        val tagConfigDialog = ConfigTagDialog.newInstance()
        tagConfigDialog.show(requireActivity().supportFragmentManager, "")
    }

    private fun showFilteringPopUpMenu() {
        // Returns quietly if the fragment is detached, since the popup needs both an activity and
        // a context.
        val activity = activity ?: return
        val context = context ?: return

        // Anchors the popup to the toolbar's filter item view, found in the activity's hierarchy
        // rather than in this fragment's view.
        val popupMenu = PopupMenu(context, activity.findViewById(R.id.menu_filter))
        popupMenu.menuInflater.inflate(R.menu.filter_animal, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener {

            when (it.itemId) {
                // Active calls findAnimalSelected with false and Completed calls it with true,
                // each for the current list kind, and each puts the chosen filter in the title.
                R.id.active -> {
                    viewModel.findAnimalSelected(false, nurse)
                    (activity as MainActivity).changeTitle(
                        getString(R.string.filter_by) + " " + getString(
                            R.string.nav_active
                        )
                    )
                }
                R.id.completed -> {
                    viewModel.findAnimalSelected(true, nurse)
                    (activity as MainActivity).changeTitle(
                        getString(R.string.filter_by) + " " + getString(
                            R.string.nav_completed
                        )
                    )
                }
                else ->  {
                    // Any other entry clears the filter: it asks the host to reload the full list
                    // and puts the app name back as the title.
                    listenerRefreshList.refreshList(nurse)
                    (activity as MainActivity).changeTitle(getString(R.string.app_name))
                }
            }
            // Returning true marks the popup click as handled.
            true
        }
        popupMenu.show()
    }

    private fun showChangeFenceDialog() {
        ChangeFenceDialog.newInstance(nurse)
            .show(requireActivity().supportFragmentManager, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tag format flag comes from the app prefs, which must be loaded by now. The row click
        // goes to the nurse or the calf handler depending on nurse, and checkbox changes are
        // forwarded as selectedAnimal(animalId, selected).
        nurseAdapter = NurseCalfAdapter(App.prefs!!.five, if (nurse) viewModel::onNurseClicked else viewModel::onCalfClicked) { animalId, selected ->
            viewModel.selectedAnimal(animalId, selected)
        }

        // A vertical divider is drawn between rows.
        requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView).addItemDecoration(
            DividerItemDecoration(
                requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView).context,
                DividerItemDecoration.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView).adapter = nurseAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
             // Fails early with a clearer message when the host activity does not implement
             // RefreshList.
             listenerRefreshList = activity as RefreshList
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement RefreshList")
        }
    }

    private fun updateUI(model: UiModel) {
        // UpdateList does not touch this view; it asks the host to reload, and the reloaded data
        // comes back later through updateList.
        when (model) {
            is UiModel.UpdateList -> listenerRefreshList.refreshList(nurse)
            is UiModel.Navigation -> goToDetail(model.animalId)
            is UiModel.UpdateAnimalList -> updateList(model.animalList)
            is UiModel.EmptyList -> showEmptyNurse()
        }

    }

    fun changeTagFormat(five: Boolean) {
        // notifyDataSetChanged redraws every row so that all tags switch to the new format.
        nurseAdapter.five = five
        nurseAdapter.notifyDataSetChanged()
    }

    fun updateList(nurseList: List<Animal>) {
        // Stored first, so listDelivered is true and the export paths can read the list even when
        // the view steps below are skipped.
        genericNurseList = nurseList
        // Also ends the spinner started by selectedAll or unselectedAll.
        hideProgress()
        // Reports the row count to the host, for example "12" for a twelve-item list.
        if (::listenerRefreshList.isInitialized) listenerRefreshList.refreshNumber(nurseList.size.toString(), nurse)
        if (requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView) != null)
            requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.main_empty_textView)?.visibility = View.GONE
        // The adapter check lets this run safely before onViewCreated has built the adapter.
        if (::nurseAdapter.isInitialized) nurseAdapter.nursesCalves = nurseList
        // The view model gets the list only while the fragment is attached.
        if (isAdded) viewModel.refreshList(nurseList)
    }

    /**
     * Opens the detail screen with the id under the key "NURSE_ID" and request code 0; subclasses
     * can override it.
     */
    protected open fun goToDetail(animalId: String) {
        val intent = Intent(requireActivity(), NurseDetailActivity::class.java)
        intent.putExtra("NURSE_ID", animalId)
        startActivityForResult(intent, 0)
    }

    fun showEmptyNurse() {
        // Reports a count of "0" and swaps the list for a message that matches the list kind.
        listenerRefreshList.refreshNumber("0", nurse)
        requireView().findViewById<RecyclerView>(R.id.main_nurse_recyclerView)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.main_empty_textView)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.main_empty_textView)?.setText(getString(if (nurse) R.string.there_are_not_nurse else R.string.there_are_not_calfs))
    }

    private fun showSuggestion() {
        startActivity(Intent(requireActivity(), SuggestionActivity::class.java))
    }

    private fun selectedAll() {
        // The spinner stays visible until the next updateList call hides it.
        showProgress()
        viewModel.selectedAnimals(nurse, true)
    }

    private fun unselectedAll() {
        showProgress()
        viewModel.selectedAnimals(nurse, false)
    }

    private fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.main_progress)?.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.main_progress)?.visibility = View.GONE
    }

    private fun showDeletedAnimalsSelected() {
        DeleteAnimalsDialog.newInstance().show(
            requireActivity().supportFragmentManager,
            ""
        )
    }

    fun deletedAnimalsSelected() {
        viewModel.deletedAnimalsSelected(nurse)
    }

    /**
     * Shows a toast instead when no list has been delivered yet; otherwise MainActivity takes over
     * the export choice.
     */
    fun exportPDfToMainActivity() {
        if (::genericNurseList.isInitialized) (activity as MainActivity).showMotherWithOtherColumn()
        else Toast.makeText(requireActivity(), getString(R.string.there_are_not_nurse), Toast.LENGTH_SHORT).show()
    }

    fun exportPDfToMainActivity(onlyNurse: Boolean) {
        // The onlyNurse flag is passed unchanged to MainActivity.createPDfMother along with the
        // last delivered list.
        if (::genericNurseList.isInitialized) (activity as MainActivity).createPDfMother(genericNurseList, onlyNurse)
        else Toast.makeText(requireActivity(), getString(R.string.there_are_not_nurse), Toast.LENGTH_SHORT).show()
    }


    fun exportPDFWithTwoColumns() {
        showProgress()
        // Uses the two-column layout with the last delivered list, so updateList must have run
        // first.
        savePdf(ONLY_NURSE, genericNurseList)
        hideProgress()
    }

    fun exportPDF(motherCalfList : List<Animal>) {
        showProgress()
        // Unlike the other export methods, this one exports the list it is given rather than
        // genericNurseList.
        savePdf(ALL_FIELDS, motherCalfList)
        hideProgress()
    }

    open fun exportPDF() {
        showProgress()
        // Exports the four-column filled layout; subclasses may override it.
        savePdf(FILLED_NURSE, genericNurseList)
        hideProgress()

    }

    /**
     * Writes nothing unless the storage permission check passes. Runs on the calling thread, so
     * the spinner shown by its callers is hidden again as soon as it returns.
     */
    private fun savePdf(mode : Int, animalList: List<Animal>) {

        val context= requireActivity()

        if(isPermissionGrantedForStorage(context)) {
            //Create time stamp
            val timeStamp= SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(System.currentTimeMillis())
                .toString() + ".pdf"

            // The timestamp is the current time as year_month_day_hour_minute_second in the
            // default locale, followed by .pdf, so two exports within the same second produce the
            // same name.
            val file = getFile(timeStamp, context)

            //Get the output stream to write PDF data
            val fOut= FileOutputStream(file)

            // The stream is opened above, outside this try, so a failure to open it leaves savePdf
            // without reaching these handlers.
            try { // Write the PDF into the file
                when (mode) {
                    // Any other mode value writes nothing and still goes on to viewPDF. A false
                    // result returns early, but the finally block still closes the stream before
                    // the return.
                    ALL_FIELDS, FILLED_NURSE, ONLY_NURSE -> if (!newPDF(mode, fOut, animalList)) return
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally { // Close the stream
                try {
                    fOut.close()

                } catch (e: IOException) {

                    e.printStackTrace()
                }
            }
            // Reached after a successful write or after an exception caught above.
            viewPDF(file, context)
        }

    }
 
    /**
     * Only DocumentException and IOException are caught here, so savePdf's own catch blocks mostly
     * see errors from opening and closing the stream. Returns false after such an error, and
     * savePdf then opens no viewer on the incomplete file.
     */
    private fun newPDF(mode: Int, fOut: FileOutputStream?, animalList: List<Animal>): Boolean {

        //Create document to hold the PDF metadata
        val document= Document()
        try { //Create PDF write instance
            // Binds the writer to the stream; document.open must follow before any content is
            // added.
            PdfWriter.getInstance(document, fOut)
            //Open the document for writing
            document.open()
            //Set the PDF metadata
            document.addAuthor(getString(R.string.app_name))

            //Set the PDF content
            when (mode) {
                // ALL_FIELDS builds the table from the list given to exportPDF(motherCalfList).
                ALL_FIELDS -> document.add(viewModel.addTableNurseWithCalf(animalList, requireActivity()))
                // The nurse list uses the First filled table and the calf list uses the Second,
                // both with four columns.
                FILLED_NURSE -> document.add(
                    if (nurse) viewModel.addTableWithFourColumnsFilledOne(
                        requireActivity(),
                        animalList
                    )
                    else viewModel.addTableWithFourColumnsFilledSecond(requireActivity(), animalList)
                )
                // The header text of the two-column table is the mother or the calf label, chosen
                // by nurse.
                ONLY_NURSE -> document.add(
                    viewModel.addTableWithTwoColumns(
                        requireActivity().getString(
                            if (nurse) R.string.pdf_mother else R.string.pdf_calf
                        ), animalList
                    )
                )
            }

            //Close the document
            document.close()
            // True is returned only after document.close has finished the file.
            return true
        } catch (e: DocumentException) {e.printStackTrace()} catch (e: IOException) {
            e.printStackTrace()
        }
        // After an exception the document is left unclosed, and savePdf skips the viewer.
        return false
    }
}
