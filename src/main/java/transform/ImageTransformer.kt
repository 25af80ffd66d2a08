package transform

/** What rewrites each image request before it is sent: Picasso's request transformer. */
typealias ImageTransformer = com.squareup.picasso.Picasso.RequestTransformer
