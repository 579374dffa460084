/*
 * Stores a fence through the repository, then returns the argument itself so callers can keep
 * using it.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Fence

class SaveFence(val repository: RepositoryInterface) {

    suspend operator fun invoke(fence: Fence): Fence {
        repository.saveFence(fence)
        return fence
    }

}
