package app.ui.agent;

import com.telvilia.appbaseui.cache.BottomCacheDialog;

/**
 * Holds a strong reference to the host fragment for as long as it lives.
 */
public final class CacheDialogListener implements BottomCacheDialog.CacheListener {

    public final SubSettingFragment host;

    public CacheDialogListener(SubSettingFragment host) {
        this.host = host;
    }

    /** The settings screen whose cache item shows the size left after clearing. */
    @Override
    public SubSettingFragment getHost() {
        return host;
    }
}
