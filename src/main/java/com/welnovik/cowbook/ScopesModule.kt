/*
 * Registers, on a Koin module supplied by the caller, one scope per screen class and the view
 * models each screen can resolve. Each scope block does one of three things: it declares a view
 * model inline with viewModel {}, passes its DSL receiver on to a separate declaration function,
 * or stays empty. Inline view models get their dependencies through get(), which matches by
 * constructor parameter type, so those types must be declared elsewhere in the graph. The one
 * viewModel outside any scope block sits at module level, not inside a screen scope.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.ui.addfence.AddFenceDialog
import com.welnovik.cowbook.ui.animaledit.AnimalEditActivity
import com.welnovik.cowbook.ui.calfdetail.CalfDetailActivity
import com.welnovik.cowbook.ui.changefence.ChangeFenceDialog
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalDialog
import com.welnovik.cowbook.ui.deleteanimal.DeleteAnimalViewModel
import com.welnovik.cowbook.ui.deletefence.DeleteFenceDialog
import com.welnovik.cowbook.ui.deletefence.DeleteFenceViewModel
import com.welnovik.cowbook.ui.fence.FenceDialog
import com.welnovik.cowbook.ui.fence.FenceViewModel
import com.welnovik.cowbook.ui.fencescolor.FencesColorDialog
import com.welnovik.cowbook.ui.fencescolor.FencesColorViewModel
import com.welnovik.cowbook.ui.findanimal.FindAnimalDialog
import com.welnovik.cowbook.ui.findmissing.FindMissingDialog
import com.welnovik.cowbook.ui.main.MainActivity
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment
import com.welnovik.cowbook.ui.nursedetail.NurseDetailActivity

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// One scope per screen, keyed by the screen's class.
object ScopesModule : Function1<Module, Unit> {

    /**
     * Takes the module as a parameter, so these declarations join whatever module the caller
     * builds instead of creating a module of their own.
     */
    override fun invoke(module: Module) {
        module.apply {
            // No definitions here: the qualifier exists, but every lookup from this dialog's scope
            // has to fall through to definitions outside it.
            scope(TypeQualifier(AddFenceDialog::class)) {
            }
            scope(TypeQualifier(AnimalEditActivity::class)) {
                // Receives this scope's DSL receiver, so what it registers belongs to the
                // AnimalEditActivity scope; the screens below follow the same pattern.
                AnimalEditViewModelDeclaration(this)
            }
            scope(TypeQualifier(CalfDetailActivity::class)) {
                CalfDetailViewModelDeclaration(this)
            }
            scope(TypeQualifier(CalfFragment::class)) {
            }
            scope(TypeQualifier(ChangeFenceDialog::class)) {
                ChangeFenceViewModelDeclaration(this)
            }
            scope(TypeQualifier(DeleteAnimalDialog::class)) {
                // Declared inside this dialog's scope, so it resolves only from a scope created
                // for DeleteAnimalDialog. The animal id is the definition parameter; both get() calls
                // are resolved by constructor parameter type.
                viewModel { (idAnimal: String) -> DeleteAnimalViewModel(idAnimal, get(), get()) }
            }
            scope(TypeQualifier(DeleteFenceDialog::class)) {
            }
            // DeleteFenceDialog asks the root for its view model.
            viewModel { DeleteFenceViewModel(get(), get()) }
            scope(TypeQualifier(FenceDialog::class)) {
                // Unlike DeleteAnimalViewModel above, this view model takes no definition
                // parameter; both dependencies come from get() by type.
                viewModel { FenceViewModel(get(), get()) }
            }
            scope(TypeQualifier(FencesColorDialog::class)) {
                viewModel { FencesColorViewModel(get(), get()) }
            }
            scope(TypeQualifier(FindAnimalDialog::class)) {
                FindAnimalViewModelDefinition(this)
            }
            scope(TypeQualifier(FindMissingDialog::class)) {
                FindMissingViewModelDefinition(this)
            }
            scope(TypeQualifier(MainActivity::class)) {
                MainViewModelDefinition(this)
            }
            scope(TypeQualifier(NurseDetailActivity::class)) {
                NurseDetailViewModelDefinition(this)
            }
            // Also empty, like the AddFenceDialog, CalfFragment and DeleteFenceDialog scopes.
            scope(TypeQualifier(NurseFragment::class)) {
            }
        }
    }
}
