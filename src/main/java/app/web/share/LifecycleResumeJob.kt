package app.web.share

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.withResumed
import app.ui.base.BaseActivity
import app.ui.base.showLoadingDialog

class LifecycleResumeJob(private val lifecycleOwner: BaseActivity) : suspend (CoroutineScope) -> Unit {
  // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
  constructor(lifecycleOwner: BaseActivity, completion: Continuation<*>?) : this(lifecycleOwner)

  override suspend fun invoke(p1: CoroutineScope) {
    awaitResumed()
  }


  /**
   * 此方法会挂起当前协程，等待至lifecycleOwner已到Resumed状态后显示加载框
   */
  suspend fun awaitResumed() {
    // The dialog is shown only once the activity is resumed. The coroutine stays suspended until
    // then.
    lifecycleOwner.lifecycle.withResumed {
      lifecycleOwner.showLoadingDialog()
    }
  }

}
