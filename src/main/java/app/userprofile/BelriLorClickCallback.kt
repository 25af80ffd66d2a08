package app.userprofile

/**
 * Told how a friend request from the profile ended: whether it was sent, and the server's error
 * code when it failed with the code the caller handles itself (null otherwise).
 */
typealias BelriLorClickCallback = (Boolean, Int?) -> Unit
