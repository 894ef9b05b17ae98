package com.lorrivel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentHost {

    public abstract boolean isStateSaved();
    public abstract boolean isResumed();

    public abstract void applyState(int oldState, int newState);

    public abstract FragmentItem findFragmentByWho(String tag);

    public abstract List<FragmentItem> getFragmentList();
    public abstract HostLoaderManager getLoaderManager();
    public abstract void dumpState(String label, FileDescriptor fd, PrintWriter writer, String[] args);


    public static abstract class FragmentCallbacks {
        public void onFragmentPreAttached(FragmentHost host, FragmentItem f, Context context) {}
        public void onFragmentAttached(FragmentHost host, FragmentItem f, Context context) {}
        public void onFragmentPreCreated(FragmentHost host, FragmentItem f, Bundle savedInstanceState) {}
        public void onFragmentCreated(FragmentHost host, FragmentItem f) {}
        public void onFragmentCreatedWithState(FragmentHost host, FragmentItem f, Bundle savedInstanceState) {}
        public void onFragmentActivityCreated(FragmentHost host, FragmentItem f, Bundle savedInstanceState) {}
        public void onFragmentViewCreated(FragmentHost host, FragmentItem f, View v, Bundle savedInstanceState) {}
        public void onFragmentStarted(FragmentHost host, FragmentItem f) {}
        public void onFragmentResumed(FragmentHost host, FragmentItem f) {}
        public void onFragmentPaused(FragmentHost host, FragmentItem f) {}
        public void onFragmentStopped(FragmentHost host, FragmentItem f) {}
        public void onFragmentSaveInstanceState(FragmentHost host, FragmentItem f, Bundle outState) {}
        public void onFragmentViewDestroyed(FragmentHost host, FragmentItem f) {}
        public void onFragmentDestroyed(FragmentHost host, FragmentItem f) {}
    }

    public static interface OnReadyListener{
        public void onReady();
    }
}
