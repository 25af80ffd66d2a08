/*
 * Declares no members, so implementers owe no methods at all.
 */
package com.telvilia.vgo.module.store.mine.child

interface `StoreMyPropsAdapter$OnPropClickListener`
