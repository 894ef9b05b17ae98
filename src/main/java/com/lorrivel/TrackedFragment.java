/*
 * Fragment base that reports onStart and onStop as forced FRAG_ events, and ties page start and
 * end to the user-visible hint. A hint set before onCreate is only stored; onCreate then logs a
 * page start if the fragment is already visible. onDestroy closes a page that is still visible.
 */
package com.lorrivel;

import android.app.Fragment;
import android.os.Bundle;

public class TrackedFragment extends Fragment {
    public String getScreenName() { return this.getClass().getSimpleName(); }

    private boolean created = false;
    private boolean visibleToUser = false;

    @Override
    public void onStart() {
        super.onStart();
        // getActivity() only matters if this creates the Analytics singleton. In that case a null
        // activity would fail in getApplicationContext.
        Analytics.getInstance(getActivity()).logFragmentStart(getScreenName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (visibleToUser) {
            Analytics.getInstance(getActivity()).logPageStart(getScreenName());
        }
        created = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (visibleToUser) {
            Analytics.getInstance(getActivity()).logPageEnd(getScreenName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.getInstance(getActivity()).logFragmentStop(getScreenName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // Before onCreate, only the hint is recorded, so a page is never started or ended before
        // creation.
        if (!created) return;

        if (isVisibleToUser) {
            Analytics.getInstance(getActivity()).logPageStart(getScreenName());
        } else {
            Analytics.getInstance(getActivity()).logPageEnd(getScreenName());
        }
    }
}
