package app.media.effect

/**
 * How an animation file is played: [NORMAL] as a plain video, [YYEVA] with the effect (alpha
 * channel) player, or [AUTO] to detect it from the file.
 */
enum class AnimMode {
    AUTO,
    NORMAL,
    YYEVA,
}
