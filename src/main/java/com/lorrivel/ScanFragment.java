/*
 * Plays a scan animation while MemoryManager loads the app list, then passes the loaded list to
 * the hosting CleanActivity through onScanResult. The load starts in onViewCreated, after
 * onCreateView has set up the animation.
 */
package com.lorrivel;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welrotra.easycleanphone.professionalapp.R;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class ScanFragment extends AppFragment {
    private static final String TAG = "dwu";

    private void startScan() {

        // The listener's onLoadStart only logs; the result arrives through onLoaded.
        MemoryManager.getInstance().loadAppList(new MemoryManager.AppListListener() {
            @Override
            public void onLoadStart() {
                Log.d(TAG, "onScanStart");
            }

            @Override
            public void onLoaded(List<AppInfo> apps) {
                // apps.size() is read before any check, so this listener expects a non-null list.
                Log.d(TAG, "onScanResult size : " + apps.size());

                // If the fragment has no activity when the list arrives, or its host is not a
                // CleanActivity, the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof CleanActivity)) {
                    return;
                }

                ((CleanActivity) getActivity()).getCallback().onScanResult(apps);
            }

        });
    }

    private SVGAImageView animView;

    private void setupAnimation(View rootView) {
        Log.d(TAG, "play anim");

        animView = (SVGAImageView) rootView.findViewById(R.id.at);
        SvgLoader.loadSvg(animView, "anim_boost_scan.svga");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.b0, container, false);
        setupAnimation(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scanning starts only once the view exists, so the animation is already playing when the
        // load begins.
        startScan();
    }

}
