package w1

import java.lang.reflect.Method

/**
 * A Play Billing client of generations 5 to 7, reached by reflection: [a] the
 * client, [b] its class, [o] the purchase-history listener interface, [q] the history query taking
 * params of class [k], built by a builder of class [i] from [r] (new builder), [t] (set product
 * type) and [s] (build).
 */
class BillingClientV5V7(
    @JvmField val a: Any?,
    @JvmField val b: Class<*>?,
    @JvmField val o: Class<*>,
    @JvmField val q: Method?,
    @JvmField val k: Class<*>?,
    @JvmField val i: Class<*>?,
    @JvmField val r: Method?,
    @JvmField val t: Method?,
    @JvmField val s: Method?,
)
