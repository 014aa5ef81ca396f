/*
 * An unchecked exception that carries only a detail message.
 */
package com.galvotor.util;

public class InvalidAppStateException extends RuntimeException {

    public InvalidAppStateException(String detailMessage) {
        super(detailMessage);
    }
}
