/*
 * Implements several unrelated listener interfaces in one class, and the constructor's mode
 * integer picks what the tab, version-extraction, feature-completion and dialog callbacks do. Each
 * of those branches on mode with an else branch, so any unlisted mode silently gets the default
 * behaviour. The two anti-cheat callbacks ignore mode: onReceive records the init code and starts
 * an asynchronous token fetch on the IO dispatcher, and onResult stores the token only when the
 * result reports success. The component factory also ignores mode, and the animation callback does
 * nothing.
 */
package app.security

import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import scheduler.IoDispatcher
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.lock.runTokenDelay
import app.lock.YiDunTokenManager
import app.log.LogUtil
import app.util2.AppUtils
import androidx.media3.common.h_2
import android.content.Context
import android.os.Build
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.internal.FeatureManager
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentFactory
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.netease.htprotect.callback.GetTokenCallback
import com.netease.htprotect.callback.HTPCallback
import com.netease.htprotect.result.AntiCheatResult
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.google.firebase.components.ComponentContainer
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.iap.InAppPurchaseManager
import java.util.EventListener
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.appevents.codeless.CodelessManager

// Shared callback implementation; mode selects which behaviour each callback runs.
class MultiCallbackHandler(val mode: Int) :
    FeatureManager.Callback,
    AnimationBackend.Listener,
    QMUIDialogAction.ActionListener,
    LibraryVersionComponent.VersionExtractor<Context>,
    TabLayoutMediator.TabConfigurationStrategy,
    ComponentFactory<Any?>,
    HTPCallback,
    GetTokenCallback {

    override fun onReceive(code: Int, message: String?) {
        LogUtil.info("YiDun", "init code is:" + code + " String is:" + message);
        // The init code is stored on YiDunTokenManager before the coroutine is launched, so the
        // assignment has already happened when the token fetch starts.
        YiDunTokenManager.fallbackCode = code;
        // Fetch the token asynchronously on the IO dispatcher
        CoroutineLauncher.launch(AppCoroutineScope, IoDispatcher, null) { runTokenDelay() };
    }

    /**
     * Only code 200 stores a token. Any other code is only logged, and this method does not touch
     * whatever token YiDunTokenManager already holds.
     */
    override fun onResult(result: AntiCheatResult) {
        LogUtil.info("YiDun", "get token async code " + result.code + ", str " + result.codeStr);
        if (result.code == 200) {
            YiDunTokenManager.setToken(result.token);
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Mode 12 titles two tabs and mode 14 titles four, and positions beyond those get no text
        // here. Any other mode titles two tabs and adds padding between them.
        when (mode) {
            12 -> {
                if (position == 0) {
                    // The resource id passed to setText depends only on the mode and the tab
                    // position.
                    tab.setText(2131_886_598);
                } else if (position == 1) {
                    tab.setText(2131_887_775);
                }
            }

            14 -> {
                if (position == 0) {
                    tab.setText(2131_887_989);
                } else if (position == 1) {
                    tab.setText(2131_888_161);
                } else if (position == 2) {
                    tab.setText(2131_888_085);
                } else if (position == 3) {
                    tab.setText(2131_887_836);

                }
            }

            else -> {
                if (position == 0) {
                    tab.setText(2131_887_214);
                    val view =
                        tab.view;
                    // The same size, computed from the app context's display density on every
                    // call, is used as end padding on the first tab and start padding on the
                    // second. The padding therefore sits on the edges where the two tabs meet, in
                    // either layout direction.
                    val dipSize = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 16f, 0.5f).toInt();
                    view.setPaddingRelative(0, 0, dipSize, 0);
                } else if (position == 1) {
                    tab.setText(2131_887_213);
                    val view =
                        tab.view;
                    val dipSize = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 16f, 0.5f).toInt();
                    view.setPaddingRelative(dipSize, 0, 0, 0);
                }
            }
        }

    }

    /**
     * Delegates entirely to AbtRegistrar with the given container and ignores mode.
     */
    override fun create(container: ComponentContainer): Any? {
        return AbtRegistrar.a(container);
    }

    override fun extract(context: Context): String {
        // Starts empty, so any branch that cannot produce a value returns an empty string, for
        // example when applicationInfo is null.
        var versionCode: String = "";
        when (mode) {
            8 -> {
                val applicationInfo =
                    context.getApplicationInfo();
                if (applicationInfo != null) {
                    versionCode =
                        Integer.toString(applicationInfo.targetSdkVersion);
                }
                // The target SDK level is returned as decimal text, so a target of 33 becomes
                // "33".
                return versionCode;
            }

            9 -> {
                val sdkInt = Build.VERSION.SDK_INT;
                val applicationInfo =
                    context.getApplicationInfo();
                // The minSdkVersion field exists on ApplicationInfo only from API 24, so older
                // devices return an empty string even when applicationInfo is present.
                if (applicationInfo != null && sdkInt >= 24) {
                    versionCode =
                        Integer.toString(applicationInfo.minSdkVersion);
                }
                return versionCode;
            }

            10 -> {
                val sdkInt = Build.VERSION.SDK_INT;
                // Checks run in a fixed order and the first match wins, so a device reporting both
                // television and watch features yields "tv". Automotive is checked only from API
                // 23 and embedded only from API 26, and a device matching none returns an empty
                // string.
                if (context.getPackageManager().hasSystemFeature(
                        "android.hardware.type.television")
                ) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature(
                        "android.hardware.type.watch")
                ) {
                    return "watch";
                }
                if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature(
                        "android.hardware.type.automotive")
                ) {
                    return "auto";
                }
                if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature(
                        "android.hardware.type.embedded")
                ) {
                    return "embedded";
                }
                return versionCode;
            }

            else -> {
                val installSourcePackageName =
                    context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installSourcePackageName != null) {
                    // Spaces and slashes become underscores, so an installer name "a b/c" is
                    // returned as "a_b_c". A null installer name returns an empty string.
                    versionCode = installSourcePackageName.replace(' ', '_').replace('/', '_');
                }
                return versionCode;
            }
        }
    }

    /**
     * Every branch except the last acts only when enabled is true; a false value is ignored. Only
     * the CodelessManager branch also turns its flag off.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            // Mode 0 calls MetadataIndexer.enable directly, without the CrashShield check and
            // catch that the other branches use.
            0 -> {
                if (enabled) {
                    MetadataIndexer.enable();
                }
            }

            1 -> {
                if (enabled) {
                    // Each guarded branch skips its call when CrashShield already marks that class
                    // as crashing. A throwable from the call goes to CrashShield.handleThrowable
                    // instead of propagating out of the callback.
                    if (!CrashShield.isObjectCrashing(InAppPurchaseManager::class.java)) {
                        try {
                            InAppPurchaseManager.enableAutoLogging();
                        } catch (throwable: Throwable) {
                            CrashShield.handleThrowable(throwable, InAppPurchaseManager::class.java);
                        }
                    }
                }
            }

            2 -> {
                if (enabled) {
                    if (!CrashShield.isObjectCrashing(RestrictiveDataManager::class.java)) {
                        try {
                            RestrictiveDataManager.enable();
                        } catch (throwable: Throwable) {
                            CrashShield.handleThrowable(throwable, RestrictiveDataManager::class.java);
                        }
                    }
                }
            }

            3 -> {
                if (enabled) {
                    if (!CrashShield.isObjectCrashing(ModelManager::class.java)) {
                        try {
                            ModelManager.enable();
                        } catch (throwable: Throwable) {
                            CrashShield.handleThrowable(throwable, ModelManager::class.java);
                        }
                    }
                }
            }

            4 -> {
                if (enabled) {
                    if (!CrashShield.isObjectCrashing(EventDeactivationManager::class.java)) {
                        try {
                            EventDeactivationManager.enable();
                        } catch (throwable: Throwable) {
                            CrashShield.handleThrowable(throwable, EventDeactivationManager::class.java);
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    if (!CrashShield.isObjectCrashing(CodelessManager::class.java)) {
                        try {
                            CodelessManager.enable();
                        } catch (throwable: Throwable) {
                            CrashShield.handleThrowable(throwable,
                                CodelessManager::class.java);
                        }
                    }
                } else if (!CrashShield.isObjectCrashing(CodelessManager::class.java)) {
                    try {
                        CodelessManager.disable();
                    } catch (throwable: Throwable) {
                        CrashShield.handleThrowable(throwable, CodelessManager::class.java);
                    }
                }
            }
        }
    }

    /** No mode acts when a Fresco animation has loaded. */
    override fun onAnimationLoaded() {
    }

    override fun onClick(dialog: QMUIDialog, index: Int) {
        // Every mode, 6 or otherwise, only dismisses the dialog, and the clicked index is never
        // read.
        when (mode) {
            6 -> {
                dialog.dismiss();
            }

            else -> {
                dialog.dismiss();
            }
        }
    }
}
