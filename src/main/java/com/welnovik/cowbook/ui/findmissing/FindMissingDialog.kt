/*
 * A dialog of filter checkboxes and a PDF button that sends the user's choice to
 * FindMissingViewModel and passes whatever UiModel it publishes on to the hosting activity. The
 * activity is cast to FindMissingListener in onAttach. The observer is registered in onCreate,
 * which the fragment lifecycle runs after onAttach, so the listener is set before any result can
 * arrive. Each handled result calls one listener method and then closes the dialog.
 */
package com.welnovik.cowbook.ui.findmissing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Lack
import com.welnovik.cowbook.ui.findmissing.FindMissingViewModel.UiModel
import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindMissingDialog : DialogFragment() {
    /**
     * Resolved lazily through the Koin scope tied to this fragment, on first access in onCreate.
     */
    private val viewModel: FindMissingViewModel by currentScope.viewModel(this)

    /**
     * Assigned only in onAttach, so reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: FindMissingListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as lifecycle owner, results are delivered only while it is at least
        // started, and the observer is dropped when it is destroyed.
        viewModel.model.observe(this, Observer<UiModel> { updateUI(it) })
    }

    companion object {
        fun newInstance() = FindMissingDialog()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.find_animal_missing_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //filtering
        requireView().findViewById<AppCompatCheckBox>(R.id.find_with_tag).setOnClickListener {
            // The with-tag box uses the same lookup as the three side boxes, only with the missing
            // value of Lack.NONE.
            viewModel.findAnimalsByLack(Lack.NONE.missing)
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.find_missing_right).setOnClickListener {
            viewModel.findAnimalsByLack(Lack.RIGHT.missing)
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.find_missing_left).setOnClickListener {
            viewModel.findAnimalsByLack(Lack.LEFT.missing)
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.find_missing_both).setOnClickListener {
            viewModel.findAnimalsByLack(Lack.BOTH.missing)
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.find_missing_some).setOnClickListener {
            // Unlike the other boxes, this one uses a separate view model query that takes no Lack
            // value.
            viewModel.findAnimalsMissingTag()
        }
        requireView().findViewById<Button>(R.id.find_missing_pdf).setOnClickListener {
            viewModel.pdfAnimalsByLack()
        }

    }

    /**
     * In every branch shown, the listener runs before dismiss(), so the activity already holds the
     * data when the dialog closes.
     */
    private fun updateUI(model: UiModel) {
        when (model) {
            is UiModel.ShowNurses -> {
                listener.showNursesListener(model.nurses)
                dismiss()
            }
            is UiModel.ShowCalves -> {
                listener.showCalvesListener(model.calves)
                dismiss()
            }
            is UiModel.ShowEmptyNursesAndAnimals -> {
                listener.showEmptyNursesAndAnimals()
                dismiss()
            }
            is UiModel.ShowAnimals -> {
                listener.showAnimals(nurses= model.nurses,calves = model.calves)
                dismiss()
            }
            is UiModel.PdfAnimals -> {
                listener.pdfAnimals(model.animals)
                dismiss()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement the interface, not a parent fragment.
            listener = activity as FindMissingListener
        }catch (e: ClassCastException){
            // Rethrown with a message naming the activity; the original exception is not attached
            // as the cause.
            throw ClassCastException("$activity must implement FindMissingListener")
        }


    }
}
