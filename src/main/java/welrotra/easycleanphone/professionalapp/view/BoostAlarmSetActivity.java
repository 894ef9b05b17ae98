/*
 * Lets the user switch a RAM schedule on or off and pick one schedule item, with all state kept in
 * the RamScheduleManager singleton. loadAlarmSettings initialises the open state before initViews
 * reads it to pick the switch image. Tapping the switch flips the state; turning it off also
 * requests the "sche_close_inter" ad, which opens ScheCloseFullActivity if it is cached. The
 * adapter reads the items and the saved id once. Tapping an item's check saves its id, redraws the
 * list, turns the schedule on and updates the switch image. A banner is shown in the ad container.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;

import com.lorrivel.AdListener;
import com.lorrivel.AdManager;
import com.lorrivel.RamScheduleManager;
import com.lorrivel.ScheduleItem;
import com.lorrivel.TrackedActivity;

import java.util.List;

public class BoostAlarmSetActivity extends TrackedActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * An inner class, so its item taps can update switchImage directly.
     */
    private AlarmAdapter adapter;
    private ImageView switchImage;
    private ViewGroup adContainer;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.hr);
        recyclerView = (RecyclerView) findViewById(R.id.g5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        switchImage = (ImageView) findViewById(R.id.e6);
        adContainer = (ViewGroup) findViewById(R.id.fx);

        // Image h marks open and g marks closed, the same pairing used by the click handler and
        // the item tap.
        if (RamScheduleManager.getInstance().isScheduleOpen()) {
            switchImage.setImageResource(R.mipmap.h);
        } else {
            switchImage.setImageResource(R.mipmap.g);
        }
        adapter = new AlarmAdapter();
        recyclerView.setAdapter(adapter);

        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOpen holds the value from before the flip, so !isOpen being true means the
                // schedule was just turned on.
                boolean isOpen = RamScheduleManager.getInstance().isScheduleOpen();
                RamScheduleManager.getInstance().setScheduleOpen(!isOpen);
                if (!isOpen) {
                    switchImage.setImageResource(R.mipmap.h);
                } else {
                    // show ad
                    showCloseAd();
                    // The image changes at once, while the close ad, if cached, opens later from
                    // its callback.
                    switchImage.setImageResource(R.mipmap.g);
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after adContainer is found so the banner has a view to fill.
        AdManager.getInstance(this).showAd("alarm_set_banner",
                new AdManager.ShowRequest.Builder()
                .setContainer(adContainer).build());
    }

    private void loadAlarmSettings() {
        // Must run before initViews, which reads isScheduleOpen to choose the switch image.
        RamScheduleManager.getInstance().initScheduleOpenState();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BoostAlarmSetActivity.class));
    }

    private void showCloseAd() {
        // Only onAdCached is overridden, so an uncached ad opens no screen and the switch simply
        // stays off.
        AdManager.getInstance(this).preloadAd("sche_close_inter",
            new AdManager.ShowRequest.Builder()
                    .setListener(new AdListener() {
                        @Override
                        public <T> void onAdCached(T object) {
                            super.onAdCached(object);
                            Intent intent = new Intent(BoostAlarmSetActivity.this, ScheCloseFullActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    })
                    .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        
        loadAlarmSettings();
        initViews();

        // Preloading on create gives the placement time to fill before the switch is turned off.
        AdManager.getInstance(this).preloadAd("sche_close_inter", new AdManager.ShowRequest.Builder().build());
    }

    class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {

        /**
         * Read once in the constructor; selectedId starts as the saved id and changes on each tap.
         */
        private List<ScheduleItem> alarmItems;
        private int selectedId;

        public AlarmAdapter() {
            alarmItems = RamScheduleManager.getInstance().getScheduleItems();
            selectedId = RamScheduleManager.getInstance().getScheduleId();
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return alarmItems == null ? 0 : alarmItems.size();
        }

        public AlarmViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflates with the application context from MyAPP; attachToRoot is false because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(MyAPP.getInstance()).inflate(R.layout.bn, parent, false);
            return new AlarmViewHolder(view);
        }

        @Override
        public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public ScheduleItem getItem(int position) {
            // Returns null when the list is null or the position is past its end. bindItem then
            // leaves the row unbound.
            return alarmItems != null && alarmItems.size() > position
                    ? alarmItems.get(position) : null;
        }

        public void bindItem(AlarmViewHolder holder, int position) {
            final ScheduleItem item = getItem(position);
            if (item == null || holder == null) {
                return;
            }
            holder.titleView.setText(item.getTitle());
            // Only the row whose id equals selectedId shows image a2; all other rows show a4.
            if (selectedId == item.getId()) {
                holder.checkView.setImageResource(R.mipmap.a2);
            } else {
                holder.checkView.setImageResource(R.mipmap.a4);
            }
            // Both views are set on every bind, because recycled holders keep whatever visibility
            // the last row gave them. Only row 0 shows the badge and hides the divider.
            if (position == 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.badgeView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the final item, so each bound row saves its own id.
                    selectedId = item.getId();
                    RamScheduleManager.getInstance().saveScheduleId(selectedId);
                    // Rebinds every row, so the old selection drops back to a4 and the new one
                    // shows a2.
                    notifyDataSetChanged();

                    // open switch
                    RamScheduleManager.getInstance().setScheduleOpen(true);
                    // change image
                    switchImage.setImageResource(R.mipmap.h);
                }
            });
        }

        @Override
        public void onBindViewHolder(AlarmViewHolder holder, int position) {
            bindItem(holder, position);
        }

        class AlarmViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            ImageView checkView;
            ImageView badgeView;
            View dividerView;

            /**
             * Looks up the row's views once per holder, so binds only set their content.
             */
            private AlarmViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.ir);
                checkView = (ImageView) itemView.findViewById(R.id.e5);
                badgeView = (ImageView) itemView.findViewById(R.id.e1);
                dividerView = itemView.findViewById(R.id.gb);
            }
        }
    }
}
