/*
 * Shows a star-rating dialog and acts on the score: a five-star submit opens the app's store page,
 * and anything lower shows a toast. The constructor inflates the layout and wires the views in
 * bindViews. Tapping a star calls changeStarNum, which redraws the stars, switches the animation
 * and reports an event; the submit button then reads the stored starNum. display and dismiss touch
 * the dialog only when DeviceIds.isActivityAlive returns true for the activity.
 */
package com.lorrivel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;

import com.opensource.svgaplayer.SVGAImageView;

public class RateDialog implements View.OnClickListener {
    private static final String TAG = "dwy";
    private Activity activity;
    private AlertDialog dialog;
    private View dialogView;
    private View closeButton;
    private ImageView starOne, starTwo, starThree, starFour, starFive;
    private SVGAImageView animView;
    private View submitButton;
    /**
     * Starts at 5, so a submit with no star tapped counts as five and goes to the store.
     */
    private int starNum = 5;
    /**
     * Lit and unlit star images, set in bindViews before any click can reach changeStarNum.
     */
    private int starOnRes = 0;
    private int starOffRes = 0;

    public RateDialog(Activity activity) {
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity).create();
        // Outside touches do not close the dialog; the close button and submit both end in
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(MyAPP.getInstance());
        // With a null parent, the root's XML layout params are not applied.
        dialogView = inflater.inflate(R.layout.bk, null, false);
        bindViews(dialogView);
    }

    private void changeStarNum(int num) {
        Log.d(TAG, "changeStarNum : " + num);
        starNum = num;
        // Star one is always lit here, and star k is lit when num is at least k; for example, num
        // 3 lights the first three stars and dims four and five.
        starOne.setImageResource(starOnRes);
        starTwo.setImageResource(num >= 2 ? starOnRes : starOffRes);
        starThree.setImageResource(num >= 3 ? starOnRes : starOffRes);
        starFour.setImageResource(num >= 4 ? starOnRes : starOffRes);
        starFive.setImageResource(num >= 5 ? starOnRes : starOffRes);
        // Only a full five gets the good animation and rate_five; one to four share the sad one.
        if (num >= 5) {
            SvgLoader.loadSvg(animView, "anim_rate_good.svga");
            EventReporter.reportEvent("rate_five");
        } else {
            SvgLoader.loadSvg(animView, "anim_rate_sad.svga");
            EventReporter.reportEvent("rate_fivebelow");
        }
    }


    /**
     * The five stars and the submit button share this object as listener, so onClick tells them
     * apart by view id; the close button has its own listener.
     */
    private void bindViews(View content) {
        closeButton = content.findViewById(R.id.gf);
        animView = (SVGAImageView) content.findViewById(R.id.gc);
        starOne = (ImageView) content.findViewById(R.id.ha);
        starTwo = (ImageView) content.findViewById(R.id.hb);
        starThree = (ImageView) content.findViewById(R.id.hc);
        starFour = (ImageView) content.findViewById(R.id.hd);
        starFive = (ImageView) content.findViewById(R.id.he);
        submitButton = content.findViewById(R.id.ge);
        starOne.setOnClickListener(this);
        starTwo.setOnClickListener(this);
        starThree.setOnClickListener(this);
        starFour.setOnClickListener(this);
        starFive.setOnClickListener(this);
        starOffRes = R.mipmap.a6;
        starOnRes = R.mipmap.a5;
        // The guide animation plays until a star is tapped.
        SvgLoader.loadSvg(animView, "anim_rate_guide.svga");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "mDlgClose click");
                dismiss();
            }
        });
        starOne.setOnClickListener(this);
        starTwo.setOnClickListener(this);
        starThree.setOnClickListener(this);
        starFour.setOnClickListener(this);
        starFive.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    public void dismiss() {
        Log.d(TAG, "dlg close");
        // Reported on every call, even if the dialog is not showing, so a submit reports both its
        // own event and this one.
        EventReporter.reportEvent("rate_dlg_close");
        if (dialog != null && dialog.isShowing()) {
            if (DeviceIds.isActivityAlive(activity)) {
                dialog.dismiss();
            }
        }
    }

    public void display() {
        // Reported before the checks, so it counts even when the dialog is already showing or is
        // not shown.
        EventReporter.reportEvent("rate_dlg_show");
        if (dialog != null && dialogView != null && !dialog.isShowing()) {
            if (DeviceIds.isActivityAlive(activity)) {
                dialog.show();
                // The content view is set after show because AlertDialog installs its own layout
                // when first shown; clearing the decor background leaves only the custom layout
                // visible.
                dialog.setContentView(dialogView);
                if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
                    dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    public void openStore(Context context) {
        // If the store app is not installed, getLaunchIntentForPackage returns null and
        // setComponent throws, which leads to the web fallback below.
        try {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            launchIntentForPackage.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            launchIntentForPackage.addFlags(0x10080000);
            launchIntentForPackage.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(launchIntentForPackage);
        } catch (Exception e2) {
            e2.printStackTrace();
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // NEW_TASK is needed because onClick passes the application context, not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ha:
                changeStarNum(1);
                break;
            case R.id.hb:
                changeStarNum(2);
                break;
            case R.id.hc:
                changeStarNum(3);
                break;
            case R.id.hd:
                changeStarNum(4);
                break;
            case R.id.he:
                changeStarNum(5);
                break;
            case R.id.ge:
                EventReporter.reportEvent("rate_score_clicked");
                starOne.setImageResource(R.mipmap.a6);
                starTwo.setImageResource(R.mipmap.a6);
                starThree.setImageResource(R.mipmap.a6);
                starFour.setImageResource(R.mipmap.a6);
                starFive.setImageResource(R.mipmap.a6);
                // A four-star submit goes to the else branch: it reports rate_dismiss with "4" and
                // shows a toast, and the store is not opened.
                if (starNum >= 5) {
                    EventReporter.reportEvent("rate_gogp");
                    openStore(MyAPP.getInstance());
                } else {
                    EventReporter.reportEvent("rate_dismiss", starNum + "");
                    Toast.makeText(MyAPP.getInstance(), R.string.d3, Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
        }
    }


}
