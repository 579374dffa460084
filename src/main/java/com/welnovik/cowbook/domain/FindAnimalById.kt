package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalById(val repository: RepositoryInterface) {

    /**
     * Null when no animal has this id.
     */
    suspend operator fun invoke(idAnimal: String): Animal? {
        return repository.findAnimalById(idAnimal)
    }

}
