package app.resource

/** An effect file held in memory, handed to the alpha-video player as its file container. */
class ByteArraySource(val bytes: ByteArray)
