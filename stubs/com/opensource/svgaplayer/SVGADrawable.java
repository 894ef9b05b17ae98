package com.opensource.svgaplayer;

import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the SVGA player (a renderer, not rebuilt here): draws the animation's still image.
 */
public class SVGADrawable extends BitmapDrawable {
    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(null, videoItem.image);
    }
}
