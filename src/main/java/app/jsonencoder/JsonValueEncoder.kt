/*
 * Serializes an object graph to JSON by dispatching each value on its runtime type and letting
 * registered encoders call back into the add, inline and nested methods. Nested contexts reach the
 * outermost JsonWriter through their parent chain, so all output lands in one stream. At most one
 * nested context is open at a time: any write on an outer context first closes the open child
 * object and disables that child. Callers end with finish, which closes a still-open nested object
 * and flushes.
 */
package app.jsonencoder

import android.util.Base64
import android.util.JsonWriter
import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.ValueEncoderContext
import java.io.Writer

/**
 * Writes one value as JSON through [jsonWriter], with the object and value encoders of an
 * app.json.encode.JsonEncoderConfig: a registered encoder writes its class, collections become
 * arrays, maps objects, numbers/strings/booleans/byte arrays (base64) themselves, and any other
 * class goes to [fallbackEncoder]. Null fields are left out when [ignoreNulls] is set.
 */
class JsonValueEncoder(
    writer: Writer,
    private val objectEncoders: Map<*, *>,
    private val valueEncoders: Map<*, *>,
    private val fallbackEncoder: ObjectEncoder<*>,
    private val ignoreNulls: Boolean,
) : ObjectEncoderContext, ValueEncoderContext {

    val jsonWriter: JsonWriter = JsonWriter(writer)

    /** The nested context currently writing; an outer one may not write until it is done. */
    private var childContext: JsonValueEncoder? = null
    /**
     * Cleared when an outer context closes this one; any later write on it throws in maybeUnNest.
     */
    private var active = true
    private var parent: JsonValueEncoder? = null
    private var inline = false

    /**
     * Builds a nested context that shares its parent's encoder maps and null policy and writes
     * through the parent's writer, not its own.
     */
    private constructor(parent: JsonValueEncoder, inline: Boolean) :
        this(NullWriter, parent.objectEncoders, parent.valueEncoders, parent.fallbackEncoder, parent.ignoreNulls) {
        this.parent = parent
        this.inline = inline
    }

    /**
     * Walks up the parent chain, so a context two levels deep still writes to the root's
     * JsonWriter.
     */
    private val writerOf: JsonWriter get() = parent?.writerOf ?: jsonWriter

    /**
     * Closes the open child chain deepest first, marking each closed context inactive; e.g.
     * nested("a").add("x", 1) followed by root.add("b", 2) yields {"a":{"x":1},"b":2}.
     */
    private fun maybeUnNest() {
        if (!active) throw IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.")
        childContext?.let {
            it.maybeUnNest()
            it.active = false
            childContext = null
            writerOf.endObject()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun encode(value: Any?): JsonValueEncoder {
        // A null top-level value or array element is written as JSON null; ignoreNulls only
        // affects named fields in add.
        if (value == null) {
            writerOf.nullValue()
            return this
        }
        // Built-in types return before the encoder maps are consulted, so a value encoder
        // registered for String or Integer never runs.
        when (value) {
            is Number -> { writerOf.value(value); return this }
            is String -> { writerOf.value(value); return this }
            is Boolean -> { writerOf.value(value); return this }
            is ByteArray -> { add(value); return this }
            is IntArray -> { writerOf.beginArray(); value.forEach { writerOf.value(it.toLong()) }; writerOf.endArray(); return this }
            is LongArray -> { writerOf.beginArray(); value.forEach { writerOf.value(it) }; writerOf.endArray(); return this }
            is DoubleArray -> { writerOf.beginArray(); value.forEach { writerOf.value(it) }; writerOf.endArray(); return this }
            is BooleanArray -> { writerOf.beginArray(); value.forEach { writerOf.value(it) }; writerOf.endArray(); return this }
            is Array<*> -> { writerOf.beginArray(); value.forEach { encode(it) }; writerOf.endArray(); return this }
            is Collection<*> -> { writerOf.beginArray(); value.forEach { encode(it) }; writerOf.endArray(); return this }
            is Map<*, *> -> {
                writerOf.beginObject()
                // Each map becomes an object whose entries go through add, so null values follow
                // the ignoreNulls rule; a key that is not a String raises EncodingException.
                for ((k, v) in value) {
                    try {
                        add(k as String, v)
                    } catch (e: ClassCastException) {
                        throw EncodingException("Only String keys are currently supported in maps, got ${k?.javaClass} instead.", e)
                    }
                }
                writerOf.endObject()
                return this
            }
            is Enum<*> -> {
                // An enum uses a value encoder registered for its exact class, otherwise its
                // constant name, e.g. LevelType.ROOM becomes "ROOM".
                val valueEncoder = valueEncoders[value.javaClass] as ValueEncoder<Any>?
                if (valueEncoder != null) valueEncoder.encode(value, this) else writerOf.value(value.name)
                return this
            }
        }
        // Lookups use the exact runtime class, so an encoder registered for a supertype does not
        // match; object encoders are tried before value encoders.
        val objectEncoder = objectEncoders[value.javaClass] as ObjectEncoder<Any>?
        if (objectEncoder != null) {
            return doEncode(objectEncoder, value, false)
        }
        val valueEncoder = valueEncoders[value.javaClass] as ValueEncoder<Any>?
        if (valueEncoder != null) {
            valueEncoder.encode(value, this)
            return this
        }
        // Anything unmatched, including a subclass of a registered class, is written as an object
        // by the fallback encoder.
        return doEncode(fallbackEncoder as ObjectEncoder<Any>, value, false)
    }

    /**
     * With inline false the encoder's fields get their own braces; with inline true they go into
     * the object already open.
     */
    private fun doEncode(encoder: ObjectEncoder<Any>, value: Any, inline: Boolean): JsonValueEncoder {
        if (!inline) writerOf.beginObject()
        encoder.encode(value, this)
        if (!inline) writerOf.endObject()
        return this
    }

    override fun add(name: String, obj: Any?): ObjectEncoderContext {
        maybeUnNest()
        // With ignoreNulls a null field is dropped entirely, name included; otherwise it is
        // written as "name": null.
        if (ignoreNulls) {
            if (obj == null) return this
            writerOf.name(name)
        } else {
            writerOf.name(name)
            if (obj == null) {
                writerOf.nullValue()
                return this
            }
        }
        return encode(obj)
    }

    /**
     * The value goes through the matching ValueEncoderContext add, whose own maybeUnNest call
     * finds no open child and passes.
     */
    override fun add(name: String, value: Double): ObjectEncoderContext { maybeUnNest(); writerOf.name(name); return add(value) as ObjectEncoderContext }
    override fun add(name: String, value: Int): ObjectEncoderContext { maybeUnNest(); writerOf.name(name); return add(value) as ObjectEncoderContext }
    override fun add(name: String, value: Long): ObjectEncoderContext { maybeUnNest(); writerOf.name(name); return add(value) as ObjectEncoderContext }
    override fun add(name: String, value: Boolean): ObjectEncoderContext { maybeUnNest(); writerOf.name(name); return add(value) as ObjectEncoderContext }
    override fun add(field: FieldDescriptor, obj: Any?): ObjectEncoderContext = add(field.name, obj)
    /**
     * Floats are widened to double, so 0.1f is written as 0.10000000149011612.
     */
    override fun add(field: FieldDescriptor, value: Float): ObjectEncoderContext = add(field.name, value.toDouble())
    override fun add(field: FieldDescriptor, value: Double): ObjectEncoderContext = add(field.name, value)
    override fun add(field: FieldDescriptor, value: Int): ObjectEncoderContext = add(field.name, value)
    override fun add(field: FieldDescriptor, value: Long): ObjectEncoderContext = add(field.name, value)
    override fun add(field: FieldDescriptor, value: Boolean): ObjectEncoderContext = add(field.name, value)

    @Suppress("UNCHECKED_CAST")
    override fun inline(value: Any?): ObjectEncoderContext {
        // A null inline value adds nothing; a value encoder is never used here, only an object
        // encoder or the fallback.
        if (value == null) return this
        val encoder = (objectEncoders[value.javaClass] ?: fallbackEncoder) as ObjectEncoder<Any>
        return doEncode(encoder, value, true)
    }

    override fun nested(name: String): ObjectEncoderContext {
        maybeUnNest()
        // The child is recorded before its object opens, so the next write on this context closes
        // it with endObject.
        val child = JsonValueEncoder(this, false)
        childContext = child
        writerOf.name(name)
        writerOf.beginObject()
        return child
    }

    override fun nested(field: FieldDescriptor): ObjectEncoderContext = nested(field.name)

    override fun add(value: String?): ValueEncoderContext { maybeUnNest(); writerOf.value(value); return this }
    override fun add(value: Float): ValueEncoderContext { maybeUnNest(); writerOf.value(value.toDouble()); return this }
    override fun add(value: Double): ValueEncoderContext { maybeUnNest(); writerOf.value(value); return this }
    override fun add(value: Int): ValueEncoderContext { maybeUnNest(); writerOf.value(value.toLong()); return this }
    override fun add(value: Long): ValueEncoderContext { maybeUnNest(); writerOf.value(value); return this }
    override fun add(value: Boolean): ValueEncoderContext { maybeUnNest(); writerOf.value(value); return this }
    override fun add(bytes: ByteArray): ValueEncoderContext {
        maybeUnNest()
        // NO_WRAP keeps the base64 text on one line, with no line breaks inside the JSON string.
        writerOf.value(Base64.encodeToString(bytes, Base64.NO_WRAP))
        return this
    }

    /** Closes any open nested object and flushes what was written. */
    fun finish() {
        maybeUnNest()
        jsonWriter.flush()
    }

    /** The writer of a nested context: everything goes through the outermost [jsonWriter]. */
    private object NullWriter : Writer() {
        override fun write(cbuf: CharArray, off: Int, len: Int) {}
        override fun flush() {}
        override fun close() {}
    }
}
