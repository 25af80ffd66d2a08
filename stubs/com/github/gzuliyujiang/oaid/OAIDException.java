// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which is not served here:
// a failure to read the OAID.
package com.github.gzuliyujiang.oaid;

public class OAIDException extends RuntimeException {
    public OAIDException(String message) { super(message); }
    public OAIDException(Throwable cause) { super(cause); }
}
