package androidx.work.impl.constraints.controllers

/**
 * A listener of a constraint tracker's state (scrambled name of WorkManager's constraint listener).
 */
typealias b_2 = androidx.work.impl.constraints.ConstraintListener<Any?>
