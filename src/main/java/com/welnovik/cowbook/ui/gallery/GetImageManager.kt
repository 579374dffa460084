package com.welnovik.cowbook.ui.gallery

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore
import android.util.Base64
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welnovik.cowbook.App
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The activity must forward its onActivityResult here, or onPictureReady never fires.
 */
class GetImageManager(val activity: Activity) {

    /**
     * Gets image picture to provide it to the fragment.. or viewModel calling this GetImageManager
     * Set the lambda in the caller class or init
     * Then it is displayed in the same fragment or VM, where sits the GetImageManager
     *
     * Before save bitmap into preferences, there are two functions that do that:
     * onActivityResult:
     *  calling saveBitmap(imageBitmap) and prefs.image = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
     *  and imageBitmap gets the image with onPictureReady
     *
     */

    var onPictureReady: ((Bitmap) -> Unit)? = null


    private
    inline
    val contentResolver: ContentResolver
        get() = activity.contentResolver


    /**
     * If permission is denied, only the request with CAMERA_PERMISSION is made. The caller has to
     * try again once it is granted.
     */
    fun takeImageFromCamera() {

        // permissions from AndroidManifest...
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // ask for permission and do nothing
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
        } else {
            //camera permissions granted
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            activity.startActivityForResult(intent, PICK_CAMERA_IMG)

        }

    }

    fun takeImageFromGallery() {

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        activity.startActivityForResult(intent, PICK_GALLERY_IMG)

    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled or failed results are ignored, and onPictureReady is not called.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_CAMERA_IMG) {
                try {
                    // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns a small thumbnail in the
                    // "data" extra; an answer without one is ignored.
                    val imageBitmap = data?.extras?.get("data") as? Bitmap ?: return
                    // The image is saved before the callback runs, so prefs already hold it when
                    // onPictureReady fires.
                    saveBitmap(imageBitmap)
                    onPictureReady?.invoke(imageBitmap)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

            } else if (requestCode == PICK_GALLERY_IMG) {
                try {
                    val imageUri = data?.data as Uri
                    // ImageDecoder is available from API 28 (P). Older versions fall back to
                    // MediaStore.getBitmap.
                    val imageBitmap =
                        if (SDK_INT >= Build.VERSION_CODES.P) ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageUri))
                        else MediaStore.Images.Media.getBitmap(contentResolver, imageUri)

                    saveBitmap(imageBitmap)
                    onPictureReady?.invoke(imageBitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

    }


    private fun saveBitmap(imageBitmap: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 100 keeps the most detail JPEG allows, but the result is still lossy and can be
        // large.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, /*quality*/ 100, byteArrayOutputStream)
        // Base64.DEFAULT inserts line breaks. retrieveBitmap decodes with the same flag, which
        // accepts them.
        App.prefs!!.image = Base64.encodeToString(byteArrayOutputStream.toByteArray(), /*flags*/
            Base64.DEFAULT
        )

    }


    fun retrieveBitmap() : Bitmap? {


        val strBase64 =App.prefs!!.image
            // Get the "base64," string index
        val base64Index = strBase64?.indexOf(",")
        // Text written by saveBitmap has no comma, so indexOf returns -1 and substring(0) keeps
        // the whole string. A prefix such as "data:image/jpeg;base64," would be dropped.
        val base64 = strBase64?.substring(base64Index!! + 1)
        // Decode into a Bitmap now
        val bytes =Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, /*offset*/0, bytes.size)

    }


    companion object {
        /**
         * These codes share the activity's request-code space and must stay distinct from each
         * other and from the activity's own codes.
         */
        const val PICK_CAMERA_IMG = 0
        const val PICK_GALLERY_IMG = 1
        const val CAMERA_PERMISSION = 2
    }
}
