/*
 * Callback a host activity implements so the delete dialog can close it.
 */
package com.welnovik.cowbook.ui.deleteanimal

interface DeleteAnimalFinishActivityInterface {
    fun finishThisActivity()
}
