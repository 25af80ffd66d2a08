// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served here:
// the type of the group avatar composer.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

public interface Synthesizer {
}
