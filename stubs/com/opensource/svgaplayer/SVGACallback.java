package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player (a renderer, not rebuilt here): the events of a playing animation.
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
