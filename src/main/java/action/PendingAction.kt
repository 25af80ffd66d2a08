package action

/** An action held back until the user confirms; it runs once, when confirmed. */
typealias PendingAction = () -> Unit
