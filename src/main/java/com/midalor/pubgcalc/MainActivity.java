package com.midalor.pubgcalc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AdCallback;
import unnamed.AdConfig;
import unnamed.BannerAdManager;
import unnamed.InterstitialAdManager;

public class MainActivity extends AppCompatActivity {
    private InterstitialAdManager interstitialAd;
    Button hackButton;
    private BannerAdManager bannerAd;
    private RelativeLayout adContainer;

    TextView statusText;
    EditText nameInput;

    EditText kcInput;
    EditText vangInput;
    EditText strengthInput;
    private AlertDialog dialog;

    Toast toast;


    private void loadInterstitialAd() {
        AdConfig am = new AdConfig();
        am.admobId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
        am.facebookId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        am.extraUnitId = "";
        am.extraAppId = "";
        am.interstitial = true;
        interstitialAd = new InterstitialAdManager(this, am);
        interstitialAd.load();
    }

    private void loadBannerAd() {
        AdConfig am = new AdConfig();
        am.admobId = "YOUR_ADMOB_BANNER_UNIT_ID";
        am.facebookId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        am.extraUnitId = "";
        am.extraAppId = "";
        am.interstitial = false;
        bannerAd = new BannerAdManager(this, am, adContainer);
        bannerAd.load();
    }

    private void showSecurityDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_antoan,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        TextView hack = root.findViewById(R.id.hacktv);
        hack.setText("Lỗi. Có quá nhiều người đang truy cập vào server.Vui lòng thử lại");
        Button btnOk = root.findViewById(R.id.btnOk);
        Button btnCancel = root.findViewById(R.id.btnhuy);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                com.midalor.pubgcalc.PrefsStore.putBoolean(getApplicationContext(), "ok", false);
                com.midalor.pubgcalc.PrefsStore.putString(getApplicationContext(), "hack", "");
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                com.midalor.pubgcalc.PrefsStore.putBoolean(getApplicationContext(), "ok", false);
                com.midalor.pubgcalc.PrefsStore.putString(getApplicationContext(), "hack", "");
                dialog.dismiss();
            }
        });

        builder.setView(root);
        dialog = builder.create();
        dialog.show();
    }

    private void showRateDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.rate_dialog,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        Button btnRate = root.findViewById(R.id.btnRate);
        Button btnCancel = root.findViewById(R.id.btnrateCancel);
        RatingBar rate = root.findViewById(R.id.ratingBar1);
        TextView txtMessage = root.findViewById(R.id.txtMessage);
        txtMessage.setText("Please wait for results after 24 hours");

        rate.setProgress(10);
        btnRate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        builder.setView(root);
        dialog = builder.create();
        dialog.show();
    }



    public void showToast(String msg) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(this,msg, Toast.LENGTH_SHORT);
        toast.show();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        hackButton = findViewById(R.id.hack);
        adContainer = findViewById(R.id.adContainer);
        nameInput = findViewById(R.id.edt_name);
        statusText = findViewById(R.id.tv_status);
        kcInput = findViewById(R.id.kc);
        vangInput = findViewById(R.id.vang);
        strengthInput = findViewById(R.id.theluc);
        if(!NetworkUtils.isNetworkAvailable(this)) {
            statusText.setText("Please turn on the network connection");
            statusText.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        else {
            if (com.midalor.pubgcalc.PrefsStore.getLong(getApplicationContext(), "time") != 0) {
                // 32 hours
                if ((System.currentTimeMillis() - com.midalor.pubgcalc.PrefsStore.getLong(getApplicationContext(), "time")) >
                        115200000L) {
                    showSecurityDialog();
                } else if (com.midalor.pubgcalc.PrefsStore.getBoolean(getApplicationContext(), "ok") == true) {
                    statusText.setText("Hacking");
                    nameInput.setText(com.midalor.pubgcalc.PrefsStore.getString(getApplicationContext(), "hack"));
                    kcInput.setText(com.midalor.pubgcalc.PrefsStore.getString(getApplicationContext(), "kc"));
                    vangInput.setText(com.midalor.pubgcalc.PrefsStore.getString(getApplicationContext(), "vang"));
                    strengthInput.setText(com.midalor.pubgcalc.PrefsStore.getString(getApplicationContext(), "theluc"));
                }
            }

            hackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (interstitialAd != null) {
                        interstitialAd.show(new AdCallback ()  {
                            @Override
                            public void onAdFinished() {
                                statusText.setText("Hacking");
                                if (statusText.getText().toString().equals("OFFLINE")) {
                                    showToast("Error connecting to server.");
                                } else if (nameInput.getText().toString().equals("")
                                        || nameInput.getText().toString().equals(null)) {
                                    showToast("Enter Username");
                                } else {
                                    com.midalor.pubgcalc.PrefsStore.putBoolean(getApplicationContext(), "ok", true);
                                    com.midalor.pubgcalc.PrefsStore.putString(getApplicationContext(), "hack", nameInput.getText().toString());
                                    com.midalor.pubgcalc.PrefsStore.putLong(getApplicationContext(), "time", System.currentTimeMillis());
                                    com.midalor.pubgcalc.PrefsStore.putString(getApplicationContext(), "kc", kcInput.getText().toString());
                                    com.midalor.pubgcalc.PrefsStore.putString(getApplicationContext(), "vang", vangInput.getText().toString());
                                    com.midalor.pubgcalc.PrefsStore.putString(getApplicationContext(), "theluc", strengthInput.getText().toString());
                                    showRateDialog();
                                }
                            }
                        });
                    } else {
                        statusText.setText("Hacking");
                        if (statusText.getText().toString().equals("OFFLINE")) {
                            showToast("Error connecting to server.");
                        } else if (nameInput.getText().toString().equals("")
                                || nameInput.getText().toString().equals(null)) {
                            showToast("Enter Username");
                        } else {
                            com.midalor.pubgcalc.PrefsStore.putBoolean(getApplicationContext(), "ok", true);
                            com.midalor.pubgcalc.PrefsStore.putString(getApplicationContext(), "hack", nameInput.getText().toString());
                            com.midalor.pubgcalc.PrefsStore.putLong(getApplicationContext(), "time", System.currentTimeMillis());
                            showRateDialog();
                        }
                    }
                }
            });
        }

        loadBannerAd();
        loadInterstitialAd();




    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }



}
