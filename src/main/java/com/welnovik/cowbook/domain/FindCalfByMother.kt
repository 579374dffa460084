/*
 * Passes the mother's tag string straight to the repository and returns the list of animals it
 * gives back.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindCalfByMother (private val animalRepository: RepositoryInterface) {

    suspend operator fun invoke(motherTag: String): List<Animal> {
        return animalRepository.findCalfByMother(motherTag)
    }

}
