package n9

/** The completion told of a parsed SVGA animation (scrambled name of the parser's completion). */
typealias f_2 = com.opensource.svgaplayer.SVGAParser.ParseCompletion
