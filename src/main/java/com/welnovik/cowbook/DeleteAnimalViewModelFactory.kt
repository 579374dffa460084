/*
 * Builds a DeleteAnimalViewModel from the animal id given at resolution, plus the delete use case
 * and dispatcher from the Koin scope.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.domain.DeleteAnimalById
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeleteAnimalViewModelFactory : Function2<Scope, DefinitionParameters, DeleteAnimalViewModel> {
  /**
   * Only the first parameter is read, and its type follows idAnimal.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): DeleteAnimalViewModel =
          DeleteAnimalViewModel(
                  idAnimal = params.component1(),
                  deleteAnimalById = scope.get<DeleteAnimalById>(),
                  uiDispatcher = scope.get<CoroutineDispatcher>()
          )
}
