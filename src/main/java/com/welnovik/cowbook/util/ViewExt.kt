/*
 * Shows a Snackbar anchored at a view.
 */
package com.welnovik.cowbook.util

import android.view.View

import com.google.android.material.snackbar.Snackbar

fun View.showSnackBar(snackbarText: String, timeLength: Int) {
    Snackbar.make(this, snackbarText, timeLength).show()
}

/**
 * JvmName avoids a clash, because the extension compiles to the same static signature.
 */
@JvmName("showSnackBarOnView")
fun showSnackBar(view: View, snackbarText: String, timeLength: Int) {
    view.showSnackBar(snackbarText, timeLength)
}
