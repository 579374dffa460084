/*
 * Searches animals by tag in one group, nurses or calves.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

/**
 * The repository is a var, so it can be replaced after construction.
 */
class FindAnimalByTag(var repository: RepositoryInterface) {

    suspend operator fun invoke(tag: String, nurse: Boolean): List<Animal> {
        return if (nurse) repository.findNursesByTag(tag) else repository.findCalvesByTag(tag)
    }

}
