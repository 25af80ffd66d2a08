package w1

import java.lang.reflect.Method

/**
 * A Play Billing client of generations 2 to 4, reached by reflection: [a] the
 * client, [b] its class, [f] the purchase-history listener interface, [j] the history query.
 */
class BillingClientV2V4(
    @JvmField val a: Any?,
    @JvmField val b: Class<*>?,
    @JvmField val f: Class<*>,
    @JvmField val j: Method?,
)
