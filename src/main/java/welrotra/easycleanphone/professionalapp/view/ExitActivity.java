/*
 * Shows a layout for 2 s and then finishes itself. start clears the task first, so this activity
 * is the only one in it.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import welrotra.easycleanphone.professionalapp.R;

import com.lorrivel.TrackedActivity;

public class ExitActivity extends TrackedActivity {

    /**
     * On the main looper, so the delayed finish runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Context context) {
        Intent intent = new Intent(context, ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);
        // The posted finish is the only way this screen closes by itself, 2000 ms after creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
