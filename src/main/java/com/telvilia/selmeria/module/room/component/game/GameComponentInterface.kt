/*
 * Contract for room game components that may claim a game entry request.
 */
package com.telvilia.selmeria.module.room.component.game

interface GameComponentInterface {
    /**
     * 尝试处理游戏入口，已处理时返回 true
     */
    fun tryHandleGame(): Boolean
}
