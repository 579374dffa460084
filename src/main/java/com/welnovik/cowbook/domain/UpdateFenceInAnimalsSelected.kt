/*
 * Applies a fence id to the marked calves or the marked nurses, chosen by the nurse flag, and
 * returns the repository's Int result.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface

class UpdateFenceInAnimalsSelected(var repositoryInterface: RepositoryInterface) {

    suspend operator fun invoke(fenceId: Int, nurse: Boolean): Int {
        return if (!nurse)
            repositoryInterface.updateFenceInCalvesMarked(fenceId)
        else
            repositoryInterface.updateFenceInNursesMarked(fenceId)
    }

}
