package com.welnovik.cowbook

import com.welnovik.cowbook.domain.FindAnimalByName
import com.welnovik.cowbook.domain.FindAnimalByShortTag
import com.welnovik.cowbook.domain.FindAnimalByTag
import com.welnovik.cowbook.ui.findanimal.FindAnimalViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a fresh FindAnimalViewModel on each call. The nurse flag is the first parameter; the
 * other dependencies come from the scope.
 */
object FindAnimalViewModelFactory : Function2<Scope, DefinitionParameters, FindAnimalViewModel> {
	override fun invoke(scope : Scope, params : DefinitionParameters) : FindAnimalViewModel =
			FindAnimalViewModel(params.component1<Boolean>(), scope.get<FindAnimalByName>(), scope.get<FindAnimalByTag>(), scope.get<FindAnimalByShortTag>(), scope.get<CoroutineDispatcher>())
}
