package dispatch

import android.os.Handler

/** Runs posted work on [handler]'s thread; a task posted there can be taken back before it runs. */
class HandlerDispatcher(@JvmField val handler: Handler)
