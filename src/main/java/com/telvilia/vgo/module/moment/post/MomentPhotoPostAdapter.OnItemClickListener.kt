/*
 * Declares an empty interface that has no members.
 */
package com.telvilia.vgo.module.moment.post

interface OnItemClickListener
