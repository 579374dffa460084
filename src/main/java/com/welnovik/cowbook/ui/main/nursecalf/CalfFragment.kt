package com.welnovik.cowbook.ui.main.nursecalf

import android.content.Intent

import com.welnovik.cowbook.ui.calfdetail.CalfDetailActivity
import com.welnovik.cowbook.ui.main.MainActivity
import com.welnovik.cowbook.ui.pdf.PdfCalveDialog

/**
 * The calves tab: the nurse tab's screen working on the calf list, with the calf PDF dialog, the
 * calf detail screen and the calf exports.
 */
class CalfFragment : NurseFragment() {

    override val nurse = false

    companion object {
        fun newInstance(): CalfFragment {
            return CalfFragment()
        }
    }

    override fun showPDF() {
        val pdfCalveDialog = PdfCalveDialog.newInstance((activity as MainActivity).currentTitle)
        pdfCalveDialog.show(requireActivity().supportFragmentManager, "")
    }

    override fun goToNurseDetail(motherTag: String) {
        val intent = Intent(requireActivity(), CalfDetailActivity::class.java)
        intent.putExtra(CalfDetailActivity.EXTRA_CALF_ID, motherTag)
        startActivityForResult(intent, 0)
    }

    fun showEmptyCalf() {
        showEmptyNurse()
    }

    /**
     * Mother, calf, sex and both dates of every calf. genericNurseList must already be loaded.
     */
    override fun exportPDF() {
        exportPDF(genericNurseList)
    }

    /**
     * The calf tags with a blank column beside them.
     */
    fun exportFilledCalfPDF() {
        exportPDFWithTwoColumns()
    }

    /**
     * The calf tags under the calf column, the other columns left blank.
     */
    fun onlyCalfPDF() {
        super.exportPDF()
    }
}
