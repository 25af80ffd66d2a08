/*
 * Wraps a single string message id, and toString tags it RSAMessageId.
 */
package app.ads

data class RsaMessageId(val id: String) {
    override fun toString(): String {
        return "RSAMessageId(id=$id)"
    }
}
