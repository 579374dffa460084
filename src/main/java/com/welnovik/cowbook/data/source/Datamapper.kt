/*
 * Maps between the data-layer records Task and Fenced and the domain entities Animal and Fence, in
 * both directions, by positional constructor calls, so argument order must match each constructor.
 */
package com.welnovik.cowbook.data.source

import com.welnovik.cowbook.data.Fenced
import com.welnovik.cowbook.data.Task
import com.welnovik.cowbook.domain.entity.Animal
import com.welnovik.cowbook.domain.entity.Fence

/**
 * nurse == 1 gives true only for 1, so 0 or 2 give false, and toLocalData writes back only 1 or 0.
 */
fun Task.toDomainAnimal() : Animal = Animal(
    title,
    shortTag,
    fiveTag,
    description,
    fencedId,
    picture,
    gender,
    dateBirth,
    dateRegistration,
    dateHeat,
    mother,
    isCompleted,
    nurse = nurse ==1,
    born,
    lack,
    id
)

fun Animal.toLocalData() : Task = Task(
    animalTag,
    shortTag,
    fiveTag,
    description,
    fenceId,
    picture,
    gender,
    name,
    dateBirth,
    dateRegistration,
    dateHeat,
    mother,
    if(nurse) 1 else 0,
    lack,
    id
).apply { isCompleted = selected }

fun Fenced.toDomainFence() : Fence = Fence(
    title,
    fencedId,
    id
)

fun Fence.toRoomFence() : Fenced = Fenced(
    title,
    fencedId,
    id
)
