package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalsMissingTag(val repository: RepositoryInterface) {

    suspend operator fun invoke(nurse: Boolean): List<Animal>? {
        // Always passes 0 as the second argument, so callers cannot choose it.
        return repository.findAnimalsMissingTag(nurse, 0)
    }

}
