/*
 * Builds a NurseDetailViewModel on each call. FindCalfByMother, FindAnimalById, SelectedAnimal and
 * the dispatcher are resolved from the scope, but the first constructor argument comes from the
 * definition parameters.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.FindCalfByMother
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.ui.nursedetail.NurseDetailViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NurseDetailViewModelFactory : Function2<Scope, DefinitionParameters, NurseDetailViewModel> {
	/**
	 * The caller must supply a String as the first parameter; a missing or wrongly typed value
	 * makes the lookup fail.
	 */
	override fun invoke(scope : Scope, params : DefinitionParameters) : NurseDetailViewModel =
			NurseDetailViewModel(
					params.component1<String>(),
					scope.get<FindCalfByMother>(),
					scope.get<FindAnimalById>(),
					scope.get<SelectedAnimal>(),
					scope.get<CoroutineDispatcher>()
			)
}
