// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// the type of a decryptor handed to the parser.
package com.opensource.svgaplayer;

public interface SVGADecryptor {
}
