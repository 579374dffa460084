package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Lack

class FindAnimalsMissingTag(val repository: RepositoryInterface) {

    suspend operator fun invoke(nurse: Boolean): List<Animal>? {
        // Always passes Lack.NONE.missing as the second argument, so callers cannot choose it.
        return repository.findAnimalsMissingTag(nurse, Lack.NONE.missing)
    }

}
