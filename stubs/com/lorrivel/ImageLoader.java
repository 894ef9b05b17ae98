package com.lorrivel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

/**
 * Stand-in for the image loader (not served here). A request for a "file:///android_asset/" image
 * preloads it: setCacheStrategy decodes the asset and logs whether it could.
 */
public class ImageLoader {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private String url;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context.getApplicationContext());
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader build() {
        return this;
    }

    public void setCacheStrategy(CacheStrategy strategy) {
        boolean cached = false;
        if (url.startsWith(ASSET_PREFIX)) {
            try {
                InputStream in = context.getAssets().open(url.substring(ASSET_PREFIX.length()));
                cached = BitmapFactory.decodeStream(in) != null;
                in.close();
            } catch (Exception e) {
                cached = false;
            }
        }
        Log.d("ImageLoader", (cached ? "preloaded " : "could not preload ") + url + " " + strategy);
    }
}
