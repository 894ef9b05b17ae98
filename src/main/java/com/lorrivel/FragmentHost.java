/*
 * FragmentHost is an abstract contract for something that holds fragments. It reports whether its
 * state is saved or resumed, applies a move from one state number to another, finds fragments by a
 * "who" string, lists its fragments, exposes a LoaderManager and dumps its state to a writer.
 * FragmentCallbacks receives per-fragment lifecycle notices together with the host. Every method
 * there has an empty default body, so a subclass overrides only the hooks it needs.
 * OnReadyListener is a single no-argument callback.
 */
package com.lorrivel;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentHost {

    public abstract boolean isStateSaved();
    public abstract boolean isResumed();

    public abstract void applyState(int oldState, int newState);

    public abstract Fragment findFragmentByWho(String tag);

    public abstract List<Fragment> getFragmentList();
    public abstract LoaderManager getLoaderManager();
    public abstract void dumpState(String label, FileDescriptor fd, PrintWriter writer, String[] args);


    /**
     * Each hook gets the host and the fragment, plus the context, bundle or view relevant to that
     * step. A subclass that overrides nothing observes nothing.
     */
    public static abstract class FragmentCallbacks {
        public void onFragmentPreAttached(FragmentHost host, Fragment f, Context context) {}
        public void onFragmentAttached(FragmentHost host, Fragment f, Context context) {}
        public void onFragmentPreCreated(FragmentHost host, Fragment f, Bundle savedInstanceState) {}
        public void onFragmentCreated(FragmentHost host, Fragment f) {}
        public void onFragmentCreatedWithState(FragmentHost host, Fragment f, Bundle savedInstanceState) {}
        public void onFragmentActivityCreated(FragmentHost host, Fragment f, Bundle savedInstanceState) {}
        public void onFragmentViewCreated(FragmentHost host, Fragment f, View v, Bundle savedInstanceState) {}
        public void onFragmentStarted(FragmentHost host, Fragment f) {}
        public void onFragmentResumed(FragmentHost host, Fragment f) {}
        public void onFragmentPaused(FragmentHost host, Fragment f) {}
        public void onFragmentStopped(FragmentHost host, Fragment f) {}
        public void onFragmentSaveInstanceState(FragmentHost host, Fragment f, Bundle outState) {}
        public void onFragmentViewDestroyed(FragmentHost host, Fragment f) {}
        public void onFragmentDestroyed(FragmentHost host, Fragment f) {}
    }

    public static interface OnReadyListener{
        public void onReady();
    }
}
