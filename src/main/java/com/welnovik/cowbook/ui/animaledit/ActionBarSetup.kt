/*
 * Turns on the home icon and its up-arrow navigation for a given action bar.
 */
package com.welnovik.cowbook.ui.animaledit

import androidx.appcompat.app.ActionBar

internal object ActionBarSetup : (@JvmSuppressWildcards ActionBar) -> Unit {
    override fun invoke(ab: ActionBar) {
        ab.setDisplayShowHomeEnabled(true)
        ab.setDisplayHomeAsUpEnabled(true)
    }
}
