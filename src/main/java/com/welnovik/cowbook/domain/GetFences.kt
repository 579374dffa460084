/*
 * Returns every fence the repository gives back, with no filtering, through an invocable use case.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Fence

class GetFences(var repository: RepositoryInterface) {

    suspend operator fun invoke(): List<Fence> {
        return repository.getFences()
    }

}
