/*
 * Builds a new ChangeFenceViewModel each time Koin resolves it, combining the caller's single
 * parameter with dependencies looked up in the resolving scope.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.UpdateFenceInAnimalsSelected
import com.welnovik.cowbook.ui.changefence.ChangeFenceViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Expects one parameter, passed on as nurse. The other dependencies are unqualified
 * definitions from the scope.
 */
object ChangeFenceViewModelFactory : Function2<Scope, DefinitionParameters, ChangeFenceViewModel> {
  /**
   * The type read by component1 is inferred from the nurse parameter, so the caller must pass a
   * value of that type first.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): ChangeFenceViewModel =
          ChangeFenceViewModel(
                  nurse = params.component1(),
                  getFences = scope.get<GetFences>(),
                  updateFenceInAnimalsSelected = scope.get<UpdateFenceInAnimalsSelected>(),
                  uiDispatcher = scope.get<CoroutineDispatcher>()
          )
}
