package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/**
 * Stand-in for the SVGA player (a renderer, not rebuilt here): a parsed animation, here the one still image that its asset holds.
 */
public class SVGAVideoEntity {
    final Bitmap image;

    SVGAVideoEntity(Bitmap image) {
        this.image = image;
    }
}
