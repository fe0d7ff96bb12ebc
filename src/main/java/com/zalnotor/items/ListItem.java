/*
 * A mutable holder for one group's label, a flag and its rows; each field stays null or false
 * until its setter is called.
 */
package com.zalnotor.items;

import java.util.List;

/**
 * One group of the detailed meanings: its label and its child rows.
 */
public class ListItem {
    private String key;
    private boolean firstTime;
    /**
     * Each inner list is one child row of strings.
     */
    private List<List<String>> vals;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public List<List<String>> getVals() {
        return vals;
    }

    public void setVals(List<List<String>> vals) {
        this.vals = vals;
    }
}
