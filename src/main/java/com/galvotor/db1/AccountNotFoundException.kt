/*
 * Unchecked exception for a missing account; the no-argument form uses the class name as message.
 */
package com.galvotor.db1

class AccountNotFoundException : RuntimeException {
    constructor() : super("AccountNotFoundException")
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
