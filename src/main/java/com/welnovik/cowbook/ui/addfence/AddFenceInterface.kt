/*
 * Callback the host activity implements, called after a fence is saved.
 */
package com.welnovik.cowbook.ui.addfence

interface AddFenceInterface {
    fun getFencesFromAddFenceDialog()
}
