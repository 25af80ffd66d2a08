package yh

/**
 * A parsed SVGA animation (scrambled name of the player's video entity).
 */
typealias m_2 = com.opensource.svgaplayer.SVGAVideoEntity
