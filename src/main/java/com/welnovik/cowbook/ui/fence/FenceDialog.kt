/*
 * Shows a dialog where the user either picks a fence from a list or asks to create one, and
 * reports that choice to the hosting activity through ReturnFenceListener before closing. onAttach
 * binds the listener from the host context, and onCreate starts observing the view model's model,
 * whose first read triggers loading. onViewCreated builds the adapter that later UiModel updates
 * fill. LiveData delivers to an observer only once its lifecycle is started, which comes after
 * onViewCreated, so updateUI can rely on requireView and fencesAdapter being ready.
 */
package com.welnovik.cowbook.ui.fence

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Fence
import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenceDialog : DialogFragment() {

    private lateinit var fencesAdapter: FencesAdapter
    lateinit var listener: ReturnFenceListener
    /**
     * Resolved by Koin from the fragment's current scope on first access, which here is the
     * observe call in onCreate.
     */
    private val viewModel: FenceViewModel by currentScope.viewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.model.observe(this, Observer(::updateUI))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fenced_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.delete_title).text = resources.getString(R.string.add_animal_title_select_fenced)
        requireView().findViewById<RecyclerView>(R.id.delete_recyclerView).layoutManager = LinearLayoutManager(requireActivity())
        // Tapping a row hands that fence to the host and closes the dialog, so each opening yields
        // at most one selection.
        fencesAdapter = FencesAdapter(requireActivity()) { fence ->
            listener.selectedFence(fence)
            dismiss()
        }
        // Creating a fence is left to the host; the dialog only signals the request and closes.
        requireView().findViewById<Button>(R.id.add_fences).setOnClickListener {
            listener.openInsertFence()
            dismiss()
        }
        requireView().findViewById<RecyclerView>(R.id.delete_recyclerView).adapter = fencesAdapter
    }


    /**
     * Each UiModel maps to exactly one screen state, and the sealed class makes the when cover
     * both cases.
     */
    private fun updateUI(model: FenceViewModel.UiModel) {
        when (model) {
            is FenceViewModel.UiModel.ShowEmptyFences -> showEmpty()
            is FenceViewModel.UiModel.ShowFences -> showFences(model.fences)
        }
    }

    /**
     * In the empty state the add button is shown and the title is replaced by the empty-list
     * message, so the user has a way forward.
     */
    private fun showEmpty(){
        requireView().findViewById<Button>(R.id.add_fences).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.delete_title).text = resources.getString(R.string.fence_empty_list)
    }


    private fun showFences(fences: List<Fence>) {
        fencesAdapter.updateFences(fences)
    }

    // The hosting activity must implement ReturnFenceListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails at attach time with a message naming
        // the context, instead of failing later on a click.
        try {
            listener = context as ReturnFenceListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DeleteFenceDialog.ReturnFenceListener")

        }
    }

    companion object {
        fun newInstance(): FenceDialog {
            return FenceDialog()
        }
    }

}
