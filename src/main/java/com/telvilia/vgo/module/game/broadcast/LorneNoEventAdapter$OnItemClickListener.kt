/*
 * Empty interface: it declares no members to implement.
 */
package com.telvilia.vgo.module.game.broadcast

interface `LorneNoEventAdapter$OnItemClickListener` {

}
