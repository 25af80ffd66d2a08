/*
 * Declares no members, so any class can implement it without adding methods.
 */
package com.telvilia.vgo.module.store.uniqueid

interface `PropUniqueIdAdapter$OnItemClickListener`
