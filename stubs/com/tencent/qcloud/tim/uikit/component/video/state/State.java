// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// a state of the camera state machine; every step does nothing unless the state overrides it.
package com.tencent.qcloud.tim.uikit.component.video.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.qcloud.tim.uikit.component.video.CameraInterface;

public interface State {
    /** restart. */
    default void A() {
    }

    /** start. */
    default void C(SurfaceHolder holder, float screenProp) {
    }

    /** swtich. */
    default void J(SurfaceHolder holder, float screenProp) {
    }

    /** zoom. */
    default void K(int type, float zoom) {
    }

    /** capture. */
    default void M() {
    }

    /** foucs. */
    default void N(float x, float y, CameraInterface.FocusCallback callback) {
    }

    /** confirm. */
    default void f() {
    }

    /** cancle. */
    default void h(SurfaceHolder holder, float screenProp) {
    }

    /** flash. */
    default void m(String mode) {
    }

    /** record. */
    default void p(Surface surface, float screenProp) {
    }

    /** stopRecord. */
    default void u(long time, boolean isShort) {
    }
}
