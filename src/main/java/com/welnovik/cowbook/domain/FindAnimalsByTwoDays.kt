/*
 * Finds animals whose birth or registration day falls between two Long day values.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalsByTwoDays(val repository: RepositoryInterface) {

    /**
     * Registration true searches by registration day, false by birth day; both bounds and the
     * nurse flag pass through unchanged.
     */
    suspend operator fun invoke(startDay: Long, endDay: Long, nurse: Boolean, registration: Boolean): List<Animal> {
        return if (registration) repository.findAnimalsBetweenTwoRegistrationDays(startDay, endDay, nurse
        ) else {
            repository.findAnimalsBetweenTwoBirthDays(startDay, endDay, nurse)
        }
    }

}
