package androidx.media3.extractor

/**
 * One entry of a share parameter store: its values, the first of which is the entry's key
 * (ShareParamStore keeps the first entry seen for each key).
 */
class ShareParamEntry(@JvmField val values: Array<String>)
