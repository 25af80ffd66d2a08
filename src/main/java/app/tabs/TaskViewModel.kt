/*
 * Holds the task screen's state as LiveData, filled by coroutines launched in viewModelScope,
 * which are cancelled when the ViewModel is cleared. Each fetch passes Dispatchers.IO, a name
 * string and a request to b_2.o, then branches on ApiSuccess, Failure or any other result.
 * Successes post into LiveData, while failures are logged and, for the reward and crystal calls,
 * toasted. The three task fetches share one request type and differ only in the number given to
 * GetDailyTaskReq and the LiveData they fill. receiveTaskReward reports through a callback rather
 * than LiveData.
 */
package app.tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.task2.DailyTaskCoroutine
import app.task2.ReceiveRewardCoroutine
import app.util2.AppUtils
import app.wallet.request.crystalLuckyWheelAccountCall
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.task.proto.GetDailyTaskReq
import com.telvilia.appbase.repository.task.proto.ReceiveRewardReq
import com.telvilia.appbase.repository.task.proto.UserTask
import com.telvilia.appbase.repository.wallet.proto.GetCrystalLuckyWheelAccountDataResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskViewModel : ViewModel() {
    /**
     * Each public property is the same MutableLiveData instance as its private field, and its
     * inferred type is MutableLiveData, so observers can also post into it.
     */
    private val _newUserTasks = MutableLiveData<List<UserTask>>()
    val publicNewUserTasks = _newUserTasks
    private val _dailyTasks = MutableLiveData<List<UserTask>>()
    val publicDailyTasks = _dailyTasks
    private val _crystalLotteryData = MutableLiveData<GetCrystalLuckyWheelAccountDataResult>()
    val publicCrystalLotteryData = _crystalLotteryData
    /**
     * Holds newUserEndTimestamp from the new-user task response, set alongside the new-user task
     * list.
     */
    private val _newUserEndTime = MutableLiveData<Long>()
    val publicNewUserEndTime = _newUserEndTime
    private val _newUserTop3 = MutableLiveData<List<UserTask>>()
    val publicNewUserTop3 = _newUserTop3

    fun fetchDailyTasks() {
        viewModelScope.launch {
            // Inside with, `this` is the GetDailyTaskReq(2), so that request, not the ViewModel,
            // goes into BaseRequest.
            with(GetDailyTaskReq(2)) {
                when (val result = b_2.o(
                    Dispatchers.IO,
                    "getDailyTask",
                    DailyTaskCoroutine(BaseRequest(this, userEnv = UserEnvProvider.getUserEnv()), null)
                )) {
                    is ApiSuccess -> {
                        LogUtil.debug("TaskViewModel", "fetchDailyTaskInfo success: ${result.data}")
                        // A missing task list from the server becomes an empty list, so observers
                        // never receive null from this fetch.
                        _dailyTasks.postValue(result.data.userTasks.orEmpty())
                    }
                    else -> LogUtil.logError("TaskViewModel", "fetchDailyTaskInfo failed $result")
                }
            }
        }
    }

    fun fetchNewUserTasks() {
        viewModelScope.launch {
            // Issues the same "getDailyTask" call as fetchNewUserTaskTop3 with GetDailyTaskReq(1);
            // the two calls run independently and do not share a response.
            with(GetDailyTaskReq(1)) {
                when (val result = b_2.o(
                    Dispatchers.IO,
                    "getDailyTask",
                    DailyTaskCoroutine(BaseRequest(this, userEnv = UserEnvProvider.getUserEnv()), null)
                )) {
                    is ApiSuccess -> {
                        LogUtil.debug("TaskViewModel", "fetchNewUserTaskInfo success: ${result.data}")
                        _newUserTasks.postValue(result.data.userTasks.orEmpty())
                        // Posted right after the task list, so observers of the two LiveData may
                        // see them arrive in either order relative to their own updates.
                        _newUserEndTime.postValue(result.data.newUserEndTimestamp)
                    }
                    else -> LogUtil.logError("TaskViewModel", "fetchNewUserTaskInfo failed $result")
                }
            }
        }
    }

    fun fetchNewUserTaskTop3() {
        viewModelScope.launch {
            with(GetDailyTaskReq(1)) {
                when (val result = b_2.o(
                    Dispatchers.IO,
                    "getDailyTask",
                    DailyTaskCoroutine(BaseRequest(this, userEnv = UserEnvProvider.getUserEnv()), null)
                )) {
                    is ApiSuccess -> {
                        LogUtil.debug("TaskViewModel", "fetchNewUserTaskTop3 success: ${result.data}")
                        // Keeps at most three tasks that are not both completed and awarded, in
                        // server order. For example, [A done and awarded, B done but not awarded,
                        // C, D, E not done] gives [B, C, D]. If every task is done and awarded,
                        // the result is empty.
                        _newUserTop3.postValue(result.data.userTasks.orEmpty().let {
                                it.ifEmpty { return@let emptyList() }
                                it.filter { task -> !task.completed || !task.awarded }.take(3)
                            }
                        )
                    }
                    else -> LogUtil.logError("TaskViewModel", "fetchNewUserTaskTop3 failed $result")
                }
            }
        }
    }

    /**
     * The callback is invoked once per call, with true only for ApiSuccess and false for any other
     * result.
     */
    fun receiveTaskReward(taskId: Long, callback: (Boolean) -> Any?) {
        viewModelScope.launch {
            // Unlike the task fetches, this BaseRequest is built without a userEnv argument.
            when (val result = b_2.o(
                Dispatchers.IO,
                "receiveReward",
                ReceiveRewardCoroutine(BaseRequest(ReceiveRewardReq(taskId)), null)
            )) {
                is ApiSuccess -> {
                    LogUtil.debug("TaskViewModel", "receiveTaskReward success: ${result.data}")
                    callback.invoke(true)
                }
                is Failure -> {
                    when (result.code) {
                        // This one failure code shows a specific string-resource toast; every
                        // other failure code goes to ErrorHandler.toastResult.
                        50168 -> AppUtils.postShortToastRes(2131886546)
                        else -> ErrorHandler.toastResult(result)
                    }
                    LogUtil.logError("TaskViewModel", "receiveTaskReward failed $result")
                    callback.invoke(false)
                }
                else -> {
                    // Results that are neither ApiSuccess nor Failure are only logged, with no
                    // toast, before reporting false.
                    LogUtil.logError("TaskViewModel", "receiveTaskReward failed $result")
                    callback.invoke(false)
                }
            }
        }
    }

    // Reloads what TaskFragment fetches when its view is created (CheckInDialogListener calls it
    // after a check-in so the server state replaces the local one).
    fun refresh() {
        // The three fetches start at once, with no ordering between them, and fetchNewUserTaskTop3
        // is not reloaded here.
        fetchDailyTasks()
        fetchNewUserTasks()
        fetchCrystalLotteryData()
    }

    fun fetchCrystalLotteryData() {
        viewModelScope.launch {
            // The request is passed as a trailing lambda, unlike the task fetches, which pass a
            // DailyTaskCoroutine object.
            when (val result = b_2.o(
                Dispatchers.IO,
                "getCrystalLuckyWheelAccountData"
            ) { crystalLuckyWheelAccountCall(BaseRequestEmpty()) }) {
                is ApiSuccess -> {
                    _crystalLotteryData.postValue(result.data)
                    LogUtil.debug("TaskViewModel", "fetchCrystalLotteryData success: $result")
                }
                is Failure -> {
                    // Only a Failure shows a toast; any other non-success result just logs and
                    // leaves the previous lottery data in place.
                    ErrorHandler.toastResult(result)
                    LogUtil.logError("TaskViewModel", "fetchCrystalLotteryData failed: $result")
                }
                else -> LogUtil.logError("TaskViewModel", "fetchCrystalLotteryData failed: $result")
            }
        }
    }
}
