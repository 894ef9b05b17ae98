package com.mopub.nativeads;

/**
 * Stand-in for MoPub's MediaViewBinder (the MoPub SDK is not served here): a ViewBinder whose
 * layout has a media view.
 */
public class MediaViewBinder extends ViewBinder {
    MediaViewBinder(Builder builder) {
        super(builder);
    }

    public static class Builder extends ViewBinder.Builder {
        public Builder(int layoutId) {
            super(layoutId);
        }

        @Override
        public MediaViewBinder build() {
            return new MediaViewBinder(this);
        }
    }
}
