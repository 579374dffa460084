package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalById(val repository: RepositoryInterface) {

    /**
     * A non-null Animal is declared, so no empty result is returned here.
     */
    suspend operator fun invoke(idAnimal: String): Animal {
        return repository.findAnimalById(idAnimal)
    }

}
