/*
 * Unchecked exception for a missing account. The no-argument form uses the class name as its
 * message, and the other forms pass the message and cause through to RuntimeException.
 */
package com.galvotor.config;

public class AccountNotFoundException extends RuntimeException {

    public AccountNotFoundException() {
        super("AccountNotFoundException");
    }

    public AccountNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    public AccountNotFoundException(Throwable throwable) {
        super(throwable);
    }

    public AccountNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
