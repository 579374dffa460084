/*
 * A confirmation dialog for deleting one animal. newInstance puts the display text and the animal
 * id into the arguments. The view model is resolved through Koin's current scope with that id as
 * its parameter, and it runs the deletion when accept is tapped. onCreate observes the view
 * model's model, so a FinishDelete result dismisses the dialog and asks the host activity, cast in
 * onAttach, to finish. Cancel only dismisses.
 */
package com.welnovik.cowbook.ui.deleteanimal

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
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalViewModel.UiModel

import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeleteAnimalDialog : DialogFragment() {

    private var content: String? = null
    private var idAnimal: String? = null
    lateinit var listener: DeleteAnimalFinishActivityInterface
    /**
     * Created lazily on first access in onCreate. The arguments must have been set, as newInstance
     * does, or the !! throws.
     */
    private val viewModel: DeleteAnimalViewModel by currentScope.viewModel(this) {
        parametersOf(arguments!!.getString(ID_ANIMAL))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            content = it.getString(CONTENT_TAG)
            idAnimal = it.getString(ID_ANIMAL)
        }

        // The fragment is the lifecycle owner, so updates stop reaching updateUI once the dialog
        // is destroyed.
        viewModel.model.observe(this, Observer<UiModel>(::updateUI))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.delete_animal_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.delete_content).text =
            resources.getString(R.string.delete_animal_dialog_title, content)
        requireView().findViewById<Button>(R.id.delete_accept).setOnClickListener { viewModel.delete() }
        requireView().findViewById<Button>(R.id.delete_cancel).setOnClickListener { dismiss() }
    }

    private fun updateUI(model: UiModel) {
        // Any FinishDelete closes the dialog and the host activity, whatever its deletedRows
        // count, including zero.
        if (model is UiModel.FinishDelete) {
            dismiss()
            listener.finishThisActivity()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            listener = context as DeleteAnimalFinishActivityInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DeleteAnimalFinishActivityInterface")
        }

    }

    companion object {

        /**
         * Bundle keys written by newInstance, read in onCreate and passed on as the view model's
         * parameter.
         */
        const val CONTENT_TAG = "content"
        const val ID_ANIMAL = "idAnimal"

        fun newInstance(content: String, idAnimal: String): DeleteAnimalDialog {
            val fragment = DeleteAnimalDialog()
            val args = Bundle().apply {
                putString(CONTENT_TAG, content)
                putString(ID_ANIMAL, idAnimal)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
