package app.lifecycle

import androidx.lifecycle.Observer
import app.notice2.NoticeHolder
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex

/** Shows each new list of the user's important events in the home screen's notice area ([holder]). */
class NoticeObserver(private val holder: NoticeHolder) : Observer<List<UserTellaRex>> {
    override fun onChanged(value: List<UserTellaRex>) {
        holder.invoke(value)
    }
}
