package yh

/** How parsed SVGA animations are cached (scrambled name of the player's cache type). */
typealias b_2 = com.opensource.svgaplayer.SVGACache.Type
