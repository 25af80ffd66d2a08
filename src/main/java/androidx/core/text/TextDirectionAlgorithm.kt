package androidx.core.text

/**
 * The text direction algorithm of the app's direction heuristic (app.callbacks.LoadCallback): the app's own type under
 * a library package name. A heuristic given one scans the text for its first strong character; without one it answers
 * its default direction.
 */
interface TextDirectionAlgorithm
