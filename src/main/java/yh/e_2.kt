package yh

/**
 * The dynamic images and texts of an SVGA animation (scrambled name of the player's dynamic entity).
 */
typealias e_2 = com.opensource.svgaplayer.SVGADynamicEntity
