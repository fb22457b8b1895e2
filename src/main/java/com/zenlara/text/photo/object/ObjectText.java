/*
 * Plain holder with no checks: the colour is kept as a String exactly as set, and character holds
 * the char zero value until it is set.
 */
package com.zenlara.text.photo.object;

/**
 * One character of the quote with its colour. text is a scratch field that AlgorithmText fills
 * with a run of characters.
 */
public class ObjectText {
    public String text;
    private char character;
    private String color;

    public char getCharacter() {
        return character;
    }

    public void setCharacter(char character) {
        this.character = character;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
