/*
 * Finds animals by an Int lack value, with a possibly null result.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalsByLack(var repository: RepositoryInterface) {

    suspend operator fun invoke(nurse: Boolean, lack: Int): List<Animal>? {
        // Unlike the sibling finders, the nurse flag goes to the repository rather than choosing
        // the query.
        return repository.findAnimalByLack(nurse, lack)
    }

}
