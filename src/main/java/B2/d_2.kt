package B2

/** An encoded image of the image pipeline (scrambled name of Fresco's encoded image). */
typealias d_2 = com.facebook.imagepipeline.image.EncodedImage
