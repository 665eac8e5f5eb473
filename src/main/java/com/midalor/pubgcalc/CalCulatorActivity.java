package com.midalor.pubgcalc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import unnamed.BannerAdManager;
import unnamed.InterstitialAdManager;

public class CalCulatorActivity extends AppCompatActivity implements View.OnClickListener {
    public static int pendingDiamonds = 0;
    public static float usdCost = 0;
    public static float pendingUsd = 0;
    public static float diamondTotal = 0;
    private int inputMode = 0;
    private AlertDialog resultDialog;
    private EditText usdInput;
    private EditText diamondInput;
    private InterstitialAdManager interstitialAd;
    private BannerAdManager bannerAd;
    private RelativeLayout adView;

    public static void convertDiamonds60() {
        if(pendingDiamonds >= 60) {
            int quantity = pendingDiamonds / 60;
            usdCost += quantity * 0.99;
            pendingDiamonds -= 60 * quantity;
            if(pendingDiamonds <= 0) return;
        }
        else if(pendingDiamonds <= 0) return;
        usdCost += 0.99;
    }

    private void showResultDialog(float amount) {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_result,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        Button btnRate = root.findViewById(R.id.btnRate);
        btnRate.setVisibility(View.GONE);
        Button btnCancel = root.findViewById(R.id.btnrateCancel);
        RatingBar rate = root.findViewById(R.id.ratingBar1);
        TextView txtMessage = root.findViewById(R.id.txtMessage);
        String text;
        if(inputMode == 0) {
            text = "USD need to buy " + diamondInput.getText().toString() + "UC :" + amount;
        } else {
            text = "UC get to buy " + usdInput.getText().toString() + " USD :" + amount;
        }
        txtMessage.setText(text);

        rate.setProgress(10);
        btnRate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                resultDialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                resultDialog.dismiss();

            }
        });

        builder.setView(root);
        resultDialog = builder.create();
        resultDialog.show();
    }

    public static void convertDiamonds180() {
        if(pendingDiamonds >= 180) {
            int quantity = pendingDiamonds / 180;
            usdCost += quantity * 2.99f;
            pendingDiamonds -= 180 * quantity;
        }
        convertDiamonds60();
    }


    public static void convertDiamonds600() {
        if(pendingDiamonds >= 600) {
            int quantity = pendingDiamonds / 600;
            usdCost += quantity * 9.99f;
            pendingDiamonds -= 600 * quantity;
        }
        convertDiamonds180();
    }

    public static void convertDiamonds1500() {
        if(pendingDiamonds >= 1500) {
            int quantity = pendingDiamonds / 1500;
            usdCost += quantity * 24.99f;
            pendingDiamonds -= 1500 * quantity;
        }
        convertDiamonds600();
    }

    public static void convertDiamonds3000() {
        if(pendingDiamonds >= 3000) {
            int quantity = pendingDiamonds / 3000;
            usdCost += quantity * 49.99f;
            pendingDiamonds -= 3000 * quantity;
        }
        convertDiamonds1500();
    }

    public static void convertDiamonds6000() {
        if(pendingDiamonds >= 6000) {
            int quantity = pendingDiamonds / 6000;
            usdCost += quantity * 99.99f;
            pendingDiamonds -= 6000 * quantity;
        }
        convertDiamonds3000();
    }

    public static void convertUsd0_99() {
        if(pendingUsd >= 0.99)
            diamondTotal += (int)(pendingUsd/0.99) * 60;
    }


    public static void convertUsd2_99() {
        if(pendingUsd >= 2.99) {
            int quantity = (int)(pendingUsd / 2.99f);
            diamondTotal += quantity * 180;
            pendingUsd = Float.parseFloat("" + (pendingUsd - quantity * 2.99));
        }
        convertUsd0_99();
    }

    public static void convertUsd9_99() {
        if(pendingUsd >= 9.99) {
            int quantity = (int)(pendingUsd / 9.99);
            diamondTotal += quantity * 600;
            pendingUsd = Float.parseFloat("" + (pendingUsd - quantity * 9.99));
        }
        convertUsd2_99();
    }

    public static void convertUsd24_99() {
        if(pendingUsd >= 24.99) {
            int quantity = (int)(pendingUsd / 24.99);
            diamondTotal += quantity * 1500;
            pendingUsd = Float.parseFloat("" + (pendingUsd - quantity * 24.99));
        }
        convertUsd9_99();
    }

    public static void convertUsd49_99() {
        if(pendingUsd >= 49.99) {
            int quantity = (int)(pendingUsd / 49.99);
            diamondTotal += quantity * 3000;
            pendingUsd = Float.parseFloat("" + (pendingUsd - quantity * 49.99));
        }
        convertUsd24_99();
    }

    public static void convertUsd99_99() {
        if(pendingUsd >= 99.99) {
            int quantity = (int)(pendingUsd / 99.99);
            diamondTotal += quantity * 6000;
            pendingUsd = Float.parseFloat("" + (pendingUsd - quantity * 99.99));
        }
        convertUsd49_99();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                if (interstitialAd != null) {
                    interstitialAd.show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            if (diamondInput.getText().toString().contains(".") ||
                                    (diamondInput.getText().length() == 0)) {
                                Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                            } else {
                                inputMode = 0;
                                usdCost = 0;
                                try {
                                    pendingDiamonds = Integer.parseInt(diamondInput.getText().toString());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                convertDiamonds6000();
                                showResultDialog(usdCost);

                            }
                        }
                    });
                } else if (diamondInput.getText().toString().contains(".") ||
                        (diamondInput.getText().length() == 0)) {
                    Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                } else {
                    inputMode = 0;
                    usdCost = 0;
                    try {
                        pendingDiamonds = Integer.parseInt(diamondInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    convertDiamonds6000();
                    showResultDialog(usdCost);

                }
                break;
            case R.id.btn2:
                if (interstitialAd != null) {
                    interstitialAd.show(new AdCallback() {
                        @Override
                        public void onAdFinished() {
                            if (usdInput.getText().toString().contains(".") ||
                                    (usdInput.getText().length() == 0)) {
                                Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                            } else {
                                inputMode = 1;
                                diamondTotal = 0;
                                try {
                                    pendingUsd = Integer.parseInt(usdInput.getText().toString());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                convertUsd99_99();
                                showResultDialog(diamondTotal);
                            }
                        }
                    });
                } else if (usdInput.getText().toString().contains(".") ||
                        (usdInput.getText().length() == 0)) {
                    Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                } else {
                    inputMode = 1;
                    diamondTotal = 0;
                    try {
                        pendingUsd = Integer.parseInt(usdInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "wrong", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    convertUsd99_99();
                    showResultDialog(diamondTotal);
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cal_activity);

        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.btn2).setOnClickListener(this);

        adView = findViewById(R.id.adview);

        diamondInput = findViewById(R.id.edt_diamond);
        usdInput = findViewById(R.id.edt_usd);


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
