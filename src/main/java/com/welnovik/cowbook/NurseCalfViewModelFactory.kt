/*
 * Assembles a new NurseCalfViewModel on every call from DeleteAnimalsSelected,
 * FindAnimalsSelected, SelectedAnimal, SelectedAnimals and the CoroutineDispatcher, each looked up
 * in the scope. No definition parameter is used.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.domain.DeleteAnimalsSelected
import com.welnovik.cowbook.domain.FindAnimalsSelected
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.domain.SelectedAnimals
import com.welnovik.cowbook.ui.main.nursecalf.NurseCalfViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NurseCalfViewModelFactory : Function2<Scope, DefinitionParameters, NurseCalfViewModel> {
	/**
	 * Whether the selection objects are shared with other view models depends on how the scope
	 * registers them.
	 */
	override fun invoke(scope : Scope, params : DefinitionParameters) : NurseCalfViewModel =
			NurseCalfViewModel(
					scope.get<DeleteAnimalsSelected>(),
					scope.get<FindAnimalsSelected>(),
					scope.get<SelectedAnimal>(),
					scope.get<SelectedAnimals>(),
					scope.get<CoroutineDispatcher>()
			)
}
