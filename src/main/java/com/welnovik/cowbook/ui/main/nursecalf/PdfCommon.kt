/*
 * Helpers for PDF export and display. getFile builds a file path in the app's external files
 * folder and creates the folder if needed. viewPDF shares a file through a FileProvider URI so an
 * outside app can open it. isPermissionGrantedForStorage checks the storage write permission and
 * asks for it when it is missing. gender turns a localized gender label into its short form.
 */
package com.welnovik.cowbook.ui.main.nursecalf

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.welnovik.cowbook.R
import java.io.File

//helper functions for pdf exports
fun viewPDF(file: File, activity: Activity) {
    val context: Context = activity
    // The authority must match a FileProvider declared in the manifest and the file must lie in a
    // path that provider shares, or getUriForFile throws IllegalArgumentException.
    val uri =
        FileProvider.getUriForFile(
            context,
            "com.welnovik.cowbook.provider",
            file
        )
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, "application/pdf")
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    // Grants the viewer app temporary read access to the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // If no installed app handles application/pdf, a short error toast replaces the crash.
        Toast.makeText(context, activity.getString(R.string.error), Toast.LENGTH_SHORT).show()
    }
}

fun getFile(name: String, activity: Activity): File {
    val file = File(
        activity.getExternalFilesDir("/" + activity.getString(R.string.app_name))
        , ""
    )
    if (!file.exists()) file.mkdirs()
    return File(file, name)
}

@RequiresApi(Build.VERSION_CODES.M)
fun isPermissionGrantedForStorage(activity: Activity): Boolean {
    var permissionGranted = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionGranted = false
            // Returns false right away; the user's answer arrives later through the activity's
            // permission callback with request code 1.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }
    return permissionGranted
}

/**
 * The male label maps to gender_m and the female label to gender_f; any other text gives an empty
 * string.
 */
fun gender(gender: String, activity: Activity): String {
    return if (gender == activity.getString(R.string.gender_male)) {
        activity.getString(R.string.gender_m)
    } else if (gender == activity.getString(R.string.gender_female)) {
        activity.getString(R.string.gender_f)
    } else {
        ""
    }
}
