/*
 * Adapts a plain function into an Observer that forwards each changed value, null included.
 */
package com.welnovik.cowbook.ui.animaledit

import androidx.lifecycle.Observer

internal class ChangeObserver<T> internal constructor(private val function: (T?) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        function(value)
    }
}
