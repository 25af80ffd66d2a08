package welratix

import com.telvilia.net.request.entity.FollowResultCallback

/**
 * Reports a gift animation file to its listener: when the file is already on disk the job ends as a finished
 * download would, with the listener's success.
 */
object WelraTixHandler {
    fun mediaLoadSuccess(listener: FollowResultCallback) {
        listener.onSuccess()
    }
}
