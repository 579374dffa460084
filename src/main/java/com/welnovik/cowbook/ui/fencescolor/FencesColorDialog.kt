/*
 * Lets the user pick a fence color in a dialog. The view model loads the existing fences, and each
 * result is merged with the color names into a busy or free list that the recycler shows. A tap on
 * a free color passes its index to the host activity and closes the dialog. The host must
 * implement the listener interface, which onAttach enforces. If every color is already taken, the
 * dialog closes and tells the host instead.
 */
package com.welnovik.cowbook.ui.fencescolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.welnovik.cowbook.R
import com.welnovik.cowbook.domain.entity.Fence

import kotlinx.android.synthetic.main.fenced_color.*

import org.koin.androidx.scope.currentScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class FencesColorDialog : DialogFragment() {

    private val viewModel: FencesColorViewModel by currentScope.viewModel(this)

    lateinit var listener: FencesColorDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading model here starts the first load, because its getter fetches whenever no value
        // has been set yet.
        viewModel.model.observe(this, Observer(::updateUI))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fenced_color, container, false)
    }

    private fun updateUI(model: FencesColorViewModel.UiModel) {
        when (model) {
            is FencesColorViewModel.UiModel.ShowFences -> callAdapter(mergeList(model.fences))
        }
    }

    /* Marks every color already used by a fence as busy; closes the dialog when all are taken. */
    private fun mergeList(fencedList: List<Fence>): ArrayList<FencesColor> {
        // Example: colors [a, b, c] with fences whose fencedId are 0 and 2 give [title0 busy, b
        // free, title2 busy] and taken = 2, so the dialog stays open. A fence whose fencedId falls
        // outside the color indices matches nothing and is not counted.
        val fenceBusyList = arrayListOf<FencesColor>()
        var taken = 0

        val colorNames = requireActivity().resources.getStringArray(R.array.color_array)
        colorNames.forEachIndexed { index, colorName ->
            fenceBusyList.add(FencesColor(colorName, false))
            fencedList.forEach { fenced ->
                if (fenced.fencedId == index) {
                    fenceBusyList[index] = FencesColor(fenced.title, true)
                    taken += 1
                }
            }
        }
        // When every color is taken, the list is still returned and bound after the dialog has
        // been dismissed.
        if (taken == fenceBusyList.size) fullFences()
        return fenceBusyList
    }

    private fun buildEmptyList(): ArrayList<FencesColor> {
        val fencesColor = arrayListOf<FencesColor>()
        requireActivity().resources.getStringArray(R.array.color_array).forEach {
            fencesColor.add(FencesColor(it, false))
        }
        return fencesColor
    }

    private fun callAdapter(fencesColor: ArrayList<FencesColor>) {
        fenced_color_recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        val adapter =
            FencesColorAdapter(fencesColor, requireActivity()) { colorIndex: Int ->
                clickFenced(colorIndex)
            }
        fenced_color_recyclerView.adapter = adapter
    }

    private fun clickFenced(colorIndex: Int) {
        // colorIndex is a position in color_array, because mergeList keeps the list aligned with
        // that array.
        listener.insertPosition(colorIndex)
        dismiss()
    }

    companion object {
        fun newInstance(): FencesColorDialog {
            return FencesColorDialog()
        }
    }

    interface FencesColorDialogListener {
        fun insertPosition(insertPositionFence: Int)
        fun fullFences()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // onAttach runs before onCreate, so listener is set before any load result or click
            // can use it.
            listener = activity as FencesColorDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement FencesColorDialogListener")
        }
    }

    private fun fullFences() {
        dismiss()
        listener.fullFences()
    }
}
