/*
 * Handles the debug toggle call by copying the boolean "debug" from the JSON payload into
 * ViewDefaults.initialized and replying with a fixed JSON string.
 */
package app.jsbridge;

import chat.util.ViewDefaults;

import bridge.JsBridgeHandler;

import org.json.JSONObject;

import app.ui.dispatch3.AnalyticsEvent;

/**
 * JS->SDK消息处理
 */
public final class DebugConfigHandler implements JsBridgeHandler {

    public DebugConfigHandler() {
    }

    @Override
    public final void handle(String type, String playerId, String state, String stateValue, AnalyticsEvent returnCallback) {
        try {
            JSONObject jSONObject = new JSONObject(stateValue);
            // A payload that is not JSON, or a missing or non-boolean "debug", throws; the flag
            // then keeps its old value and the failure reply is sent.
            ViewDefaults.initialized = jSONObject.getBoolean("debug");
            returnCallback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
        } catch (Exception e) {
            returnCallback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
        }
    }
}
