package com.midalor.pubgcalc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.SeekBar;

public class SplashActivity extends Activity {
    private CountDownTimer countDownTimer;
    private SeekBar progressBar;
    private int progress = 0;

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        progressBar = findViewById(R.id.sb_check);
        countDownTimer = new SplashTimer(3000, 50);
        countDownTimer.start();
    }

    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private class SplashTimer extends CountDownTimer {
        public SplashTimer(long p_millisInFuture, long p_countDownInterval) {
            super(p_millisInFuture, p_countDownInterval);
        }

        public void onFinish() {
            Intent nextScreen;
            if (!isAppInstalled("com.tencent.ig")) {
                nextScreen = new Intent(SplashActivity.this, CalCulatorActivity.class);
            } else {
                nextScreen = new Intent(SplashActivity.this, MainActivity.class);
            }
            startActivity(nextScreen);
            finish();
        }

        public void onTick(long p_millisUntilFinished) {
            progressBar.setProgress(progress);
            progress++;

        }
    }
}
