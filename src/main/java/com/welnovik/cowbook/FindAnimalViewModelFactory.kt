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
	override fun invoke(_scope : Scope, _params : DefinitionParameters) : FindAnimalViewModel =
			FindAnimalViewModel(_params.component1<Boolean>(), _scope.get<FindAnimalByName>(), _scope.get<FindAnimalByTag>(), _scope.get<FindAnimalByShortTag>(), _scope.get<CoroutineDispatcher>())
}
