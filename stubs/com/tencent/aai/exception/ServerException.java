// Stand-in for Tencent AAI speech recognition SDK (com.tencent.aai), which is not served here:
// an error answered by the recognition service.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
