/*
 * Walks by reflection from a view to its root, then to that root's accessibility interaction
 * controller, then to the controller's handler. It then swaps that handler's Handler.Callback for
 * a HandlerCallbackProxy built from the old callback, the caller's hook and a tag. Each lookup
 * caches its Method or Field in a static on first success and returns null on any failure, so
 * install stops quietly at the first missing link. The callback field must be read before it is
 * written, because setHandlerCallback relies on that read having cached the field.
 */
package com.netease.htprotect.hook;

import android.os.Handler;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ViewHandlerHook {
    private static Field handlerField = null;
    private static Field handlerCallbackField = null;
    private static Method getViewRootImplMethod = null;
    private static Method getAccessibilityControllerMethod = null;

    // Wraps the callback of the view's accessibility interaction handler with a proxy.
    public static void install(View view, HookCallback callback, String tag) {
        try {
            Object root = getViewRootImpl(view);
            if (root == null) return;
            Object controller = getAccessibilityController(root);
            if (controller == null) return;
            Object handler = getHandler(controller);
            if (handler == null) return;
            // May be null when the handler has no callback; it is handed to the proxy as is.
            Handler.Callback original = (Handler.Callback) getHandlerCallback(handler);
            // A handler already wrapped is left alone, so repeated installs on the same window do
            // not stack proxies.
            if (original instanceof HandlerCallbackProxy) return;
            HandlerCallbackProxy proxy = new HandlerCallbackProxy(original, callback, tag);
            setHandlerCallback(handler, proxy);
        } catch (Throwable ignored) {
        }
    }

    private static Object getViewRootImpl(View view) {
        try {
            if (getViewRootImplMethod == null) {
                Method method = View.class.getDeclaredMethod("getViewRootImpl");
                method.setAccessible(true);
                getViewRootImplMethod = method;
            }
            return getViewRootImplMethod.invoke(view);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Object getAccessibilityController(Object viewRootImpl) {
        try {
            if (getAccessibilityControllerMethod == null) {
                // Resolved from the runtime class of the first root seen, then reused for every
                // later root.
                Method method = viewRootImpl.getClass().getDeclaredMethod("getAccessibilityInteractionController");
                method.setAccessible(true);
                getAccessibilityControllerMethod = method;
            }
            return getAccessibilityControllerMethod.invoke(viewRootImpl);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Object getHandler(Object controller) {
        try {
            if (handlerField == null) {
                // Likewise looked up only on the first controller's class.
                Field field = controller.getClass().getDeclaredField("mHandler");
                field.setAccessible(true);
                handlerField = field;
            }
            return handlerField.get(controller);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Object getHandlerCallback(Object handler) {
        try {
            if (handlerCallbackField == null) {
                // Declared on Handler itself, so it applies to handler subclasses too.
                Field field = Handler.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                handlerCallbackField = field;
            }
            return handlerCallbackField.get(handler);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static void setHandlerCallback(Object handler, Object callback) {
        try {
            // Stays null until getHandlerCallback succeeds; without it the write is skipped.
            if (handlerCallbackField != null) {
                handlerCallbackField.set(handler, callback);
            }
        } catch (Throwable ignored) {
        }
    }
}
