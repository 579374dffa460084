/*
 * Forwards the nurse flag, then the selected flag, to the repository; FindAnimalsSelected takes
 * these two flags in reverse order.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface

class SelectedAnimals(val repository: RepositoryInterface) {

    suspend operator fun invoke(nurse: Boolean, selected: Boolean) {
        repository.selectedAnimals(nurse, selected)
    }

}
