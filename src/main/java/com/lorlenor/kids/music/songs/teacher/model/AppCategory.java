/*
 * Data holder whose subCategories list starts empty rather than null. CategoryListAdapter can then
 * add a section's apps without a null check, even when the feed gave none.
 */
package com.lorlenor.kids.music.songs.teacher.model;

import java.util.ArrayList;

/**
 * A named section of the feed (an app_center category or a home section) with its apps.
 */
public class AppCategory {
    private String id;
    private String name;
    private String isActive;
    private ArrayList<AppItem> subCategories = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public ArrayList<AppItem> getSubCategories() {
        return subCategories;
    }

    /**
     * Replaces the list reference itself, so passing null here removes the empty default.
     */
    public void setSubCategories(ArrayList<AppItem> subCategories) {
        this.subCategories = subCategories;
    }
}
