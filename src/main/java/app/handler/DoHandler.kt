package app.handler

/**
 * The role a room handler takes as a plain handler object; it declares no members, so
 * implementing it requires no methods.
 */
interface DoHandler
