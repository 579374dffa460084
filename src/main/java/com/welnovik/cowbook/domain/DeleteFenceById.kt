/*
 * Deletes one fence by its Int id and returns the repository's Int result.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface

class DeleteFenceById(val repository: RepositoryInterface) {

    suspend operator fun invoke(fenceId: Int):Int{
        return repository.deleteFenceById(fenceId)
    }

}
