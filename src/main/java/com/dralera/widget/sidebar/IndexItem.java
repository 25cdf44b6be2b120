/*
 * Plain holder that pairs a name with the letter the comparator sorts and groups it by.
 */
package com.dralera.widget.sidebar;

public class IndexItem {
    private String name;
    private String letter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
