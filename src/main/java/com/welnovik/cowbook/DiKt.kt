@file:JvmName("DiKt")

package com.welnovik.cowbook

import android.app.Application
import com.welnovik.cowbook.data.source.Repository
import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.data.source.local.LocalDataSource
import com.welnovik.cowbook.data.source.local.RoomDataSource
import com.welnovik.cowbook.data.source.local.ToDoDatabase
import com.welnovik.cowbook.data.source.remote.RemoteDataSource
import com.welnovik.cowbook.data.source.remote.ServerDataSource
import com.welnovik.cowbook.domain.FindAnimalByName
import com.welnovik.cowbook.domain.FindAnimalByShortTag
import com.welnovik.cowbook.domain.FindAnimalByTag
import com.welnovik.cowbook.domain.SaveFence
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

private val appModule = module {
    // One database instance for the process; get() resolves the Application context registered by
    // androidContext in initDI.
    single { ToDoDatabase.getInstance(get()) }
    // factory builds a new RoomDataSource per injection, but each one shares the single database
    // above.
    factory<LocalDataSource> {
        RoomDataSource(get())
    }
    factory<RemoteDataSource> {
        ServerDataSource()
    }
    // Every CoroutineDispatcher request receives the main dispatcher.
    single<CoroutineDispatcher> { Dispatchers.Main }
}

val dataModule = module {
    factory<RepositoryInterface> {
        Repository(
            localDataSource = get(),
            remoteDataSource = get()
        )
    }
}

val useCasesModule = module {
    factory { SaveFence(get()) }
    factory { FindAnimalByName(get()) }
    factory { FindAnimalByTag(get()) }
    factory { FindAnimalByShortTag(get()) }
}

private val scopesModule = module {
    // These view models resolve only through a scope opened with this qualifier name.
    scope(named("AddFence")) {
        viewModel { AddFenceViewModel(get(), get()) }
    }
    scope(named("FindAnimal")) {
        // The flag is passed in as the first definition parameter
        viewModel { (flag: Boolean) ->
            FindAnimalViewModel(flag, get(), get(), get(), get())
        }
    }
}

fun Application.initDI() {
    // startKoin may run once per process; a second call throws.
    startKoin {
        androidLogger()
        androidContext(this@initDI)
        // List order does not matter; dependencies are looked up when get() runs.
        modules(
            listOf(
                appModule, dataModule, useCasesModule, scopesModule
            )
        )
    }
}
