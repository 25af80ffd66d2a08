package app.treasurebox2

/**
 * Item listener of the treasure box reward list; a reward row click goes on only while the list
 * adapter holds one.
 */
interface ProfileLauncher
