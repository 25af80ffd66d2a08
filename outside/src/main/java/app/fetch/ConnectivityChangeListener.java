/*
 * Forwards each network-change callback from the Fetch library's NetworkInfoProvider to the owning
 * FetchController's dispatcher, as a SwitchAction built with 2 and that controller.
 */
package app.fetch;

import app.action.SwitchAction;

import com.tonyodev.fetch2.provider.NetworkInfoProvider;

public final class ConnectivityChangeListener implements NetworkInfoProvider.NetworkChangeListener {
    public final FetchController owner;

    public ConnectivityChangeListener(FetchController fetchController) {
        this.owner = fetchController;
    }

    @Override // com.tonyodev.fetch2.provider.NetworkInfoProvider$NetworkChangeListener
    public final void a() {
        FetchController fetchController = this.owner;
        fetchController.dispatcher.send(new SwitchAction(2, fetchController));
    }
}
