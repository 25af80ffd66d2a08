/*
 * Declares an interface with no members for implementers to provide.
 */
package com.telvilia.vgo.module.visitors

interface `VisitorAdapter$OnItemClickListener`
