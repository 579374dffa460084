package com.welnovik.cowbook

import com.welnovik.cowbook.domain.DeleteAnimalsSelected
import com.welnovik.cowbook.domain.FindAnimalsSelected
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.domain.SelectedAnimals
import com.welnovik.cowbook.ui.main.nursecalf.NurseCalfViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes no parameters. Every dependency is an unqualified definition from the scope, so each must
 * be registered or creation fails.
 */
object NurseCalfViewModelFactory : Function2<Scope, DefinitionParameters, NurseCalfViewModel> {
  /**
   * p2 is never read, so any parameters passed in are ignored.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): NurseCalfViewModel =
          NurseCalfViewModel(
                  deleteAnimalsSelected = p1.get<DeleteAnimalsSelected>(null, null),
                  findAnimalsSelected = p1.get<FindAnimalsSelected>(null, null),
                  selectedAnimal = p1.get<SelectedAnimal>(null, null),
                  selectedAnimals = p1.get<SelectedAnimals>(null, null),
                  dispatcher = p1.get<CoroutineDispatcher>(null, null)
          )
}
