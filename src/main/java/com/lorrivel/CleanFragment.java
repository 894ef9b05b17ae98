/*
 * Plays a boosting animation while handing the apps list to MemoryManager to kill their processes.
 * When the kill reports done, it tells the hosting CleanActivity through onCleanFinished.
 * onCreateView starts the animation and onViewCreated starts the kill, so apps must be set before
 * the view is created.
 */
package com.lorrivel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welrotra.easycleanphone.professionalapp.R;

import com.opensource.svgaplayer.SVGAImageView;

public class CleanFragment extends AppFragment {
    private static final String TAG = "dww";

    /**
     * Only the logging is guarded against null; apps goes to killProcesses as it is, even when
     * null.
     */
    private void startClean() {
        Log.d(TAG, "startClean");

        if (apps != null) {
            Log.d(TAG, "startClean app num : " + apps.size());
            for (AppInfo app : apps) {
                Log.d(TAG, "checked app : " + app.getLabel());
            }
        }

        // The KillCallback's onStart only logs; onDone alone moves the flow on.
        MemoryManager.getInstance().killProcesses(apps, new MemoryManager.KillCallback() {
            @Override
            public void onStart() {
                Log.d(TAG, "onCleanStart");
            }

            @Override
            public void onDone() {
                Log.d(TAG, "onCleanFinished");

                // If the fragment has no activity when done is reported, or its host is not a
                // CleanActivity, the finish notice is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof CleanActivity)) {
                    return;
                }

                ((CleanActivity) getActivity()).getCallback().onCleanFinished();
            }
        });
    }

    private SVGAImageView animView;

    private void setupAnimation(View rootView) {
        Log.d(TAG, "play anim");

        animView = (SVGAImageView) rootView.findViewById(R.id.au);

        // Plays the named asset in the view found above, with the two-argument loader.
        SvgLoader.loadSvg(animView, "anim_boosting.svga");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.b2, container, false);
        setupAnimation(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startClean();
    }

}
