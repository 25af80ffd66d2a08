package util.random

import java.io.Serializable

/**
 * What Java serialization writes for [SerializableRandom]: it carries no state and reads back as
 * the shared default instance.
 */
internal object SerializedRandom : Serializable {
    private const val serialVersionUID = 0L

    private fun readResolve(): Any = BaseRandom.DEFAULT
}
