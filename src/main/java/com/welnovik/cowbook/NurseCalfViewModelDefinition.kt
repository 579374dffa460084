/*
 * Registers NurseCalfViewModel in the ScopeSet it receives, with NurseCalfViewModelFactory as the
 * builder and Kind.Factory, so no instance is kept between requests.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.ui.main.nursecalf.NurseCalfViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.ScopeSet

object NurseCalfViewModelDefinition : Function1<ScopeSet, Unit> {
	override fun invoke(scopeSet : ScopeSet) {
		val definition = BeanDefinition<NurseCalfViewModel>(null, scopeSet.qualifier, NurseCalfViewModel::class)
		definition.definition = NurseCalfViewModelFactory
		definition.kind = Kind.Factory
		scopeSet.declareDefinition(definition, Options(false, false))
		// The view-model flag is set after declareDefinition and before the duplicate check and
		// add, so the entry already carries it when it enters the set.
		definition.setIsViewModel()
		if (scopeSet.definitions.contains(definition)) {
			throw DefinitionOverrideException("Can't add definition $definition for scope ${scopeSet.qualifier} as it already exists")
		}
		scopeSet.definitions.add(definition)
	}
}
