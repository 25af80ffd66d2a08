/*
 * Callable that, for kind 0, appends each String it receives to collected and returns Unit; for
 * any other kind it returns whether a BlacklistUser's id is already in collected.
 */
package app.util

import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser

class IdCollector(val kind: Int, val collected: ArrayList<Any?>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                collected.add(p1 as String)
                Unit
            }
            1 -> {
                collected.contains((p1 as BlacklistUser).id)
            }
            else -> {
                collected.contains((p1 as BlacklistUser).id)
            }
        }
    }
}
