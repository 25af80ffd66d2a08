// Stand-in for Fetch2 core (com.tonyodev.fetch2:fetch2core), which is not served here:
// tells a running download whether it was interrupted.
package com.tonyodev.fetch2core

interface InterruptMonitor {
    val isInterrupted: Boolean
}
