/*
 * Declares a class whose private constructor blocks outside instantiation.
 */
package charrange

class CharProgressionUtilCompanion private constructor()
