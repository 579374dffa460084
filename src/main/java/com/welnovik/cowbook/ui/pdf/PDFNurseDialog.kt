/*
 * Shows the nurse PDF export dialog and passes the chosen option to the hosting activity, which
 * must implement PdfExportInterface. onAttach stores the host as listener and starts a
 * READ_EXTERNAL_STORAGE request whose callback writes its result into permission. onCreate builds
 * the title from the newInstance argument. onViewCreated makes each checkbox call one listener
 * method and dismiss when permission is true; otherwise an error snackbar appears and the dialog
 * stays open.
 */
package com.welnovik.cowbook.ui.pdf

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.welnovik.cowbook.R
import com.welnovik.cowbook.util.PermissionRequester
import com.welnovik.cowbook.util.showSnackBar

class PDFNurseDialog : DialogFragment() {
    lateinit var listener: PdfExportInterface
    lateinit var thisContext: Activity
    var title = ""
    /**
     * Stays false until the callback started in onAttach reports true. Clicks read it at click
     * time, so a result that arrives after the view is built still applies.
     */
    var permission: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //recover title from arguments
        title = if (arguments!=null) {
            requireArguments().getString(NURSE) ?: ""
        }
        else ""
        // An argument equal to the app name, or an empty one, gives an empty title. Any other
        // value, e.g. Barn 2, becomes the pdf_filter string, a space, then Barn 2.
        title = if (title != getString(R.string.app_name) && title != "") {
            getString(R.string.pdf_filter)+" "+title
        }
        else ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout
        return inflater.inflate(R.layout.pdf_nurse_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //layout
        val layout: ConstraintLayout = requireView().findViewById(R.id.pdf_layout)
        //GUI
        val titleNurse : TextView = requireView().findViewById(R.id.pdf_title_nurse)
        // The prepared title is the format argument of pdf_title_variable, so an empty title still
        // shows that string.
        titleNurse.text = getString(R.string.pdf_title_variable,title)

        val nurseCb: AppCompatCheckBox = requireView().findViewById(R.id.pdf_nurse)
        // A click with permission triggers exactly one export and closes the dialog; a click
        // without it leaves every option available.
        nurseCb.setOnClickListener {
            if (permission) {
                listener.nurseOnly()
                dismiss()
            } else {
                showSnackBar(layout,getString(R.string.error),0)
            }
        }
        val nurseWithCalfCb: AppCompatCheckBox = requireView().findViewById(R.id.pdf_nurse_calf)
        nurseWithCalfCb.setOnClickListener {
            if (permission) {
                listener.nurseWithCalf()
                dismiss()
            } else {
                showSnackBar(layout,getString(R.string.error),0)
            }
        }
        val nurseWithOtherCb: AppCompatCheckBox = requireView().findViewById(R.id.pdf_nurse_with_other)
        nurseWithOtherCb.setOnClickListener {
            if (permission) {
                listener.nurseWithOtherColumn()
                dismiss()
            } else {
                showSnackBar(layout,getString(R.string.error),0)
            }
        }
        val cancelButton : Button = requireView().findViewById(R.id.pdf_cancel)
        cancelButton.setOnClickListener {
            dismiss()
        }

    }

    private fun checkPermission(permissionRequester: PermissionRequester) {
        permissionRequester.request {
            permission = it
        }
    }


    companion object {
        private const val NURSE = "nurse"

        /**
         * Storing the title in arguments lets onCreate read it back when the fragment is
         * recreated.
         */
        fun newInstance(title: String): PDFNurseDialog {
            val frag = PDFNurseDialog()
            val b = Bundle()
            b.putString(NURSE,title)
            frag.arguments = b
            return frag
        }
    }

    /*
                                    Lifecycle
        */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // thisContext must be assigned before the PermissionRequester is built from it. A host
            // that is not an Activity fails here, before any request is made.
            thisContext = context as Activity
            //permission
            checkPermission(PermissionRequester(thisContext, Manifest.permission.READ_EXTERNAL_STORAGE))

            // A failed cast on either line is rethrown with the host named in the message.
            listener = context as PdfExportInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PdfDialog onAttach")
        }
    }

}
