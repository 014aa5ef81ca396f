/*
 * Common abstract parent for the post list options; it adds no members to Options.
 */
package com.galvotor.options;

public abstract class PostOptions extends Options {

}
