/*
 * Holds PlayerStatus, a memberless annotation allowed only on type uses.
 */
package com.telvilia.chatroom.repository.game.proto

object GameConstants {

    @Target(AnnotationTarget.TYPE)
    annotation class PlayerStatus

}
