/*
 * Callback the fence deletion dialog calls once a fence has been deleted.
 */
package com.welnovik.cowbook.ui.deletefence

interface DeleteFenceInterface {
    fun refreshFenceListAfterDeleteFence()
}
