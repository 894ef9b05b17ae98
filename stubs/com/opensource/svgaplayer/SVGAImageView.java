package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA player (a renderer, not rebuilt here). It shows its drawable as a still image. startAnimation plays the set number of loops, one
 * second each, on the main looper (endless for a count of 0 or less, until the view is detached),
 * reporting each repeat and then onFinished; with clearsAfterStop, the image is cleared then.
 */
public class SVGAImageView extends ImageView {
    static final long LOOP_MILLIS = 1000;

    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private int played;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            played++;
            if (loops > 0 && played >= loops) {
                if (clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
            postDelayed(this, LOOP_MILLIS);
        }
    };

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        removeCallbacks(loopEnd);
        played = 0;
        postDelayed(loopEnd, LOOP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopEnd);
        super.onDetachedFromWindow();
    }
}
