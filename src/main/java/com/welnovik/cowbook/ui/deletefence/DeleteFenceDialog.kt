/*
 * Confirmation dialog for deleting one fence; newInstance puts the fence's id and name into the
 * arguments bundle. Accepting asks a Koin-injected view model to delete the fence. The view model
 * then publishes a DismissDialog model through LiveData, and updateUI turns that into closing the
 * dialog and telling the attached context to refresh its fence list. Cancel closes the dialog
 * without deleting anything. The observer is registered in onCreate and the listener is set in
 * onAttach, so both exist before any click can happen.
 */
package com.welnovik.cowbook.ui.deletefence

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.welnovik.cowbook.R

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeleteFenceDialog : DialogFragment() {

    companion object {
        private const val ID_FENCE = "idFence"
        private const val FENCE_NAME = "name"

        fun newInstance(idFence: Int, name: String): DeleteFenceDialog {
            val newFragment = DeleteFenceDialog()
            val bundle = Bundle()
            bundle.putInt(ID_FENCE, idFence)
            bundle.putString(FENCE_NAME, name)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    /**
     * Koin builds this lazily on its first access, in onCreate; the `!!` throws if the dialog was
     * created without arguments.
     */
    private val viewModel: DeleteFenceViewModel
            by viewModel {
                parametersOf(arguments!!.getString(ID_FENCE))
            }
    private var idFence: Int = 0
    private var name : String = ""

    lateinit var listener: DeleteFenceInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing name falls back to an empty string, while a missing id keeps the default 0.
        arguments?.let {
            idFence = it.getInt(ID_FENCE)
            name = it.getString(FENCE_NAME) ?: ""
        }
        // The fragment itself, not its view, is the lifecycle owner, so results arrive only while
        // the fragment is at least started.
        viewModel.model.observe(this, Observer(::updateUI))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Reuses the animal deletion layout; onViewCreated overwrites the title and content texts.
        return inflater.inflate(R.layout.delete_animal_dialog, container, false)
    } //attaching a layout file


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val deleteTitleView: TextView = requireView().findViewById(R.id.delete_title)
        deleteTitleView.text = this.resources.getString(R.string.fenced_delete_title)

        val deleteContent: TextView = requireView().findViewById(R.id.delete_content)
        // The fence name is passed as a format argument into the question string.
        deleteContent.text = this.resources.getString(R.string.fenced_delete_question,name)

        val deleteButton = requireView().findViewById<Button>(R.id.delete_accept)
        deleteButton.setOnClickListener {
            // The dialog does not close here; it stays open until the view model reports the
            // deletion through updateUI.
            viewModel.deleteFence(idFence)
        }

        val cancelButton = requireView().findViewById<Button>(R.id.delete_cancel)
        cancelButton.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Only DismissDialog is handled, and the count it carries is not read.
     */
    private fun updateUI(model: DeleteFenceViewModel.UiModel) {

        if (model is DeleteFenceViewModel.UiModel.DismissDialog) {
            dismiss()
            listener.refreshFenceListAfterDeleteFence()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Same contract as the animal dialog: a context that does not implement the callback
            // fails at attach time.
            listener = context as DeleteFenceInterface
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface, throw exception
            throw ClassCastException(("$context must implement DeleteFenceDialog.DeleteFenceInterface"))
        }
    }

}
