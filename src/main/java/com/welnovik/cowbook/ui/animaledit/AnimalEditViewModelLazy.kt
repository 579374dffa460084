/*
 * Resolves an AnimalEditViewModel on each call by asking the Koin scope for a view model tied to
 * the given lifecycle owner, passing the optional qualifier and parameters through unchanged; as a
 * () -> AnimalEditViewModel it can serve as a lazy initializer.
 */
package com.welnovik.cowbook.ui.animaledit

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class AnimalEditViewModelLazy(
    private val scope: Scope,
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> AnimalEditViewModel {
    override fun invoke(): AnimalEditViewModel =
        scope.getViewModel(owner, AnimalEditViewModel::class, qualifier, parameters)
}
