/*
 * Builds one of many values chosen by an integer kind, and serves as the initializer passed to
 * lazy, as TopicListFragment does with kind 0 to get its TopicListAdapter. Some kinds construct
 * adapters, factories, repositories, message holders or network clients. Others perform a side
 * effect, such as storing a pending event or launching a background task, and return Unit. Nothing
 * is cached here, so sharing a value relies on the wrapping Lazy calling invoke only once.
 */
package app.moment.topic

import app.bill.UiStateFactory
import app.chat.TopicAdapter
import app.chatroom.roomcall.RoomRepository
import coroutines.AppCoroutineScope
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import scheduler.IoDispatcher
import app.evaluate.ReportType
import app.evaluate.SharedStore
import app.event.Event
import app.follow.list.FollowingListFactory
import app.friend.viewmodel.FriendViewModels
import app.im.reward.RewardCreditedMessageHolder
import app.login.LoginRepository
import app.network.FallbackProxySelector
import app.network.ServiceFactory
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.ProxyInspectInterceptor
import androidx.core.util.Pools
import app.presence.onlinePingTask
import kotlinx.coroutines.launch
import app.store.StoreMap
import com.facebook.imageutils.BitmapUtil
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.telvilia.appbase.common.database.VgoAppDatabase
import im.custom.holder.MessageTypeHolder
import java.net.ProxySelector
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Lazy initializers; [kind] selects which value is created.
 */
class SingletonProvider(@JvmField val kind: Int) : Function0<Any?> {
    /**
     * Unknown kinds produce Unit, the same as the listed Unit kinds, rather than failing.
     */
    override fun invoke(): Any? {
        var instance: Any? = null
        when (kind) {
            0 -> {
                instance = TopicListAdapter()
            }
            1 -> {
                instance = Unit
            }
            2 -> {
                instance = TopicAdapter()
            }
            3 -> {
                instance = FollowingListFactory()
            }
            4 -> {
                instance = Unit
            }
            5 -> {
                instance = FriendViewModels()
            }
            6 -> {
                // Kind 6 records a LEAVE_ROOM event in SharedStore.pendingEvent as a side effect;
                // the caller only gets Unit back.
                val type = ReportType.LEAVE_ROOM
                SharedStore.pendingEvent = Event(type)
                instance = Unit
            }
            7 -> {
                instance = Unit
            }
            8 -> {
                instance = MessageTypeHolder(4)
            }
            9 -> {
                instance = MessageTypeHolder(3)
            }
            10 -> {
                instance = MessageTypeHolder(0)
            }
            11 -> {
                instance = MessageTypeHolder(1)
            }
            12 -> {
                instance = MessageTypeHolder(2)
            }
            13 -> {
                instance = RewardCreditedMessageHolder()
            }
            14 -> {
                instance = Unit
            }
            15 -> {
                BitmapUtil
                // The pool keeps at most 12 released ByteBuffers and synchronizes acquire and
                // release, so it can be used from several threads.
                instance = Pools.SynchronizedPool<ByteBuffer>(12)
            }
            16 -> {
                instance = UiStateFactory()
            }
            17 -> {
                instance = Unit
            }
            18 -> {
                instance = Unit
            }
            19 -> {
                instance = StoreMap()
            }
            20 -> {
                instance = RoomRepository
            }
            21 -> {
                instance = VgoAppDatabase.getInstance()
            }
            22 -> {
                // Each invocation of kind 22 yields a fresh random 128-bit AES key, so the key
                // stays stable only for as long as the Lazy holding it.
                val value = KeyGenerator
                    .getInstance("AES")
                value.init(128)
                val key: SecretKey = value.generateKey()
                instance = key
            }
            23 -> {
                instance = Unit
            }
            24 -> {
                val defaultDispatcher = Dispatchers.Default
                // Starts onlinePingTask on AppCoroutineScope with IoDispatcher and returns Unit at
                // once; the task keeps running independently of this call.
                AppCoroutineScope.launch(IoDispatcher) { onlinePingTask() }
                instance = Unit
            }
            25 -> {
                instance = LoginRepository()
            }
            26 -> {
                // Proxy choice goes through FallbackProxySelector wrapping the system default.
                // Stetho and proxy inspection run as network interceptors, HeaderInterceptor runs
                // as an application interceptor, and a whole call is limited to 15 seconds.
                val builder = OkHttpClient().newBuilder()
                    .proxySelector(FallbackProxySelector(ProxySelector.getDefault()))
                    .addNetworkInterceptor(StethoInterceptor())
                    .addNetworkInterceptor(ProxyInspectInterceptor())
                    .addInterceptor(HeaderInterceptor())
                    .callTimeout(15000L, TimeUnit.MILLISECONDS)
                // Extra interceptors from ServiceFactory are appended after HeaderInterceptor in
                // list order. A null list adds none, and any element that is not an Interceptor
                // makes the cast throw.
                val interceptors = ServiceFactory.interceptors
                if (interceptors != null) {
                    for (interceptor in interceptors) {
                        builder.addInterceptor(interceptor as Interceptor)
                    }
                }
                instance = builder.build()
            }
            27 -> {
                // Uses ServiceFactory.okHttpClient rather than a client built here, so network
                // settings come from whatever that property holds; bodies are converted with Gson.
                instance = Retrofit.Builder()
                    .baseUrl(ServiceFactory.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(ServiceFactory.okHttpClient)
                    .build()
            }
            28 -> {
                instance = Unit
            }
            else -> {
                instance = Unit
            }
        }
        return instance
    }
}
