/*
 * A unit of work run by execute, which may throw any exception.
 */
package com.galvotor.steps;

public abstract class Step {

    public abstract void execute() throws Exception;
}
