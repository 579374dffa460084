/*
 * Builds a new FindMissingViewModel on each call from FindAnimalsMissingTag, FindAnimalsByLack and
 * the CoroutineDispatcher, all looked up in the scope. The definition parameters are never read.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.domain.FindAnimalsByLack
import com.welnovik.cowbook.domain.FindAnimalsMissingTag
import com.welnovik.cowbook.ui.findmissing.FindMissingViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FindMissingViewModelFactory : Function2<Scope, DefinitionParameters, FindMissingViewModel> {
	override fun invoke(scope : Scope, params : DefinitionParameters) : FindMissingViewModel =
			FindMissingViewModel(scope.get<FindAnimalsMissingTag>(), scope.get<FindAnimalsByLack>(), scope.get<CoroutineDispatcher>())
}
