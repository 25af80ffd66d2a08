package com.telvilia.vgo.module.family.detail.rooms

/**
 * Empty marker interface; it declares no methods for implementers to provide.
 */
interface `FamilyRoomsAdapter$OnItemClickListener`
