/*
 * Returns the repository's calves list as is; calling the instance like a function runs the
 * suspend query.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindCalves(val repository: RepositoryInterface) {

    suspend operator fun invoke(): List<Animal> {
        return repository.findCalves()
    }

}
