package com.welnovik.cowbook.ui.animaledit

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, i: Int) {
        dialog!!.dismiss()
    }
}
