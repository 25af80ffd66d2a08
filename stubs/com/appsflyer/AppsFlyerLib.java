// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), whose served AAR signs its requests with
// code it loads as Dalvik bytecode at run time, which cannot run under Robolectric (its executor threads
// then die on an uncaught error). The SDK with its attribution server in this process: init takes the dev
// key and the conversion listener; start sends the launch (recorded) and answers the request listener,
// then the conversion listener with the install's attribution (organic: no campaign click is known here;
// is_first_launch while this app's data has seen no launch before) and the deep-link listener with the
// launch's deep link (none); logEvent records in-app events with the customer user id; performOnDeepLinking
// reads a OneLink's deep_link_* parameters from an intent's data. Listeners run on the main thread.
package com.appsflyer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    public static final int ERR_NO_DEV_KEY = 41;

    /** One event the server received: its name, values and the customer user id at the time. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> values;
        public final String customerUserId;

        Event(String name, Map<String, Object> values, String customerUserId) {
            this.name = name;
            this.values = values;
            this.customerUserId = customerUserId;
        }
    }

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** The events sent, in order (the launch as "af_launch"). */
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private volatile String devKey;
    private volatile String customerUserId;
    private volatile AppsFlyerConversionListener conversionListener;
    private volatile DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        String key = TextUtils.isEmpty(devKey) ? this.devKey : devKey;
        if (TextUtils.isEmpty(key)) {
            if (listener != null) main.post(() -> listener.onError(ERR_NO_DEV_KEY, "No dev key"));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        long installTime = prefs.getLong("installTime", 0L);
        boolean firstLaunch = installTime == 0L;
        if (firstLaunch) {
            installTime = System.currentTimeMillis();
        }
        prefs.edit().putLong("installTime", installTime).putInt("launches", prefs.getInt("launches", 0) + 1).apply();
        events.add(new Event("af_launch", new HashMap<>(), customerUserId));
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Organic");
        conversion.put("is_first_launch", firstLaunch);
        conversion.put("install_time", String.valueOf(installTime));
        main.post(() -> {
            if (listener != null) listener.onSuccess();
            AppsFlyerConversionListener conversionListener = this.conversionListener;
            if (conversionListener != null) conversionListener.onConversionDataSuccess(conversion);
            DeepLinkListener deepLinkListener = this.deepLinkListener;
            if (deepLinkListener != null) deepLinkListener.onDeepLinking(new DeepLinkResult(null, null));
        });
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        events.add(new Event(eventName, eventValues == null ? new HashMap<>() : new HashMap<>(eventValues), customerUserId));
    }

    /** Reads the deep link of a OneLink in [intent]'s data (its deep_link_* parameters) for the deep-link listener. */
    public void performOnDeepLinking(Intent intent, Context context) {
        DeepLinkListener listener = deepLinkListener;
        if (listener == null) {
            return;
        }
        Uri data = intent == null ? null : intent.getData();
        DeepLink link = null;
        if (data != null && data.isHierarchical()) {
            JSONObject clickEvent = new JSONObject();
            try {
                for (String name : data.getQueryParameterNames()) {
                    clickEvent.put(name, data.getQueryParameter(name));
                }
                clickEvent.put("link", data.toString());
            } catch (JSONException e) {
                main.post(() -> listener.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Error.UNEXPECTED)));
                return;
            }
            if (clickEvent.has("deep_link_value") || clickEvent.has("deep_link_sub1")) {
                link = new DeepLink(clickEvent);
            }
        }
        DeepLinkResult result = new DeepLinkResult(link, null);
        main.post(() -> listener.onDeepLinking(result));
    }
}
