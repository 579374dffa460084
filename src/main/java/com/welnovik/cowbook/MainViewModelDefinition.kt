/*
 * Declares MainViewModel in the given ScopeSet as a Factory-kind definition backed by
 * MainViewModelFactory, then flags it as a view model before it is added to the set.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.ui.main.MainViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.error.DefinitionOverrideException
import org.koin.dsl.ScopeSet

object MainViewModelDefinition : Function1<ScopeSet,Unit> {
    override fun invoke(scopeSet: ScopeSet) {
        val definition = BeanDefinition<MainViewModel>(null, scopeSet.qualifier, MainViewModel::class)
        definition.definition = MainViewModelFactory
        definition.kind = Kind.Factory
        scopeSet.declareDefinition(definition, Options(false, false))
        definition.setIsViewModel()
        // The duplicate check runs before the add, so registering this twice on one scope set
        // throws DefinitionOverrideException and leaves the first entry in place.
        if (scopeSet.definitions.contains(definition)) {
            throw DefinitionOverrideException("Can't add definition $definition for scope ${scopeSet.qualifier} as it already exists")
        }
        scopeSet.definitions.add(definition)
    }
}
