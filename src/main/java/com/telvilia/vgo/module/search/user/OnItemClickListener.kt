/*
 * Declares an empty interface; a same-named one exists in the room package.
 */
package com.telvilia.vgo.module.search.user

interface OnItemClickListener
