package app.result

import java.io.Serializable

/**
 * The failed outcome of a result: it holds the exception that ended the work. Two failures are
 * equal when their exceptions are equal.
 */
class Failure(@JvmField val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
