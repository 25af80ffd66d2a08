package yh

/** The SVGA animation parser (scrambled name of the player's parser). */
typealias h_2 = com.opensource.svgaplayer.SVGAParser
