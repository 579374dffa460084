package com.welnovik.cowbook

import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.ui.calfdetail.CalfDetailViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Expects one parameter, the animal id. The finder, the selected animal and the dispatcher come from
 * the scope as unqualified definitions.
 */
object CalfDetailViewModelFactory : Function2<Scope, DefinitionParameters, CalfDetailViewModel> {
  override fun invoke(scope: Scope, params: DefinitionParameters): CalfDetailViewModel =
          CalfDetailViewModel(
                  animalId = params.component1(),
                  findAnimalById = scope.get<FindAnimalById>(),
                  selectedAnimal = scope.get<SelectedAnimal>(),
                  uiDispatcher = scope.get<CoroutineDispatcher>()
          )
}
