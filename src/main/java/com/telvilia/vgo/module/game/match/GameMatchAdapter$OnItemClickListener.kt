/*
 * Declares no members, so implementers have nothing to define.
 */
package com.telvilia.vgo.module.game.match

interface `GameMatchAdapter$OnItemClickListener` {
}
