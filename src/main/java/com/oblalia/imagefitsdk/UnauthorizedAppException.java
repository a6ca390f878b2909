package com.oblalia.imagefitsdk;

/**
 * Thrown by FitImageSDK.init when the app fails the licence check.
 */
public class UnauthorizedAppException extends Exception {

    public UnauthorizedAppException(String message, Throwable cause) {
        super(message, cause);
    }
}
