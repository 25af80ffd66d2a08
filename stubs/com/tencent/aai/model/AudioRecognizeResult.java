// Stand-in for Tencent AAI speech recognition SDK (com.tencent.aai), which is not served here:
// one recognized piece of text.
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
