package com.welnovik.cowbook.util

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the activity for one runtime permission. The callback gets true at once when the permission
 * is already granted; otherwise the permission is requested and the callback gets the user's
 * answer when it comes back.
 */
class PermissionRequester(private val activity: Activity, private val permission: String) {

    fun request(onResult: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onResult(true)
        } else {
            val fragment = PermissionFragment()
            fragment.permission = permission
            fragment.onResult = onResult
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(fragment, PermissionFragment.TAG)
                .commit()
        }
    }

    /**
     * A fragment without a view, so that the activity hands the request's result back to it.
     */
    class PermissionFragment : Fragment() {

        var permission = ""
        var onResult: ((Boolean) -> Unit)? = null

        companion object {
            const val TAG = "PermissionRequester"
            private const val REQUEST_CODE = 1
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(arrayOf(permission), REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            onResult?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            requireFragmentManager().beginTransaction().remove(this).commit()
        }
    }
}
