package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for MoPub's MoPubAdRenderer (the MoPub SDK is not served here): it inflates the bound layout and writes
 * the placeholder ad's texts into the bound title, text and call-to-action views.
 */
public abstract class MoPubAdRenderer {
    private final int layoutId;
    private final int titleId;
    private final int textId;
    private final int callToActionId;

    MoPubAdRenderer(int layoutId, int titleId, int textId, int callToActionId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.textId = textId;
        this.callToActionId = callToActionId;
    }

    View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * Returns the call-to-action view.
     */
    View renderAdView(View view) {
        ((TextView) view.findViewById(titleId)).setText("Ad");
        ((TextView) view.findViewById(textId)).setText("Placeholder ad");
        TextView callToAction = (TextView) view.findViewById(callToActionId);
        callToAction.setText("Open");
        return callToAction;
    }
}
