/*
 * Holds the name of one grid tile; the constructor sets it and this class only ever reads it back.
 */
package com.dallatro.vksKBazar.app;

/**
 * One named tile of a grid: a category in MainActivity or an item in DetailActivity.
 */
public class ItemObjects {

    private String name;

    public ItemObjects(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
