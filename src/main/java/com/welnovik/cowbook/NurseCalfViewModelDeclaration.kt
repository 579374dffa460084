package com.welnovik.cowbook

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeSet

object NurseCalfViewModelDeclaration : Function1<ScopeSet, Unit> {
  override fun invoke(p1: ScopeSet) {
    // Registered as a view model with no qualifier, so it is looked up by type.
    p1.viewModel(qualifier = null, definition = NurseCalfViewModelFactory)
  }
}
