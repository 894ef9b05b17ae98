/*
 * Shows a timed scan screen that ends in a memory usage result. onCreate resets the counter and
 * Random, inflates the layout, wires the views, starts the progress loop on the main-thread
 * handler and requests two banner ads. After progress reaches 100, the scanning layout is hidden
 * and the result layout is shown. Every button reports its own event and finishes the activity,
 * and the go button also launches BoostActivity; onDestroy cancels any pending tick.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;

import com.lorrivel.AdManager;
import com.lorrivel.Analytics;
import com.lorrivel.EventReporter;
import com.lorrivel.MemoryManager;
import com.lorrivel.TrackedActivity;

import java.util.Random;

public class ScheduleScanActivity extends TrackedActivity {

  private ViewGroup scanBannerContainer;
  private ViewGroup scannedBannerContainer;

  private ViewGroup scanningLayout;
  private ProgressBar progressBar;
  private View laterFirstButton;

  private ViewGroup resultLayout;
  private TextView percentText;
  private View goButton;
  private View laterSecondButton;
  private static final String TAG = "ScheduleScanActivity";

  /**
   * Bound to the main looper so that progressRunnable can update the progress bar directly.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private Random random;
  private int progress;


  private void initViews() {
    scanningLayout = (ViewGroup) findViewById(R.id.ep);
    progressBar = (ProgressBar) findViewById(R.id.fn);
    laterFirstButton = findViewById(R.id.im);
    scanBannerContainer = (ViewGroup) findViewById(R.id.fy);

    resultLayout = (ViewGroup) findViewById(R.id.eo);
    percentText = (TextView) findViewById(R.id.in);
    goButton = findViewById(R.id.b9);
    laterSecondButton = findViewById(R.id.io);
    scannedBannerContainer = (ViewGroup) findViewById(R.id.fz);

    goButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        EventReporter.reportEvent("schedule_go");
        BoostActivity.start(MyAPP.getInstance(), 2);
        finish();
      }
    });

    laterFirstButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        EventReporter.reportEvent("schedule_first_later");
        finish();
      }
    });

    laterSecondButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        EventReporter.reportEvent("schedule_second_later");
        finish();
      }
    });

    scanningLayout.setVisibility(View.VISIBLE);
    resultLayout.setVisibility(View.GONE);

    // Must come after the view lookups above and after initState, because each tick reads random
    // and progressBar.
    handler.postDelayed(progressRunnable, 200);
    loadBanners();
  }

  private void initState() {
    progress = 0;
    random = new Random();
  }

  public static void start(Context context) {
    Analytics.getInstance(context).trackEvent("schedule_start", "");
    Intent intent = new Intent(context, ScheduleScanActivity.class);
    // NEW_TASK is needed when context is not an Activity, such as the application context;
    // CLEAR_TASK also removes any activities already in that task, so this screen becomes its
    // root.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  // Advances the fake scan progress by a random step every 200 ms until it reaches 100.
  private Runnable progressRunnable = new Runnable() {
    @Override
    public void run() {
      if (progress >= 100) {
        showResult();
        handler.removeCallbacks(this);
      } else {
        // Steps of 1 to 5 take roughly 20 to 100 ticks, or about 4 to 20 seconds, to reach 100.
        // Progress can end above 100: for example, 98 + 4 = 102, which shows the result on the
        // next tick.
        int dProgress = random.nextInt(5) + 1;
        progress += dProgress;
        progressBar.setSecondaryProgress(progress);
        handler.postDelayed(this, 200);
      }
    }
  };

  private void showResult() {
    // A usage ratio of 0.734 gives 73.4, which the int cast truncates to 73, so "73%" is inserted
    // into the R.string.du format.
    String percent = (int)(MemoryManager.getInstance().getUsageRatio() * 100.0) + "%";
    percentText.setText(getString(R.string.du, percent));

    scanningLayout.setVisibility(View.GONE);
    resultLayout.setVisibility(View.VISIBLE);
  }

  private void loadBanners() {
    AdManager.ShowRequest scanbannerRequest = new AdManager.ShowRequest.Builder().setActivity(this).setContainer(scanBannerContainer).build();
    AdManager.getInstance(this).showAd("sche_scan_banner", scanbannerRequest);

    AdManager.ShowRequest scannedbannerRequest = new AdManager.ShowRequest.Builder().setActivity(this).setContainer(scannedBannerContainer).build();
    AdManager.getInstance(this).showAd("sche_scaned_banner", scannedbannerRequest);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.a_);

    initState();
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing the pending tick stops it from calling showResult or touching views after the
    // activity is destroyed.
    handler.removeCallbacks(progressRunnable);
  }
}
