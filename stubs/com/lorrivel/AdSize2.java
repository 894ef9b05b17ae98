package com.lorrivel;

/**
 * Stand-in for AdMob's AdSize: a width and height in dp, where -1 means the full width and -2 a
 * height that fits the ad.
 */
public class AdSize2 {
    public static final AdSize2 BANNER_320X50 = new AdSize2(320, 50);
    public static final AdSize2 FULL_BANNER_468X60 = new AdSize2(468, 60);
    public static final AdSize2 BANNER_320X100 = new AdSize2(320, 100);
    public static final AdSize2 LEADERBOARD_728X90 = new AdSize2(728, 90);
    public static final AdSize2 RECTANGLE_300X250 = new AdSize2(300, 250);
    public static final AdSize2 SKYSCRAPER_160X600 = new AdSize2(160, 600);
    public static final AdSize2 SMART_BANNER = new AdSize2(-1, 50);
    public static final AdSize2 FLUID = new AdSize2(-1, -2);
    public static final AdSize2 SEARCH_V2 = new AdSize2(-1, -2);

    final int width;
    final int height;

    private AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
