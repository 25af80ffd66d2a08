// Stand-in for Tencent AAI speech recognition SDK (com.tencent.aai), which is not served here:
// a recognition request.
package com.tencent.aai.model;

public class AudioRecognizeRequest {
}
