/*
 * Lists fences and, when one is tapped, asks the view model to update with that fence id. The view
 * model comes from the Koin scope, built with the nurse flag from the arguments, and its UiModel
 * stream drives the dialog. GetFences fills the adapter, UpdateFence tells the host activity to
 * refresh and closes the dialog, and EmptyList closes it and shows a snackbar. The host activity
 * must implement ChangeFenceListener, and the dialog must be built through newInstance so the
 * nurse argument exists.
 */
package com.welnovik.cowbook.ui.changefence

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Fence
import com.welnovik.cowbook.util.showSnackBar

import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChangeFenceDialog : DialogFragment() {
    lateinit var adapter: ChangeFenceAdapter
    private lateinit var listener: ChangeFenceListener

    private var nurse:Boolean? = null

    /**
     * Uses arguments!!, so creating the dialog without newInstance throws as soon as onCreate
     * first touches the view model.
     */
    private val viewModel: ChangeFenceViewModel by currentScope.viewModel(this) { parametersOf(arguments!!.getBoolean(EXT_NURSE)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            nurse = it.getBoolean(EXT_NURSE)
        }
        // The fragment is the lifecycle owner, so updates arrive only once it is at least started,
        // which comes after onViewCreated has set adapter.
        viewModel.model.observe(this, Observer { updateUI(it) })

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fenced_color, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleTextView: TextView = requireView().findViewById(R.id.fenced_color_title)
        titleTextView.text = getString(R.string.add_animal_title_select_fenced)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.fenced_color_recyclerView)

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireActivity())
            // The fence name is ignored and only the id goes to the view model; its reply comes
            // back through model.
            adapter = ChangeFenceAdapter(requireActivity()) { fencedId: Int, _: String ->
                viewModel.update(fencedId)
            }
                .also { this@ChangeFenceDialog.adapter = it }
        }
    }

    companion object {
        const val EXT_NURSE="nurse"

        fun newInstance(nurse:Boolean) =
            ChangeFenceDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(EXT_NURSE,nurse)
                }
            }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails for hosts that do not implement ChangeFenceListener, and the
            // exception is rethrown with a message naming the activity.
            listener = requireActivity() as ChangeFenceListener
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().toString() + " must implement ChangeFenceListener")
        }
    }


    private fun updateUI(model: ChangeFenceViewModel.UiModel) {
        when (model) {
            is ChangeFenceViewModel.UiModel.UpdateFence -> finishDialog()
            is ChangeFenceViewModel.UiModel.GetFences -> showFences(model.fenceList)
            is ChangeFenceViewModel.UiModel.EmptyList -> emptyList()
        }
    }

    private fun finishDialog() {
        // The host refreshes its own list before the dialog goes away.
        listener.updateList()
        dismiss()
    }

    private fun emptyList() {
        // Dismisses first, then shows the message on the activity's drawer_layout.
        dismiss()
        requireActivity().findViewById<DrawerLayout>(R.id.drawer_layout)
            .showSnackBar(getString(R.string.fence_empty_list), Snackbar.LENGTH_LONG)
    }

    private fun showFences(fencesList: List<Fence>) {
        adapter.fencedList = fencesList
        adapter.notifyDataSetChanged()
    }

}
