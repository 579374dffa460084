/*
 * A bottom sheet with a camera button and a gallery button. Unlike TakePictureDialogFragment, it
 * launches the requests itself instead of going through a GetImageManager. Both requests are
 * started on the hosting activity with GetImageManager's request codes, so the activity receives
 * the results and permission answers, not this fragment.
 */
package com.welnovik.cowbook.ui.gallery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welnovik.cowbook.R
import com.welnovik.cowbook.ui.gallery.GetImageManager.Companion.CAMERA_PERMISSION
import com.welnovik.cowbook.ui.gallery.GetImageManager.Companion.PICK_CAMERA_IMG
import com.welnovik.cowbook.ui.gallery.GetImageManager.Companion.PICK_GALLERY_IMG

class AnimalGetImageDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = AnimalGetImageDialogFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.gallery_take_picture, container, false)


        // Dismissing straight away loses nothing, because the result is delivered to the activity.
        view.findViewById<ImageView>(R.id.img_take_picture).setOnClickListener {
            takeImageFromCamera()
            dismiss()
        }

        view.findViewById<ImageView>(R.id.img_open_gallery).setOnClickListener {
            takeImageFromGallery()
            dismiss()
        }


        return view
    }


    private
    /**
     * If permission is denied, this only asks for it, and nothing retries the capture afterwards,
     * so the user has to tap again once it is granted.
     */
    fun takeImageFromCamera() {
        // permissions from AndroidManifest...
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // ask for permission and do nothing
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION
            )
        } else {
            //camera permissions granted
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The PICK_CAMERA_IMG code is the one GetImageManager.onActivityResult matches to read
            // the thumbnail from the "data" extra.
            requireActivity().startActivityForResult( intent, PICK_CAMERA_IMG)

        }

    }

    private
    fun takeImageFromGallery() {

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // Limits the picker to one document of an image type that can be opened as a stream, which
        // is the single Uri GetImageManager decodes for PICK_GALLERY_IMG.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        requireActivity().startActivityForResult(
            intent,
            PICK_GALLERY_IMG
        )

    }

}
