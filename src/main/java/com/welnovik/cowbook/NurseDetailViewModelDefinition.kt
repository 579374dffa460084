/*
 * Sets up NurseDetailViewModel as a view-model definition in the given ScopeSet. Because the kind
 * is Factory, each request runs NurseDetailViewModelFactory anew.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.ui.nursedetail.NurseDetailViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.ScopeSet

object NurseDetailViewModelDefinition : Function1<ScopeSet, Unit> {
	override fun invoke(scopeSet : ScopeSet) {
		val definition = BeanDefinition<NurseDetailViewModel>(null, scopeSet.qualifier, NurseDetailViewModel::class)
		definition.definition = NurseDetailViewModelFactory
		definition.kind = Kind.Factory
		scopeSet.declareDefinition(definition, Options(false, false))
		definition.setIsViewModel()
		// An equal definition already in the set causes a DefinitionOverrideException here, so
		// each scope set can hold this view model only once.
		if (scopeSet.definitions.contains(definition)) {
			throw DefinitionOverrideException("Can't add definition $definition for scope ${scopeSet.qualifier} as it already exists")
		}
		scopeSet.definitions.add(definition)
	}
}
