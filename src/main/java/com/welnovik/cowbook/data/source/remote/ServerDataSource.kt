/*
 * Implements RemoteDataSource; findByMother returns an empty list for every mother tag.
 */
package com.welnovik.cowbook.data.source.remote

import com.welnovik.cowbook.domain.entity.Animal

class ServerDataSource :
    RemoteDataSource {

    override suspend fun findByMother(motherTag: String): List<Animal> {
        return emptyList()
    }
}
