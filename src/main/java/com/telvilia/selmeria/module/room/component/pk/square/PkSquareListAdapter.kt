/*
 * Declares an empty interface with no members, so implementing it adds no methods.
 */
package com.telvilia.selmeria.module.room.component.pk.square

interface `PkSquareListAdapter$OnItemClickListener`
