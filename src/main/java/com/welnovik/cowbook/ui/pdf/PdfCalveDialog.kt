/*
 * Shows the calf PDF export dialog, with the same flow as the nurse dialog but different options.
 * onAttach casts the host to Activity and PdfExportInterface and asks for READ_EXTERNAL_STORAGE;
 * the callback's result lands in permission. onCreate turns the argument into a title, which
 * onViewCreated puts into the pdf_dialog layout. Each of the three checkboxes calls a different
 * listener method and then dismisses, but only while permission is true; otherwise a snackbar
 * shows the error string.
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

class PdfCalveDialog : DialogFragment() {

    lateinit var listener: PdfExportInterface
    lateinit var thisContext: Activity
    var title = ""
    /**
     * Written only by the PermissionRequester callback. It is false from creation, so clicks
     * before a positive result never reach the listener.
     */
    var permission: Boolean = false

    companion object {
        /**
         * Unlike the nurse dialog's private key, this key is visible outside the class, and it
         * uses the same string value.
         */
        const val NURSE = "nurse"
        fun newInstance(title: String): PdfCalveDialog {
            val frag = PdfCalveDialog()
            val b = Bundle()
            b.putString(NURSE,title)
            frag.arguments = b
            return frag
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //recover title from arguments
        title = if (arguments!=null) {
            requireArguments().getString(NURSE) ?: ""
        }
        else ""
        // App name or empty input yields an empty title. Any other input, e.g. Pen 4, becomes the
        // pdf_filter string, a space, then Pen 4.
        title = if (title != getString(R.string.app_name) && title != "") {
            getString(R.string.pdf_filter)+" "+title
        }
        else ""
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout
        return inflater.inflate(R.layout.pdf_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //layout
        val layout : ConstraintLayout = requireView().findViewById(R.id.pdf_layout)
        //GUI
        val titleText : TextView = requireView().findViewById(R.id.pdf_title)
        // The title fills the argument of pdf_title_variable; when it is empty, the string's own
        // text still shows.
        titleText.text = getString(R.string.pdf_title_variable,title)

        //calve option with permission
        val calfWithNurseCb: AppCompatCheckBox = requireView().findViewById(R.id.pdf_nurse_calf_cb)
        // This option is the only one that goes through export, always with false, rather than
        // through a dedicated method.
        calfWithNurseCb.setOnClickListener {
            if (permission) {
                listener.export(false)
                dismiss()
            } else {
                //show snackbar about permission
                showSnackBar(layout,getString(R.string.error),0)
            }
        }
        //calve with other column
        val otherCb: AppCompatCheckBox = requireView().findViewById(R.id.pdf_only_calf_cb)
        otherCb.setOnClickListener {
            if (permission) {
                listener.calfWithOtherColumn()
                dismiss()
            } else {
                //show snackbar about permission
                showSnackBar(layout,getString(R.string.error),0)
            }
        }
        //calve empty field only option
        val emptyFieldCb: AppCompatCheckBox = requireView().findViewById(R.id.pdf_calf_empty_field_cb)
        // As with the other options, dismissal follows the listener call, so the dialog closes
        // only after the export request is handed off.
        emptyFieldCb.setOnClickListener {
            if (permission) {
                listener.calfOnly()
                dismiss()
            } else {
                //show snackbar about permission
                showSnackBar(layout,getString(R.string.error),0)
            }
        }
        //cancel dialog
        val cancelButton : Button = requireView().findViewById(R.id.pdf_cancel)
        cancelButton.setOnClickListener {
            dismiss()
        }

    }

    /**
     * The result is only stored here; the click handlers act on it.
     */
    private fun checkPermission(permissionRequester: PermissionRequester) {
        permissionRequester.request {
            permission = it
        }
    }

    /*
                                    Lifecycle
        */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // This must come first because the PermissionRequester below is built from
            // thisContext. A non-Activity host fails before any request is made.
            thisContext = context as Activity
            //permission
            checkPermission(PermissionRequester(thisContext, Manifest.permission.READ_EXTERNAL_STORAGE))

            // A cast failure from either line is rethrown with the host named in the message.
            listener = context as PdfExportInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PdfDialog onAttach")
        }
    }

}
