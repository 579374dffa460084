/*
 * Builds a DeleteAnimalById from the RepositoryInterface that the given Koin scope resolves; the
 * definition parameters are never read.
 */
package com.welnovik.cowbook

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.DeleteAnimalById

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteAnimalByIdFactory : Function2<Scope, DefinitionParameters, DeleteAnimalById> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): DeleteAnimalById {
        return DeleteAnimalById(
            scope.get<RepositoryInterface>()
        )
    }
}
