/*
 * Declares an empty interface; a same-named one exists in the user package.
 */
package com.telvilia.vgo.module.search.room

interface OnItemClickListener
