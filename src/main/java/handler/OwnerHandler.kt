package handler

/** The listener a list adapter is given by the screen that owns it: it carries that [owner]. */
class OwnerHandler(val owner: Any?)
