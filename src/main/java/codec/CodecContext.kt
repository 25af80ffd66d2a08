package codec

/**
 * The decoder state a 768-entry sample table (MultiActionHolder kind 14) is built for; it carries no
 * members of its own yet, as nothing reads any.
 */
class CodecContext
