/*
 * Forwards one animal's id and a selected flag to the repository; nothing is returned to the
 * caller.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface

class SelectedAnimal(private val animalRepository: RepositoryInterface) {

    suspend operator fun invoke(
        idAnimal: String,
        selected: Boolean
    ) {
        animalRepository.selectedAnimal(idAnimal, selected)
    }

}
