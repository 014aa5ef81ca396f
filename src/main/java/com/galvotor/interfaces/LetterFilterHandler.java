/*
 * Receives a letter filter choice as an integer id plus the letter.
 */
package com.galvotor.interfaces;

public interface LetterFilterHandler {
    void handleLetterSelection(int id, String letter);
}
