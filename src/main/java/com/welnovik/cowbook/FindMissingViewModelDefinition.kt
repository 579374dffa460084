/*
 * Adds FindMissingViewModel to the ScopeSet passed in as a view-model definition. Instances come
 * from FindMissingViewModelFactory, and since the kind is Factory, each request gets a new object.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.ui.findmissing.FindMissingViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.ScopeSet

object FindMissingViewModelDefinition : Function1<ScopeSet, Unit> {
	override fun invoke(scopeSet : ScopeSet) {
		val definition = BeanDefinition<FindMissingViewModel>(null, scopeSet.qualifier, FindMissingViewModel::class)
		definition.definition = FindMissingViewModelFactory
		definition.kind = Kind.Factory
		// Both Options flags are false, so the definition is not created eagerly at start and may
		// not override an existing one.
		scopeSet.declareDefinition(definition, Options(false, false))
		definition.setIsViewModel()
		if (scopeSet.definitions.contains(definition)) {
			throw DefinitionOverrideException("Can't add definition $definition for scope ${scopeSet.qualifier} as it already exists")
		}
		scopeSet.definitions.add(definition)
	}
}
