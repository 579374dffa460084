package com.welnovik.cowbook

import com.welnovik.cowbook.ui.findanimal.FindAnimalViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a fresh FindAnimalViewModel on each call. Scope and parameters are ignored.
 */
object FindAnimalViewModelFactory : Function2<Scope, DefinitionParameters, FindAnimalViewModel> {
	override fun invoke(_scope : Scope, _params : DefinitionParameters) : FindAnimalViewModel =
			FindAnimalViewModel()
}
