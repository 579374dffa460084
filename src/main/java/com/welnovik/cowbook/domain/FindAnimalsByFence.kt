/*
 * Lists the nurses or the calves kept behind one fence.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalsByFence(val repository: RepositoryInterface) {

    suspend operator fun invoke(nurse: Boolean, fenceId: Int): List<Animal>? {
        // The result can be null as well as a list, so callers must handle both.
        return if (nurse) repository.findNursesByFence(fenceId) else repository.findCalvesByFence(fenceId)
    }

}
