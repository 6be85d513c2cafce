/*
 * Pairs a display name with a float scale value.
 */
package com.garnero.videocontroller;

/**
 * Scale Model
 */
public class ScaleItem {
    public String name;
    public float scale;

    public ScaleItem(String name, float scale) {
        this.name = name;
        this.scale = scale;
    }
}
