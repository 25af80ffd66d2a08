// Stand-in for Tencent AAI speech recognition SDK (com.tencent.aai), which is not served here:
// a client-side recognition error.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ClientException{code=" + code + ", message=" + getMessage() + "}";
    }
}
