/*
 * Defines how a UserMomentMessageBean is drawn into a FrameLayout, and holds one shared
 * DefaultResizeMode created with argument 3.
 */
package app.moment.holder;

import android.widget.FrameLayout;

import app.moment.im.DefaultResizeMode;

import com.telvilia.vgo.module.im.chat.officialpush.bean.UserMomentMessageBean;

public abstract class MomentRenderer {

    public static final DefaultResizeMode defaultResizeMode = new DefaultResizeMode(3);

    public abstract void render(FrameLayout frameLayout, UserMomentMessageBean userMomentMessageBean);
}
