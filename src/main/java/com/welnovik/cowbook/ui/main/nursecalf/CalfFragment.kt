package com.welnovik.cowbook.ui.main.nursecalf

import android.content.Intent
import android.widget.Toast

import com.welnovik.cowbook.R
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

    override fun goToDetail(animalId: String) {
        val intent = Intent(requireActivity(), CalfDetailActivity::class.java)
        intent.putExtra(CalfDetailActivity.EXTRA_CALF_ID, animalId)
        startActivityForResult(intent, 0)
    }

    fun showEmptyCalf() {
        showEmptyNurse()
    }

    /**
     * Mother, calf, sex and both dates of every calf.
     */
    override fun exportPDF() = ifCalves { exportPDF(genericNurseList) }

    /**
     * The calf tags with a blank column beside them.
     */
    fun exportFilledCalfPDF() = ifCalves { exportPDFWithTwoColumns() }

    /**
     * The calf tags under the calf column, the other columns left blank.
     */
    fun onlyCalfPDF() = ifCalves { super.exportPDF() }

    /**
     * As on the nurses tab, exporting needs a list delivered at least once; otherwise a toast is
     * shown and nothing is written.
     */
    private fun ifCalves(export: () -> Unit) {
        if (listDelivered) export()
        else Toast.makeText(requireActivity(), getString(R.string.there_are_not_calfs), Toast.LENGTH_SHORT).show()
    }
}
