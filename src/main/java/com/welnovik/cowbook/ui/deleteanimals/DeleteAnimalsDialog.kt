/*
 * Shows a confirmation dialog for deleting the selected animals; it does no deletion itself.
 * Accepting calls deleteAnimalsSelected on the context the dialog is attached to and then closes
 * the dialog, while cancelling only closes it. The listener is taken from that context in
 * onAttach, which runs before the view is built, so the click handlers always find it set.
 */
package com.welnovik.cowbook.ui.deleteanimals

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.welnovik.cowbook.R

class DeleteAnimalsDialog : DialogFragment() {

    companion object {
        fun newInstance(): DeleteAnimalsDialog {
            return DeleteAnimalsDialog()
        }
    }

    /**
     * Assigned in onAttach; as a lateinit property, reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: DeleteAnimalsInterface

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.delete_animal_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val deleteContent: TextView = requireView().findViewById(R.id.delete_content)
        deleteContent.text = this.resources.getString(R.string.delete_animal_dialog_selected)

        val deleteButton = requireView().findViewById<Button>(R.id.delete_accept)
        deleteButton.setOnClickListener {
            // The host is told first, and the dialog closes only afterwards.
            listener.deleteAnimalsSelected()
            dismiss()
        }

        val cancelButton = requireView().findViewById<Button>(R.id.delete_cancel)
        cancelButton.setOnClickListener {
            dismiss()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the cast fails, it is rethrown with a message that names the offending context.
            listener = context as DeleteAnimalsInterface
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface, throw exception
            throw ClassCastException((context.toString() +
                    " must implement DeleteAnimalsDialog.DeleteAnimalsInterface"))
        }
    }

}
