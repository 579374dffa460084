/*
 * Registers FindAnimalViewModel as a view-model definition in the ScopeSet it is invoked with.
 * FindAnimalViewModelFactory builds each instance, and because the kind is Factory, every request
 * gets a new one.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.ui.findanimal.FindAnimalViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.ScopeSet

object FindAnimalViewModelDefinition : Function1<ScopeSet, Unit> {
	override fun invoke(scopeSet : ScopeSet) {
		val definition = BeanDefinition<FindAnimalViewModel>(null, scopeSet.qualifier, FindAnimalViewModel::class)
		definition.definition = FindAnimalViewModelFactory
		definition.kind = Kind.Factory
		scopeSet.declareDefinition(definition, Options(false, false))
		definition.setIsViewModel()
		// If an equal definition is already in this scope set, the registration throws
		// DefinitionOverrideException instead of replacing the first entry.
		if (scopeSet.definitions.contains(definition)) {
			throw DefinitionOverrideException("Can't add definition $definition for scope ${scopeSet.qualifier} as it already exists")
		}
		scopeSet.definitions.add(definition)
	}
}
