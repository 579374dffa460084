package com.welnovik.cowbook

import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.UpdateFenceInAnimalsSelected
import com.welnovik.cowbook.ui.changefence.ChangeFenceViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Expects one parameter, passed on as onlyYount. The other dependencies are unqualified
 * definitions from the scope.
 */
object ChangeFenceViewModelFactory : Function2<Scope, DefinitionParameters, ChangeFenceViewModel> {
  override fun invoke(p1: Scope, p2: DefinitionParameters): ChangeFenceViewModel =
          ChangeFenceViewModel(
                  onlyYount = p2.component1(),
                  getFences = p1.get<GetFences>(null, null),
                  updateFenceInAnimalsSelected = p1.get<UpdateFenceInAnimalsSelected>(null, null),
                  dispatcher = p1.get<CoroutineDispatcher>(null, null)
          )
}
