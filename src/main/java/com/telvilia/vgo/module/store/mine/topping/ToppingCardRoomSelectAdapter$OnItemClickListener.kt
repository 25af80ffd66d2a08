package com.telvilia.vgo.module.store.mine.topping

/**
 * Empty marker interface; it declares no members for implementers to provide.
 */
interface `ToppingCardRoomSelectAdapter$OnItemClickListener`
