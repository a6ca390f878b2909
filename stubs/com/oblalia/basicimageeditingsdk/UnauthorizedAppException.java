// Stand-in for com.oblalia.basicimageeditingsdk.UnauthorizedAppException (the SDK is not served): thrown by init
// when the app fails the licence check.
package com.oblalia.basicimageeditingsdk;

public class UnauthorizedAppException extends Exception {

    public UnauthorizedAppException(String message, Throwable cause) {
        super(message, cause);
    }
}
