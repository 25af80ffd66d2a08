/*
 * Holds a decryption key identified by build and type. equals, hashCode and toString use the byte
 * array's contents rather than its identity, so two instances holding equal bytes compare equal.
 */
package app.secretkey

class KSFileSecretKey(
    val build: Int,
    val type: Int,
    val secretKey: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KSFileSecretKey) return false
        if (build != other.build) return false
        if (type != other.type) return false
        if (!secretKey.contentEquals(other.secretKey)) return false
        return true
    }

    override fun hashCode(): Int {
        // An Int's hashCode is its own value, so build enters the hash unchanged, just as type
        // does below.
        var result = build.hashCode()
        result = 31 * result + type
        result = 31 * result + secretKey.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "KSFileSecretKey(build=$build, type=$type, secretKey=${secretKey.contentToString()})"
    }
}
