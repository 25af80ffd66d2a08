package top.zibin.luban.io

/**
 * A key that can be reused: [offer] hands it back to the pool it came from once it is no longer
 * needed (the app's array-pool keys, kept under this package name).
 */
interface PoolAble {
    fun offer()
}
