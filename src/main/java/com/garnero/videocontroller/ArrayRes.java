package com.garnero.videocontroller;

/**
 * These ids must equal the values in the build's generated resources. A stale id resolves to a
 * different array or to none.
 */
public final class ArrayRes {
    // aapt resource value: 0x7F030000
    public static final int ignore_size_array = 0x7F030000;
    // aapt resource value: 0x7F030001
    public static final int play_scale_array = 0x7F030001;
    // aapt resource value: 0x7F030002
    public static final int play_speed_array = 0x7F030002;
    // aapt resource value: 0x7F030003
    public static final int support_media_format_array = 0x7F030003;
};
