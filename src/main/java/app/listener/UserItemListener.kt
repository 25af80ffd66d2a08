package app.listener

/**
 * Told about the user rows of a shared-user list; the row holder keeps it so that its clicks can be
 * forwarded.
 */
interface UserItemListener
