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
  override fun invoke(p1: Scope, p2: DefinitionParameters): CalfDetailViewModel =
          CalfDetailViewModel(
                  animalId = p2.component1(),
                  findAnimalById = p1.get<FindAnimalById>(null, null),
                  selectedAnimal = p1.get<SelectedAnimal>(null, null),
                  uiDispatcher = p1.get<CoroutineDispatcher>(null, null)
          )
}
