package com.welnovik.cowbook

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

object AnimalEditViewModelDeclaration : Function1<ScopeSet, Unit> {
  override fun invoke(p1: ScopeSet) {
    // Registered with no qualifier, so it is obtained by type alone.
    p1.viewModel(qualifier = null, definition = AnimalEditViewModelFactory)
  }
}
