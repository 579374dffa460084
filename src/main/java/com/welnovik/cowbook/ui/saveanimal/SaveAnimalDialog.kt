/*
 * A confirmation dialog that reuses the delete-animal layout but relabels its title and accept
 * button for saving, and shows text supplied by the caller. That text goes into the fragment's
 * arguments bundle in newInstance and is read back in onCreate. onAttach runs before onCreate and
 * requires the host context to implement SaveAnimalFinishActivityInterface. Each button dismisses
 * the dialog and then calls one of the host's two callbacks.
 */
package com.welnovik.cowbook.ui.saveanimal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.welnovik.cowbook.R

class SaveAnimalDialog : DialogFragment() {

    private var content : String? = null
    companion object {

        const val CONTENT_TAG = "content"

        fun newInstance(content: String): SaveAnimalDialog {
            val fragment = SaveAnimalDialog()
            val args = Bundle()
            args.putString(CONTENT_TAG, content)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The let block runs only when arguments exist, so requireArguments cannot throw here.
            // A missing key leaves content null, and the content view is then left empty.
            content = requireArguments().getString(CONTENT_TAG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.delete_animal_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's ids are the delete dialog's, so only the visible labels change to the save
        // wording.
        requireView().findViewById<Button>(R.id.delete_accept).text = getString(R.string.save_animal_accept)
        requireView().findViewById<TextView>(R.id.delete_title).text = getString(R.string.save_animal_title)
        requireView().findViewById<TextView>(R.id.delete_content).text = content
        requireView().findViewById<Button>(R.id.delete_accept).setOnClickListener {
            dismiss()
            // Dismissing first closes the dialog before the host acts, which may finish the
            // activity.
            listener.saveAndFinishThisActivity()
        }
        requireView().findViewById<Button>(R.id.delete_cancel).setOnClickListener {
            dismiss()
            listener.finishedActivity()
        }
    }

    /**
     * Assigned in onAttach, which runs before the views exist, so both click handlers can rely on
     * it.
     */
    lateinit var listener: SaveAnimalFinishActivityInterface

    override fun onAttach(context: Context){
        super.onAttach(context)
        try {
            listener = context as SaveAnimalFinishActivityInterface
        } catch (e: ClassCastException) {
            // Rethrows with a message naming the context that lacks the interface.
            throw ClassCastException("$context must implement SaveAnimalFinishActivityInterface")
        }
    }
}
