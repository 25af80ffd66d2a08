package payload

/** Marks the data classes that IM push payloads are parsed into (with Gson). */
interface EventPayload
