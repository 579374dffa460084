/*
 * Callbacks that a SaveAnimalDialog host implements to receive the button choice.
 */
package com.welnovik.cowbook.ui.saveanimal

interface SaveAnimalFinishActivityInterface {
    fun saveAndFinishThisActivity()
    fun finishedActivity()
}
