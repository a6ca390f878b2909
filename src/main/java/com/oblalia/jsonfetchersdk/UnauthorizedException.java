/*
 * Checked exception with a message and an optional underlying cause.
 */
package com.oblalia.jsonfetchersdk;

public class UnauthorizedException extends Exception {

    public UnauthorizedException(String message) {
        super(message);
    }

    public UnauthorizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
