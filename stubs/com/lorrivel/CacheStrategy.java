package com.lorrivel;

/**
 * Stand-in for the image loader's disk cache strategy (the loader is not served here): SOURCE
 * keeps the original image.
 */
public enum CacheStrategy {
    SOURCE
}
