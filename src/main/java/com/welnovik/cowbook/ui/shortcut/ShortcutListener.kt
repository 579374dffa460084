/*
 * Callback a ShortcutDialog host implements to reload the saved tags.
 */
package com.welnovik.cowbook.ui.shortcut

interface ShortcutListener {
    fun refreshEditTextWithCountryFirstTag()
}
