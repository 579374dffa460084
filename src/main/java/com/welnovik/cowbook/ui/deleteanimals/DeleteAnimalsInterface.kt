/*
 * Callback the animal deletion dialog calls when the user confirms.
 */
package com.welnovik.cowbook.ui.deleteanimals

interface DeleteAnimalsInterface {
    fun deleteAnimalsSelected ()
}
