/*
 * Shows scanned apps in a checkable list and reports the checked ones to the hosting
 * CleanActivity's callback. onCreateView inflates the layout and wires the views. onViewCreated
 * then calls bindAdapter, which marks every app checked in checkedMap and builds the adapter over
 * a copy of the list. The rows read and toggle checkedMap, so the fragment and its rows share that
 * map. In mode 1 the clean button sends the selection on click; in any other mode the button is
 * hidden and the selection is sent once after one second.
 */
package com.lorrivel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListFragment extends AppFragment {
    private static final String TAG = "dwv";

    /**
     * Must be set before the view is created. initViews reads it once, so a later setMode changes
     * neither the button nor the delayed send.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Maps a package name to its checked state. It is null until bindAdapter fills it with all
     * true, and the selection code checks for null before reading it.
     */
    private Map<String, Boolean> checkedMap;

    private RecyclerView recyclerView;

    /**
     * Bound to the main looper, so the delayed selection runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private View cleanButton;

    /**
     * Needs apps to be set before the view is created. With no activity or no apps it returns
     * early, leaving the list unbound and checkedMap null.
     */
    private void bindAdapter() {
        if (getActivity() == null) {
            return;
        }

        if (apps == null) {
            return;
        }

        // Every app starts checked. Two apps with the same package name share one entry.
        checkedMap = new HashMap<String, Boolean>();
        for (AppInfo item : apps) {
            checkedMap.put(item.getPackageName(), true);
        }

        // Both counters show the total number of apps, not the number checked, and toggling a box
        // does not update them.
        summaryView.setText("" + apps.size());
        countView.setText("" + apps.size());

        // The application instance is passed as the context; the adapter then switches to its
        // application context.
        adapter = new AppAdapter(MyAPP.getInstance(), apps);
        recyclerView.setAdapter(adapter);
    }

    class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        private Context context;
        private List<AppInfo> apps;

        /**
         * Copies the list, so later changes to the fragment's apps list do not reach the rows.
         * checkedMap is still looked up live on every bind.
         */
        private AppAdapter(Context context, List<AppInfo> apps) {
            this.context = context.getApplicationContext();
            this.apps = new ArrayList();
            this.apps.addAll(apps);
        }

        @Override
        public int getItemCount() {
            if (apps == null) {
                return 0;
            }
            return apps.size();
        }

        /**
         * Returns null for a position at or past the end, so bindHolder can skip that row.
         */
        public AppInfo getApp(int pos) {
            if (apps == null) {
                return null;
            }

            if (pos >= apps.size()) {
                return null;
            }

            return apps.get(pos);
        }

        /**
         * Inflates the row with the adapter's stored context and does not attach it to the parent,
         * because RecyclerView attaches it itself.
         */
        public AppViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.b8, parent, false);
            AppViewHolder holder = new AppViewHolder(view);

            return holder;
        }

        /**
         * Icon and label are set only when they are non-null; otherwise the row keeps whatever its
         * views already held.
         */
        public void bindHolder(AppViewHolder holder, int position) {
            Log.d(TAG, "bind holder : " + position);

            final AppInfo app = getApp(position);
            if (app == null) {
                return;
            }

            if (app.getIcon() != null) {
                holder.iconView.setImageDrawable(app.getIcon());
            }
            if (app.getLabel() != null) {
                Log.d(TAG, "app name : " + app.getLabel());
                holder.nameView.setText(app.getLabel());
            }

            // An app with no checkedMap entry gets no click listener, and its box is left as it
            // was.
            if (checkedMap.get(app.getPackageName()) == null) {
                return;
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the stored state for this package name, then redraws every row so each
                    // box matches the map.
                    boolean checked = checkedMap.get(app.getPackageName());
                    checkedMap.put(app.getPackageName(), !checked);
                    notifyDataSetChanged();
                }
            });
            // The box always mirrors the map, so the map, not the view, holds the selection when
            // rows are recycled.
            holder.checkBox.setChecked(checkedMap.get(app.getPackageName()));
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        class AppViewHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;

            private TextView nameView;

            private CheckBox checkBox;

            public AppViewHolder(View view) {
                super(view);

                iconView = (ImageView) view.findViewById(R.id.dy);
                nameView = (TextView) view.findViewById(R.id.bn);
                checkBox = (CheckBox) view.findViewById(R.id.bk);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.b1, container, false);

        initViews(rootView);

        return rootView;
    }

    private TextView summaryView;

    private TextView countView;

    private AppAdapter adapter;

    /**
     * Runs from onCreateView, so mode must already be set. It chooses the button's visibility and,
     * outside mode 1, schedules the automatic send.
     */
    private void initViews(View rootView) {
        summaryView = (TextView) rootView.findViewById(R.id.ig);
        countView = (TextView) rootView.findViewById(R.id.il);
        cleanButton = rootView.findViewById(R.id.b8);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.g4);

        recyclerView.setLayoutManager(new LinearLayoutManager(MyAPP.getInstance()));

        if (mode == 1) {
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            cleanButton.setVisibility(View.GONE);

            // After 1000 ms the checked apps are sent once, without any user action. Nothing is
            // sent if by then the fragment has no activity, the host is not a CleanActivity, or
            // apps or checkedMap is null.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    if (!(getActivity() instanceof CleanActivity)) {
                        return;
                    }

                    List<AppInfo> checkedApps = new ArrayList();
                    if (apps == null) {
                        return;
                    }

                    if (checkedMap == null) {
                        return;
                    }

                    // Keeps the list's order and sends only the apps whose stored state is true.
                    for (AppInfo item : apps) {
                        if (checkedMap.get(item.getPackageName())) {
                            checkedApps.add(item);
                        }
                    }

                    ((CleanActivity) getActivity()).getCallback().onAppsSelected(checkedApps);
                }
            }, 1000);
        }

        // Collects the same selection as the delayed send, but at click time. The listener is set
        // in every mode, though the button is shown only in mode 1.
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) {
                    return;
                }
                if (!(getActivity() instanceof CleanActivity)) {
                    return;
                }

                List<AppInfo> checkedApps = new ArrayList();
                if (apps == null) {
                    return;
                }

                if (checkedMap == null) {
                    return;
                }

                for (AppInfo item : apps) {
                    if (checkedMap.get(item.getPackageName())) {
                        checkedApps.add(item);
                    }
                }

                ((CleanActivity) getActivity()).getCallback().onAppsSelected(checkedApps);
            }
        });
    }

    /**
     * Binding waits until the view exists, because bindAdapter writes to the views found in
     * initViews.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindAdapter();
    }
}
