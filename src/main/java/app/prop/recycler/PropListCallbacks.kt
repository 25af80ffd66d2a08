/*
 * Routes refresh and activity-result events back to the owning PropRenewalFragment: a
 * pull-to-refresh asks the fragment's store view model to reload through a RoomActionHandler, and
 * an OK activity result calls the fragment's setResultCallback.
 */
package app.prop.recycler

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.room.callbacks.RoomActionHandler
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class PropListCallbacks(private val fragment: PropRenewalFragment) :
ActivityResultCallback<ActivityResult>, OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The handler is built with the fragment on every refresh, so the reload result goes to
        // that same fragment.
        fragment.storeViewModel.requestData(RoomActionHandler(23, fragment))
    }

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled or other results are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.setResultCallback()
        }
    }
}
