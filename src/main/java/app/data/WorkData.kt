package app.data

import androidx.work.Data

/**
 * A work input being built from key/value pairs ([kind] 7: the input of a worker that another
 * worker wraps); [build] gives the androidx.work input.
 */
class WorkData(val kind: Int) {
    val values: HashMap<String, Any?> = HashMap()

    fun putAll(map: Map<String, Any?>) {
        values.putAll(map)
    }

    fun build(): Data = Data.Builder().putAll(values).build()
}
