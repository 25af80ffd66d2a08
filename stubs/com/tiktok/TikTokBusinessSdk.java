// Stand-in for TikTok Business SDK (com.tiktok), which is not served here:
// the SDK entry, of which the app uses the deferred deep link callback type.
package com.tiktok;

public class TikTokBusinessSdk {
    public interface FetchDeferredDeeplinkCompletion {
        void completion(String deeplink);
    }
}
