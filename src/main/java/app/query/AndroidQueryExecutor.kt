package app.query

import java.util.concurrent.Executor

/** Runs a database query ([query]) off the caller's thread, on [executor] (DispatchRunnable task 26). */
class AndroidQueryExecutor(@JvmField val executor: Executor, @JvmField val query: Runnable)
