// Stand-in for Tencent AAI speech recognition SDK (com.tencent.aai), which is not served here:
// the recognition client. There is no recognition service here.
package com.tencent.aai;

public class AAIClient {
    public boolean cancelAudioRecognize() {
        return true;
    }
}
