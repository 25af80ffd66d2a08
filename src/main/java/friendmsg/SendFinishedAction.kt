package friendmsg

/** Runs once a friend system message has been sent, whether or not the send succeeded. */
typealias SendFinishedAction = () -> Unit
