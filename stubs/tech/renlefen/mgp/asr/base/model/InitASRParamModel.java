// Stand-in for the mini-game SDK (tech.renlefen.mgp), which is not served here:
// the parameters a speech recognizer starts with.
package tech.renlefen.mgp.asr.base.model;

import java.lang.ref.WeakReference;
import java.util.List;

public class InitASRParamModel {
    public WeakReference<Object> iSudFSTAPP;
    public List<String> supportTextLanguageList;
    public List<String> supportNumberLanguageList;
}
