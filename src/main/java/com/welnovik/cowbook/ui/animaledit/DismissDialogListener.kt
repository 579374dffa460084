/*
 * Click listener that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.welnovik.cowbook.ui.animaledit

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
