package top.zibin.luban.io

/**
 * One entry of the app's grouped linked map (a circular list of keys, each with the values pooled
 * under it, kept under this package name). A new entry links to itself until it is put into a list.
 */
class LinkedEntry(@JvmField val key: Any?) {
    @JvmField
    var prev: LinkedEntry? = this

    @JvmField
    var next: LinkedEntry? = this

    /** The values pooled under [key], in the order they were put; null until the first one. */
    @JvmField
    var values: ArrayList<Any?>? = null
}
