/*
 * Iterates the lines of the BufferedReader held in an AdaptedSequence: hasNext reads one line
 * ahead and keeps it until next takes it, so repeated hasNext calls consume no extra lines.
 */
package app.util

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterator(private val source: AdaptedSequence) : Iterator<String> {
    private var nextLine: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        return if (nextLine != null) {
            true
        } else if (done) {
            false
        } else {
            val line = (source.source as BufferedReader).readLine()
            nextLine = line
            if (line == null) {
                // Once readLine returns null, done stays set and the reader is never read again.
                done = true
            }
            nextLine != null
        }
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val line = nextLine
        nextLine = null
        return line!!
    }
}
