/*
 * Reminder screen for one visit. On start it reads the visit id from the intent extras and the
 * user id from preferences, then ReminderParent calls back into ShowView. ShowView starts the
 * alarm sound and vibration, requests the visit details and schedules the screen to close.
 * ReminderParent then drives the progress, data, empty and error panels through ReminderInterface.
 * While the activity is resumed, a Handler ticker that reschedules itself keeps an analog clock
 * face on the current hour and minute, and onPause cancels it. The stop button and back both
 * silence the alarm and finish; the view button opens the visit first.
 */
package com.zalrotec.trackE.View.Reminder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.VisitViewModal;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rm.com.clocks.ClockImageView;

public class ReminderActivity extends AppCompatActivity implements ReminderInterface,View.OnClickListener {
    @Bind(R.id.clock_face)
    ClockImageView clock_face;
    Context mContext;
    ReminderParent reminderParent;

    // Handler for the ticker callback schedules
    private final Handler handlerTicker = new Handler();

    // Delay for the first runnable tick, the value is in ms
    private final long delayInitial = TimeUnit.SECONDS.toMillis(1);
    Vibrator vibrator;
    MediaPlayer mMediaPlayer;
    @Bind(R.id.txtCompanyName)
    TextView txtCompanyName;
    @Bind(R.id.txtVisitDate)
    TextView txtVisitDate;
    @Bind(R.id.txtstatus)
    TextView txtstatus;
    @Bind(R.id.LinShowContext)
    NestedScrollView LinShowContext;
    @Bind(R.id.LinShowProgress)
    LinearLayout LinShowProgress;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.txtInof)
    TextView txtInof;
    SharedPreferences PrefLogin;
    @Bind(R.id.btnStop)
    Button btnStop;
    @Bind(R.id.btnView)
    Button btnView;
    /**
     * Empty unless the launching intent carries extras; it is sent as VisitId in the request and
     * forwarded to VisitNewActivity.
     */
    String StrVisitId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        mContext = this;
        ButterKnife.bind(ReminderActivity.this);
        // Mode 0 is MODE_PRIVATE; the UserId stored here goes into the request built by
        // parameters, defaulting to an empty string.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer",""+PrefLogin.getString("UserId",""));
        Bundle extras = getIntent().getExtras();
                if (extras != null) {
                StrVisitId=extras.getString("VisitId");
                    Log.e("VisitId::",""+StrVisitId);
                }

        // ReminderParent is built after StrVisitId and PrefLogin are set, because LoadView calls
        // ShowView straight away and ShowView builds the request from them.
        reminderParent = new ReminderParent(mContext, ReminderActivity.this);
        reminderParent.LoadView();
    }

    @Override
    public void ShowView() {
        btnStop.setOnClickListener(this);
        btnView.setOnClickListener(this);
        // onBackPressed relies on vibrator and mMediaPlayer both being assigned here.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        try {
            //to play default alarm sound
            Uri alarmsound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(this, alarmsound);
            final AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
            // With the alarm stream muted, neither sound nor vibration starts and no stop timer is
            // posted; the visit request still runs.
            if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                customVibratePatternRepeatFromSpecificIndex();

                // Sound and vibration stop after 10 s; the 5000 ms vibration pattern has already
                // ended by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaPlayer != null)
                            mMediaPlayer.stop();
                        if (vibrator != null) vibrator.cancel();
                    }
                }, 10000); // time in milliSeconds
            }
        } catch (Exception e) {
            // A failure while setting up playback is only logged, so the request below still runs.
            Log.e("ReminderActivity", "Alarm sound could not be played", e);
        }

        reminderParent.VisitDataAPI(parameters(StrVisitId));
        // The screen closes itself 60 s after setup, whatever the request's outcome.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 60000); // time in milliSeconds
    }
    private void customVibratePatternRepeatFromSpecificIndex() {
        // The first value is a 0 ms wait, and the entries after it alternate on and off in
        // milliseconds. They sum to 5000 ms, with the same eight-step rhythm played twice.
        long[] pattern = {0, 100, 1000, 300, 200, 100, 500, 200, 100, 100, 1000, 300, 200, 100, 500, 200, 100};
/*
1) an long array of patter
2) -1 for no repeat
0 to repeat from index 0
and any another +ve number to repeat from that index of the pattern
*/

        vibrator.vibrate(pattern, -1);
    }


    @Override
    public void ShowEmpty(String message) {
        // ShowEmpty and ShowError produce the same layout: content hidden, progress panel shown
        // with the loader off and the message in txtInof.
        LinShowContext.setVisibility(View.GONE);
        LinShowProgress.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        txtInof.setVisibility(View.VISIBLE);
        txtInof.setText(message);
    }

    @Override
    public void ShowError(String message) {
        LinShowContext.setVisibility(View.GONE);
        LinShowProgress.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
        txtInof.setVisibility(View.VISIBLE);
        txtInof.setText(message);
    }

    @Override
    public void ShowProgress() {
        LinShowContext.setVisibility(View.GONE);
        LinShowProgress.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.VISIBLE);
        txtInof.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(VisitViewModal model) {
        // ShowData is the only state that shows the content scroll view; the other three show the
        // progress panel.
        LinShowContext.setVisibility(View.VISIBLE);
        LinShowProgress.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        txtInof.setVisibility(View.GONE);
        txtCompanyName.setText(model.getCompanyName());
        txtVisitDate.setText(model.getVisitPlanDate());
        txtstatus.setText(model.getStatus());
    }

    /**
     * Builds the request body for VisitDataAPI from a fixed APIKey, the stored UserId and the
     * given id; a JSONException is logged and the object built so far is returned.
     */
    public JSONObject parameters(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("VisitId", id);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }

        return jsonObject;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // start the ticker
        scheduleNextTick(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stop the ticker
        cancelTickerSchedule();
    }

    @Override
    protected void onDestroy() {
        // Nulled after release so the delayed stop callback skips the player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    private void cancelTickerSchedule() {
        // cancel recurring callback
        handlerTicker.removeCallbacksAndMessages(null);
    }

    /**
     * The anonymous Runnable reschedules with the flipped flag, so delays alternate: 1000 ms, then
     * the time to the next whole minute, then 1000 ms again. This goes on until
     * cancelTickerSchedule removes the pending callback.
     */
    private void scheduleNextTick(boolean isFirstTime) {
        // calculate delay for next tick
        final long delay = isFirstTime ? delayInitial : calculateNextDelay();

        // schedule the next runnable
        handlerTicker.postDelayed(new Runnable() {
            @Override public void run() {
                showCurrentTime();
                scheduleNextTick(!isFirstTime);
            }
        }, delay);
    }

    private void showCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        clock_face.animateToTime(hour,minute);
    }

    /**
     * Example: at 10:15:42.300 the target is 10:16:00.000, giving 17700 ms; Math.max keeps the
     * delay at 0 if the clock has already passed that minute.
     */
    private long calculateNextDelay() {
        // zero out sec and millisec
        Calendar nextMinute = Calendar.getInstance();
        nextMinute.set(Calendar.SECOND, 0);
        nextMinute.set(Calendar.MILLISECOND, 0);

        // increase by 1 min to get next minute
        nextMinute.add(Calendar.MINUTE, 1);

        // calc delay relative to current time
        return Math.max(0, nextMinute.getTimeInMillis() - System.currentTimeMillis());
    }

    @Override
    public void onBackPressed() {
        // Stops the alarm before finishing; ShowView must have run, since both fields are used
        // without null checks.
        mMediaPlayer.stop();
        vibrator.cancel();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStop:
                onBackPressed();
                break;
            case   R.id.btnView:
                Intent intent = new Intent(mContext, VisitNewActivity.class);
                intent.putExtra("Action", "Reminder");
                intent.putExtra("VisitId", StrVisitId);
                startActivity(intent);
                // The visit screen is started first, then onBackPressed silences the alarm and
                // closes the reminder.
                onBackPressed();
                break;
        }
    }
}
