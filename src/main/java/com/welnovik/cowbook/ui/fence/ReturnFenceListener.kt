/*
 * Callbacks through which the fence dialog hands the user's choice back to its host.
 */
package com.welnovik.cowbook.ui.fence

import com.welnovik.cowbook.domain.entity.Fence

interface ReturnFenceListener {
    fun openInsertFence()
    fun selectedFence(fence: Fence)
}
