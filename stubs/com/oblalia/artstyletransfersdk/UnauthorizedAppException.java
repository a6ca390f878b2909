// Stand-in for com.oblalia.artstyletransfersdk.UnauthorizedAppException (the SDK is not served): thrown by init
// when the app fails the licence check.
package com.oblalia.artstyletransfersdk;

public class UnauthorizedAppException extends Exception {

    public UnauthorizedAppException(String message, Throwable cause) {
        super(message, cause);
    }
}
