package chatroom

/**
 * Set on a room game component to be told about the user's joining of its game; the component
 * keeps it for its owner.
 */
interface JoinListener
