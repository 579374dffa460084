/*
 * Searches animals by short tag in either the nurse group or the calf group.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalByShortTag(val repository: RepositoryInterface) {

    suspend operator fun invoke(shortTag: String, nurse: Boolean): List<Animal> {
        // The nurse flag picks the repository query; the short tag is passed through unchanged.
        return if (nurse) repository.findNursesByShortTag(shortTag) else repository.findCalvesByShortTag(shortTag)
    }

}
