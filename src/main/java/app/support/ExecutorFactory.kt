/*
 * Supplies Firebase components that turn one of Firebase's qualified executors into a coroutine
 * dispatcher, picked by an integer kind fixed at construction. The companion holds five shared
 * instances for kinds 0 to 4. On each call, create looks up the Executor in the ComponentContainer
 * under the matching annotation qualifier and wraps it with asCoroutineDispatcher.
 */
package app.support

import com.google.firebase.components.ComponentContainer
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

import java.util.concurrent.Executor

class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory<Any> {

    /**
     * Provides one ready-made factory per kind. UI_THREAD and DEFAULT differ in kind but resolve
     * to the same qualified executor.
     */
    companion object {

        @JvmField
        val BACKGROUND: ExecutorFactory = ExecutorFactory(0)
        @JvmField
        val LIGHTWEIGHT: ExecutorFactory = ExecutorFactory(1)
        @JvmField
        val BLOCKING: ExecutorFactory = ExecutorFactory(2)
        @JvmField
        val UI_THREAD: ExecutorFactory = ExecutorFactory(3)
        @JvmField
        val DEFAULT: ExecutorFactory = ExecutorFactory(4)
    }

    /**
     * Each call wraps the looked-up executor in a new dispatcher object, so separate create calls
     * do not share a dispatcher instance.
     */
    override fun create(container: ComponentContainer): Any {
        // Kind values 0 to 2 map to Background, Lightweight and Blocking; every other value,
        // including 3 for UI_THREAD and 4 for DEFAULT, gets the UiThread executor.
        when (kind) {
            0 -> {
                val executor = container.get(Qualified(Background::class.java, Executor::class.java)) as Executor
                return executor.asCoroutineDispatcher()
            }
            1 -> {
                    val executor = container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
                    return executor.asCoroutineDispatcher()
            }
            2 -> {
                    val executor = container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
                    return executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
                return executor.asCoroutineDispatcher()
            }
        }
    }

}
