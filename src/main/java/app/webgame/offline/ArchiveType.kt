package app.webgame.offline

/** The archive format an offline package is packed in, told apart by its magic bytes. */
enum class ArchiveType {
    ZIP,
    SEVEN_Z
}
