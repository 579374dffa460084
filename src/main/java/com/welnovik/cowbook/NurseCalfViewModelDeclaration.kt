/*
 * Declares NurseCalfViewModelFactory as an unqualified Koin view model definition in the given
 * scope set.
 */
package com.welnovik.cowbook

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

object NurseCalfViewModelDeclaration : Function1<ScopeSet, Unit> {
  override fun invoke(scopeSet: ScopeSet) {
    scopeSet.viewModel(qualifier = null, definition = NurseCalfViewModelFactory)
  }
}
