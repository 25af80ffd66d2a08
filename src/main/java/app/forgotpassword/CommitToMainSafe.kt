package app.forgotpassword

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Runs [body] on a new transaction and commits it on the main thread; skipped once the manager's
 * state is saved, since committing then would throw.
 */
fun FragmentManager.commitToMainSafe(body: FragmentTransaction.() -> Unit) {
    val commit = Runnable {
        if (!isStateSaved && !isDestroyed) {
            val transaction = beginTransaction()
            transaction.body()
            transaction.commit()
        }
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
        commit.run()
    } else {
        Handler(Looper.getMainLooper()).post(commit)
    }
}
