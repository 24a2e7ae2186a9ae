package com.bytedance.sdk.commonsdk.biz.proguard.exception;

/**
 * The backend answered that the user is not logged in.
 */
public class TokenException extends Exception {

    public TokenException(String message) {
        super(message);
    }
}
