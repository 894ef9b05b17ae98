/*
 * Plays a one-shot "cleaned" animation and, when it finishes, tells the hosting CleanActivity
 * through onAnimFinished. Of the four SVGA callback methods, only onFinished acts; the other three
 * are empty.
 */
package com.lorrivel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welrotra.easycleanphone.professionalapp.R;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

public class CleanedFragment extends AppFragment {
    private static final String TAG = "dwt";

    private SVGAImageView animView;

    private void setupAnimation(View rootView) {
        Log.d(TAG, "play anim");

        animView = (SVGAImageView) rootView.findViewById(R.id.as);
        // Keeps the last frame on screen after the animation stops instead of clearing it.
        animView.setClearsAfterStop(false);

        // Unlike the scan and boost screens, this call passes 1 as a third argument to the loader.
        SvgLoader.loadSvg(animView, "anim_boost_cleaned.svga", 1);

        // The callback is set right after loading starts, inside onCreateView.
        animView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                Log.d(TAG, "anim finished");

                // If the fragment has no activity when the animation ends, or its host is not a
                // CleanActivity, the notice is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof CleanActivity)) {
                    return;
                }

                ((CleanActivity) getActivity()).getCallback().onAnimFinished();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.az, container, false);
        setupAnimation(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing starts here, unlike the scan and clean screens; the animation begun in
        // onCreateView drives the next step.
        super.onViewCreated(view, savedInstanceState);
    }

}
