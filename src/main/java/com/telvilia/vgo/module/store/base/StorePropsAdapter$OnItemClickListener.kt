/*
 * Declares no members, so implementing it adds no required methods.
 */
package com.telvilia.vgo.module.store.base

interface `StorePropsAdapter$OnItemClickListener`
