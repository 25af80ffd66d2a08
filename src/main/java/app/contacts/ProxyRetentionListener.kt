/*
 * Serves as either the follow screen's pull-to-refresh listener or a success listener that saves
 * the proxy_retention preference. The role depends on what obj is, and each callback casts it for
 * its own role.
 */
package app.contacts

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import signin.internal.NetworkTypeProbe

class ProxyRetentionListener(private val obj: Any, private val proxyRetention: Boolean) : OnRefreshListener, OnSuccessListener<Void> {
    override fun onRefresh(p0: RefreshLayout) {
        val fragment = obj as ContactFollowFragment
        fragment.viewModel.followingLiveData.value?.dataSource?.invalidate()
        // The refresh result list is reloaded only on the contact root screen, and only when
        // proxyRetention is false.
        if (fragment.arguments?.getBoolean("isContactRoot", false) == true) {if (!proxyRetention) fragment.viewModel.refreshResult.value?.dataSource?.invalidate()}
    }
    /**
     * Here obj must be a Context, and apply writes the flag asynchronously.
     */
    override fun onSuccess(p0: Void?) { val editor = NetworkTypeProbe.getPreferences(obj as Context).edit(); editor.putBoolean("proxy_retention", proxyRetention); editor.apply() }
}
