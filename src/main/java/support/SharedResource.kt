package support

/** A resource that its owner makes once, on first use, and shares with every later user; [kind] tells which. */
class SharedResource(val kind: Int)
