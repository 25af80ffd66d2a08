package com.telvilia.im.chatroomim.join

/**
 * The IM side of being in a chat room: the room's IM group is joined when the room is entered and
 * quit (or muted, for the user's own room) when it is left. Its implementation listens to the room
 * enter controller.
 */
interface JoinRoomImController
