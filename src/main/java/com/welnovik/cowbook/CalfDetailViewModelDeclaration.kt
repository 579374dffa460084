/*
 * Declares CalfDetailViewModelFactory as an unqualified Koin view model definition in the given
 * scope set.
 */
package com.welnovik.cowbook

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

object CalfDetailViewModelDeclaration : Function1<ScopeSet, Unit> {
  override fun invoke(scopeSet: ScopeSet) {
    scopeSet.viewModel(qualifier = null, definition = CalfDetailViewModelFactory)
  }
}
