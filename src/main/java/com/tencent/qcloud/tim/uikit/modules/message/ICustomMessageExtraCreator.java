/*
 * Declares a single-method interface that maps a V2TIMMessage to a String.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public interface ICustomMessageExtraCreator {
    String g(V2TIMMessage v2TIMMessage);
}
