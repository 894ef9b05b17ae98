package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

/**
 * Stand-in for the SVGA player (a renderer, not rebuilt here). It reads the named asset as a still image and reports on the main looper: onComplete with
 * the image, or onError when the asset is missing or is no image.
 */
public class SVGAParser {
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, final ParseCompletion callback) {
        Bitmap image = null;
        try {
            InputStream in = context.getAssets().open(name);
            image = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap parsed = image;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (parsed == null) {
                    callback.onError();
                } else {
                    callback.onComplete(new SVGAVideoEntity(parsed));
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
