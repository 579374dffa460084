package com.welnovik.cowbook.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welnovik.cowbook.R

/**
 * Same layout as AnimalGetImageDialogFragment, but the work is delegated to imageManager,
 * which the caller sets after newInstance.
 */
class TakePictureDialogFragment : BottomSheetDialogFragment() {

    /**
     * Uses takeImageFromGallery and takeImageFromCamera functions of the GetImage Manager.
     */

    var imageManager : GetImageManager?  = null


    companion object {

        fun newInstance() = TakePictureDialogFragment()
    }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {


            val view = inflater.inflate(R.layout.gallery_take_picture, container, false)


            view.findViewById<ImageView>(R.id.img_take_picture).setOnClickListener {
                // If imageManager is null, a tap only dismisses the sheet and nothing is
                // launched.
                imageManager?.takeImageFromCamera()
                dismiss()
            }

            view.findViewById<ImageView>(R.id.img_open_gallery).setOnClickListener {
                imageManager?.takeImageFromGallery()
                dismiss()
            }

            return view
        }

}
