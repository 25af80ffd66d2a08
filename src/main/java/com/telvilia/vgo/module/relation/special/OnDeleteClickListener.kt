/*
 * Declares an empty interface with no members, so implementing it adds no methods.
 */
package com.telvilia.vgo.module.relation.special

interface OnDeleteClickListener
