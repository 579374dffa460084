package com.welnovik.cowbook

import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.FindCalfByMother
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.ui.animaledit.AnimalEditViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs three positional parameters in this order: a Boolean, the animal id, then the mother tag.
 * Reordering them at the call site breaks the typed reads below.
 */
object AnimalEditViewModelFactory : Function2<Scope, DefinitionParameters, AnimalEditViewModel> {
  override fun invoke(scope: Scope, params: DefinitionParameters): AnimalEditViewModel {
    // The first parameter is a Boolean that is read but not passed on
    params.component1<Boolean>()
    // The use cases and the dispatcher are resolved from the scope by type alone, with no
    // qualifier and no parameters.
    return AnimalEditViewModel(
            animalId = params.component2(),
            motherTag = params.component3(),
            findAnimalById = scope.get<FindAnimalById>(),
            findByMother = scope.get<FindCalfByMother>(),
            saveAnimal = scope.get<SaveAnimal>(),
            getFences = scope.get<GetFences>(),
            uiDispatcher = scope.get<CoroutineDispatcher>()
    )
  }
}
