/*
 * Shows a form for naming a new fence and picking its color, then hands a valid entry to
 * AddFenceViewModel to save. A color popup opens as soon as the view exists, and again when either
 * color label is tapped. insertPosition records the chosen index, shows its image and swaps the
 * two labels. Accept saves only when a title is entered and the change label is visible. When the
 * view model emits DismissDialog, the dialog notifies the host activity it took in onAttach and
 * then closes.
 */
package com.welnovik.cowbook.ui.addfence

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.welnovik.cowbook.R
import com.welnovik.cowbook.ui.fencescolor.FencesColorDialog

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddFenceDialog : DialogFragment() {

    private lateinit var listener: AddFenceInterface
    private val viewModel by viewModel<AddFenceViewModel>()
    /**
     * Index into random_imgs. It stays 0 until insertPosition runs, so the save check reads label
     * visibility instead of this value.
     */
    private var colorSelected = 0
    private lateinit var colorImage: ImageView

    companion object {
        fun newInstance(): AddFenceDialog {
            return AddFenceDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the owner, so updates are tied to the dialog's lifecycle rather
        // than to its view's.
        viewModel.model.observe(this, Observer(::updateUI))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fenced_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showColorPopup(view.findViewById(R.id.add_fenced_color))
        val acceptButton = view.findViewById<Button>(R.id.add_fenced_accept)
        acceptButton.text = getString(R.string.add_fence_accept)
        view.findViewById<TextView>(R.id.add_fenced_color_text).setOnClickListener {
            showColorPopup(view.findViewById(R.id.add_fenced_color))
        }
        view.findViewById<TextView>(R.id.add_fenced_color_change).setOnClickListener {
            showColorPopup(view.findViewById(R.id.add_fenced_color))
        }
        view.findViewById<Button>(R.id.add_fenced_accept).setOnClickListener {
            if (view.findViewById<EditText>(R.id.add_fenced_editText).text.toString().isEmpty()) {
                view.findViewById<EditText>(R.id.add_fenced_editText).error = getString(R.string.error_empty_title)
            } else {
                // The "change color" label is only shown once a color has been picked
                if(view.findViewById<TextView>(R.id.add_fenced_color_change).visibility == View.VISIBLE) {
                    viewModel.saveFence(view.findViewById<EditText>(R.id.add_fenced_editText).text.toString(), colorSelected)
                } else {
                    view.findViewById<TextView>(R.id.add_fenced_color_text).error = getString(R.string.error_empty_color)
                }
            }
        }
        view.findViewById<Button>(R.id.add_fenced_cancel).setOnClickListener {
            this.dismiss()
        }
    }

    private fun updateUI(model: AddFenceViewModel.UiModel) {
        when (model) {
            is AddFenceViewModel.UiModel.DismissDialog -> {
                listener.getFencesFromAddFenceDialog()
                this.dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement AddFenceInterface. A failed cast is thrown again
            // with a message that names the context.
            listener = context as AddFenceInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement AddFenceInterface")
        }
    }

    /**
     * This method is public and reads colorImage, so showColorPopup must have run first or the
     * lateinit access throws.
     */
    fun insertPosition(colorIndex: Int) {
        this.colorSelected = colorIndex
        // colorIndex must be a valid position in random_imgs, otherwise getResourceId falls back
        // to -1. The TypedArray is recycled once the id is read.
        val images = resources.obtainTypedArray(R.array.random_imgs)
        colorImage.setImageResource(images.getResourceId(colorIndex, -1))
        images.recycle()
        // The view!! calls fail if this runs after the view is destroyed.
        view!!.findViewById<TextView>(R.id.add_fenced_color_text).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.add_fenced_color_change).visibility = View.VISIBLE
    }

    private fun showColorPopup(imageView: ImageView) {
        // Stored so that insertPosition can later show the chosen color in this image.
        colorImage = imageView
        val colorDialog = FencesColorDialog.newInstance()
        colorDialog.show(requireActivity().supportFragmentManager, "FencesColorDialog")
    }
}
