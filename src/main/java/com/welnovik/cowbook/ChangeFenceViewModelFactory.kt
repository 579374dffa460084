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
  override fun invoke(p1: Scope, p2: DefinitionParameters): ChangeFenceViewModel =
          ChangeFenceViewModel(
                  nurse = p2.component1(),
                  getFences = p1.get<GetFences>(null, null),
                  updateFenceInAnimalsSelected = p1.get<UpdateFenceInAnimalsSelected>(null, null),
                  uiDispatcher = p1.get<CoroutineDispatcher>(null, null)
          )
}
