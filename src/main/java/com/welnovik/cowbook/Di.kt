/*
 * Builds the app's object graph with Koin: one shared database feeds Room-backed local sources,
 * which the repository combines with a server source, and each use case and view model receives
 * its dependencies by type. Resolution only works after initDI has started Koin, so that call must
 * come before any injection.
 */
package com.welnovik.cowbook

import android.app.Application
import com.welnovik.cowbook.data.source.Repository
import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.data.source.local.LocalDataSource
import com.welnovik.cowbook.data.source.local.RoomDataSource
import com.welnovik.cowbook.data.source.local.ToDoDatabase
import com.welnovik.cowbook.data.source.remote.RemoteDataSource
import com.welnovik.cowbook.data.source.remote.ServerDataSource
import com.welnovik.cowbook.domain.DeleteAnimalsSelected
import com.welnovik.cowbook.domain.DeleteFenceById
import com.welnovik.cowbook.domain.FindAnimalById
import com.welnovik.cowbook.domain.FindAnimalByName
import com.welnovik.cowbook.domain.FindAnimalByShortTag
import com.welnovik.cowbook.domain.FindAnimalByTag
import com.welnovik.cowbook.domain.FindAnimalsByFence
import com.welnovik.cowbook.domain.FindAnimalsByLack
import com.welnovik.cowbook.domain.FindAnimalsByTwoDays
import com.welnovik.cowbook.domain.FindAnimalsMissingTag
import com.welnovik.cowbook.domain.FindAnimalsSelected
import com.welnovik.cowbook.domain.FindCalfByMother
import com.welnovik.cowbook.domain.FindCalves
import com.welnovik.cowbook.domain.FindNurses
import com.welnovik.cowbook.domain.GetFences
import com.welnovik.cowbook.domain.SaveAnimal
import com.welnovik.cowbook.domain.SaveFence
import com.welnovik.cowbook.domain.SelectedAnimal
import com.welnovik.cowbook.domain.SelectedAnimals
import com.welnovik.cowbook.domain.UpdateFenceInAnimalsSelected
import com.welnovik.cowbook.ui.addfence.AddFenceViewModel
import com.welnovik.cowbook.ui.findanimal.FindAnimalViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The database is a single, so every data source shares one instance. Its get() resolves the
 * Android Context that initDI registers through androidContext.
 */
private val appModule = module {
    single { ToDoDatabase.getInstance(get()) }
    // Factories build a new source wrapper on each request, but every wrapper holds the same
    // database single.
    factory<LocalDataSource> {
        RoomDataSource(get())
    }
    factory<RemoteDataSource> {
        ServerDataSource()
    }
    // Anything that asks for a CoroutineDispatcher without a qualifier gets the main dispatcher.
    single<CoroutineDispatcher> { Dispatchers.Main }
}

/**
 * Each request builds a new Repository. Its two get() calls resolve LocalDataSource and
 * RemoteDataSource by type, so appModule must be loaded in the same Koin start.
 */
val dataModule = module {
    factory<RepositoryInterface> {
        Repository(
            localDataSource = get(),
            remoteDataSource = get()
        )
    }
}

/**
 * Every use case is a factory whose get() resolves RepositoryInterface, so each one gets its own
 * repository over the shared database.
 */
val useCasesModule = module {
    factory { SaveFence(get()) }
    factory { FindAnimalByName(get()) }
    factory { FindAnimalByTag(get()) }
    factory { FindAnimalByShortTag(get()) }
    // The definition is passed as a ready value instead of an inline lambda, so it must have the
    // shape of a Koin definition.
    factory(definition = DeleteAnimalByIdFactory)
    factory { DeleteAnimalsSelected(get()) }
    factory { DeleteFenceById(get()) }
    factory { FindAnimalById(get()) }
    factory { FindAnimalsByFence(get()) }
    factory { FindAnimalsByLack(get()) }
    factory { FindAnimalsByTwoDays(get()) }
    factory { FindAnimalsMissingTag(get()) }
    factory { FindAnimalsSelected(get()) }
    factory { FindCalfByMother(get()) }
    factory { FindCalves(get()) }
    factory { FindNurses(get()) }
    factory { GetFences(get()) }
    factory { SaveAnimal(get()) }
    factory { SelectedAnimal(get()) }
    factory { SelectedAnimals(get()) }
    factory { UpdateFenceInAnimalsSelected(get()) }
}

private val scopesModule = module {
    // AddFenceDialog and the two tabs ask the root for their view models.
    viewModel { AddFenceViewModel(get(), get()) }
    viewModel(definition = NurseCalfViewModelFactory)
    // This view model resolves only through a scope opened with this qualifier name.
    scope(named("FindAnimal")) {
        // The flag is passed in as the first definition parameter
        viewModel { (flag: Boolean) ->
            FindAnimalViewModel(flag, get(), get(), get(), get())
        }
    }
}

/**
 * Koin allows only one start per process, so a second call throws.
 */
fun Application.initDI() {
    startKoin {
        androidLogger()
        androidContext(this@initDI)
        // All listed modules are loaded together, so a dependency declared in one module can be
        // resolved by definitions in another.
        modules(
            listOf(
                appModule, dataModule, useCasesModule, scopesModule, module(moduleDeclaration = ScopesModule)
            )
        )
    }
}
