// Stand-in for Huawei HMS IAP's com.huawei.hms.iap.entity.InAppPurchaseData (library not served here):
// the purchase record, read from its JSON text, with the fields the app reads.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String developerPayload;
    private final String purchaseToken;
    private final long purchaseTime;
    private final String productId;
    private final String currency;
    private final long price;

    /**
     * This stub reads only these six fields. HMS's InAppPurchaseData also parses fields such as
     * the order id and the purchase state, and it has getters for them.
     */
    public InAppPurchaseData(String inAppPurchaseDataJson) throws JSONException {
        JSONObject json = new JSONObject(inAppPurchaseDataJson);
        developerPayload = json.optString("developerPayload", null);
        purchaseToken = json.optString("purchaseToken", null);
        purchaseTime = json.optLong("purchaseTime");
        productId = json.optString("productId", null);
        currency = json.optString("currency", "");
        price = json.optLong("price");
    }

    public String getDeveloperPayload() { return developerPayload; }
    public String getPurchaseToken() { return purchaseToken; }
    public long getPurchaseTime() { return purchaseTime; }
    public String getProductId() { return productId; }
    public String getCurrency() { return currency; }
    public long getPrice() { return price; }
}
