/*
 * Creates a MainViewModel on each call, taking its five domain dependencies and the
 * CoroutineDispatcher from the scope. The parameters argument is ignored, so callers pass nothing,
 * and resolution fails if any dependency is not registered.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.domain.FindAnimalsByFence
import com.welnovik.cowbook.domain.FindAnimalsByTwoDays
import com.welnovik.cowbook.domain.FindCalves
import com.welnovik.cowbook.domain.FindNurses
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainViewModelFactory : Function2<Scope,DefinitionParameters,MainViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) : MainViewModel =
        MainViewModel(scope.get<FindAnimalsByFence>(), scope.get<FindAnimalsByTwoDays>(), scope.get<FindCalves>(), scope.get<FindNurses>(), scope.get<GetFences>(), scope.get<CoroutineDispatcher>())
}
