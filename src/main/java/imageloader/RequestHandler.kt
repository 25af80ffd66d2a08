package imageloader

/** The image loader's request handlers are Picasso's. */
typealias RequestHandler = com.squareup.picasso.RequestHandler
