/*
 * Deletes one animal by its string id through the repository and returns the repository's Int
 * result.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface

class DeleteAnimalById(val repository: RepositoryInterface) {

    suspend operator fun invoke(animalId: String):Int{
        return repository.deleteAnimalById(animalId)
    }

}
