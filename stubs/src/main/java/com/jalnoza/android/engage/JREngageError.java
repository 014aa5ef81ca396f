// Stand-in for the Jalnoza social sign-in SDK's com.jalnoza.android.engage.JREngageError (see JREngage): the error a
// delegate is told of.
package com.jalnoza.android.engage;

public class JREngageError {
    private final String message;

    public JREngageError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
