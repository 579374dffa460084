/*
 * Picks one of four repository queries from two flags and returns that query's list of animals
 * unchanged.
 */
package com.welnovik.cowbook.domain

import com.welnovik.cowbook.data.source.RepositoryInterface
import com.welnovik.cowbook.domain.entity.Animal

class FindAnimalsSelected(val repository: RepositoryInterface) {

    suspend operator fun invoke(selected: Boolean, nurse: Boolean): List<Animal> {
        // With selected=true and nurse=false this calls findCalvesSelected; nurse=false gives a
        // calves query in both branches.
        return if(selected) {
            if(nurse) repository.findNursesSelected()
            else repository.findCalvesSelected()
        }else{
            if(nurse) repository.findNursesUnselected()
            else repository.findCalvesUnselected()
        }
    }

}
