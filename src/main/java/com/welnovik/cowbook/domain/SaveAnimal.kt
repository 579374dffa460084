/*
 * Saves an animal through the repository, then returns the same instance it was given rather than
 * a reloaded one.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class SaveAnimal (private val animalRepository: RepositoryInterface) {

    suspend operator fun invoke(animal: Animal): Animal {
        animalRepository.saveAnimal(animal)
        return animal
    }

}
