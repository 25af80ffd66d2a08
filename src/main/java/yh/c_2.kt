package yh

/** The cache of parsed SVGA animations (scrambled name of the player's cache). */
typealias c_2 = com.opensource.svgaplayer.SVGACache
