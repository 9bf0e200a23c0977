/*
 * Shows three checkable rows for notification settings: a master alarm switch, sound and vibrate.
 * When the view is created, initAlarmView loads the stored flags from VLONotificationManager,
 * shows them, and turns off the sound and vibrate rows while the alarm is off. Each tap flips the
 * matching local flag, adds or removes its bit in the stored alarm state, sends the setting to
 * OneSignal and logs an analytics event. The three boolean fields mirror the stored flags between
 * taps, so the master switch can restore the sound and vibrate choices the user made earlier.
 */
package com.evdeto.volo.app.scene.main.setting.alarm;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.onesignal.OneSignal;
import com.evdeto.volo.R;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.notifications.VLONotificationManager;

import java.io.IOException;
import java.io.InputStream;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOAlarmEnableFragment extends BaseFragment<VLOAlarmEnableView, VLOAlarmEnablePresenter> implements VLOAlarmEnableView, View.OnClickListener {

    /**
     * Asset name opened by readTextAssets.
     */
    private static final String LICENSE_FILE = "LICENSE.txt";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.txt_enable_alarm)
    CheckedTextView txtAlarmEnable;
    @Bind(R.id.txt_sound)
    CheckedTextView txtSound;
    @Bind(R.id.txt_vibrate)
    CheckedTextView txtVibrate;

    /**
     * These are loaded by initAlarmView and then changed only in onClick, so they must be read
     * before any click arrives. enableSound and enableVibrate keep their values while the alarm is
     * off; only the rows are unchecked.
     */
    private boolean enableAlarm;
    private boolean enableSound;
    private boolean enableVibrate;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_alarm_enable;
    }

    @Override
    public VLOAlarmEnablePresenter createPresenter() {
        return new VLOAlarmEnablePresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new SlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        // The title string is shown in upper case.
        toolbar.setTitle(getString(R.string.title_alarm).toUpperCase());
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar's back arrow takes the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initAlarmView();
    }

    /**
     * Runs from onFragmentViewCreated because it uses the bound CheckedTextViews, which are only
     * set once the fragment's views exist.
     */
    private void initAlarmView() {
        enableAlarm = VLONotificationManager.enableAlarm();
        enableSound = VLONotificationManager.enableSound();
        enableVibrate = VLONotificationManager.enableVibrate();

        txtAlarmEnable.setChecked(enableAlarm);
        switchViewEnableOthers(enableAlarm);
        // This gives the same checks as switchViewEnableOthers did: if alarm is false and sound is
        // true, the sound row stays unchecked.
        txtSound.setChecked(enableAlarm && enableSound);
        txtVibrate.setChecked(enableAlarm && enableVibrate);

        txtAlarmEnable.setOnClickListener(this);
        txtSound.setOnClickListener(this);
        txtVibrate.setOnClickListener(this);
    }

    /**
     * Sets the check marks from the stored fields when enable is true and clears them when it is
     * false, without changing the fields. Disabled rows also stop receiving clicks, so the sound
     * and vibrate branches of onClick only run while the alarm is on.
     */
    private void switchViewEnableOthers(boolean enable){
        if (enable){
            txtSound.setChecked(enableSound);
            txtVibrate.setChecked(enableVibrate);
        }else {
            txtSound.setChecked(enable);
            txtVibrate.setChecked(enable);
        }

        txtSound.setEnabled(enable);
        txtVibrate.setEnabled(enable);
    }

    private void switchViewEnable(View v , boolean enable){
        v.setEnabled(enable);
    }


    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }


    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
    }

    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);
    }

    /**
     * Reads the whole license asset into one String using the platform's default charset. Any
     * IOException is thrown again as an unchecked RuntimeException.
     */
    public String readTextAssets() {
        String text;
        try {
            InputStream is = getContext().getAssets().open(LICENSE_FILE);
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            text = new String(buffer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return text;
    }

    @Override
    public void onClick(View v) {

        // Alarm state flags: 1 = alarm, 2 = sound, 4 = vibrate
        if (v.getId() == txtAlarmEnable.getId()){
            // Example: the alarm is off, sound is true and vibrate is false. A tap sets alarm to
            // true, checks the sound row, leaves vibrate unchecked, adds bit 1, and OneSignal gets
            // sound on and vibrate off.
            enableAlarm = !enableAlarm;
            txtAlarmEnable.setChecked(enableAlarm);
            switchViewEnableOthers(enableAlarm);
            if (enableAlarm){
                VLONotificationManager.addAlarmState(1);

                // Turning the alarm back on restores the remembered sound and vibrate choices in
                // OneSignal.
                OneSignal.enableSound(enableSound);
                OneSignal.enableVibrate(enableVibrate);
                VLOAnalyticsManager.sendGAEvent("settings","alarm_set","ALL-ON");
            }else {
                VLONotificationManager.removeAlarmState(1);

                // Turning the alarm off silences OneSignal but keeps the stored sound and vibrate
                // bits, so they come back later.
                OneSignal.enableSound(false);
                OneSignal.enableVibrate(false);
                VLOAnalyticsManager.sendGAEvent("settings","alarm_set","ALL-OFF");
            }


        }else if (v.getId() == txtSound.getId()){
            enableSound = !enableSound;
            txtSound.setChecked(enableSound);
            if (enableSound){
                VLONotificationManager.addAlarmState(2);
                VLOAnalyticsManager.sendGAEvent("settings","alarm_set","SOUND-ON");
            }else {
                VLONotificationManager.removeAlarmState(2);
                VLOAnalyticsManager.sendGAEvent("settings","alarm_set","SOUND-OFF");
            }
            // OneSignal is updated in both directions, after the stored state has been changed.
            OneSignal.enableSound(enableSound);

        }else if (v.getId() == txtVibrate.getId()){
            enableVibrate = !enableVibrate;
            txtVibrate.setChecked(enableVibrate);
            if (enableVibrate){
                VLONotificationManager.addAlarmState(4);
                VLOAnalyticsManager.sendGAEvent("settings","alarm_set","VIBRATE-ON");
            }else {
                VLONotificationManager.removeAlarmState(4);
                VLOAnalyticsManager.sendGAEvent("settings","alarm_set","VIBRATE-OFF");
            }

            OneSignal.enableVibrate(enableVibrate);
        }


    }
}
