/*
 * Deletes the selected nurses or the selected calves through the repository.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface

class DeleteAnimalsSelected(val repository: RepositoryInterface) {

    suspend operator fun invoke(nurse: Boolean):Int{
        // No ids are passed, so which animals count as selected is left to the repository.
        return if(nurse) repository.deleteSelectedNurses() else repository.deleteSelectedCalves()
    }

}
