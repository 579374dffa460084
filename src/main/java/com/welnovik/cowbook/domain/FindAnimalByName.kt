/*
 * Searches animals by name in one group, nurses or calves, chosen by a flag.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalByName(val repository: RepositoryInterface) {

    suspend operator fun invoke(name: String, nurse: Boolean): List<Animal> {
        // Each call searches exactly one group, never both.
        return if (nurse) repository.findNursesByName(name) else repository.findCalvesByName(name)
    }

}
