package app.game.match

import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition

/**
 * The game and mode the user is matching for (MatchGameRoomController.matchState); the
 * controller locks on it while reading or clearing both together. Null game and mode 0 mean no
 * match is chosen.
 */
class MatchGameContext(
    @JvmField var gameInfo: MultipleUserGameSimpleDefinition?,
    @JvmField var modeType: Int,
)
