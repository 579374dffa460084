/*
 * Callback the host activity implements to refresh after a fence change.
 */
package com.welnovik.cowbook.ui.changefence

interface ChangeFenceListener {
    fun updateList()
}
