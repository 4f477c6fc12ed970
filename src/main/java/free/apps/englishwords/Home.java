/*
 * Runs the home screen. It shows the best score stored in default shared preferences under
 * "bestScore" and routes buttons to study, game, share, settings and a gift ad. Once the Mobile
 * Ads SDK finishes initializing, it loads a banner, a rewarded ad and an interstitial. The game is
 * started for a result with request code 999, so a successful return rereads the stored best
 * score. Exiting takes two back presses within two seconds. The exiting flag is shared with the
 * interstitial's dismiss callback, which finishes the screen when the flag is true and reloads an
 * ad when it is false.
 */
package free.apps.englishwords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.util.AppMessenger;
import app.util.PermissionHelper;
import app.util.UpdateChecker;

import com.blongho.country_data.World;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class Home extends AppCompatActivity {

    TextView bestScoreText;

    /**
     * Set and cleared by AdLoadCallback rather than here; null means no interstitial is ready to
     * show.
     */
    InterstitialAd interstitialAd;
    /**
     * Null until loadRewarded succeeds and after a failed load; every show path checks it for null
     * first.
     */
    private RewardedAd rewardedAd;
    SharedPreferences prefs;
    PermissionHelper shareHelper = new PermissionHelper(this);

    /**
     * True for two seconds after a first back press; a second press inside that window goes on to
     * the exit logic.
     */
    boolean backPressArmed = false;
    /**
     * Read by AdDismissCallback: when true, dismissing the interstitial finishes the activity;
     * when false, it loads the next interstitial. Every back press sets it to true, and the gift
     * button sets it to false.
     */
    boolean exiting = false;

    /**
     * If no activity handles the market URI, the exception is caught and a toast shown. Either way
     * the dialog closes and the home screen finishes, so this also completes the exit.
     */
    private void openPlayStore(AlertDialog dialog, View v){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+getPackageName())));
        } catch (Exception e) {
            AppMessenger.getInstance().showToast(getApplicationContext(),
                    "Google Play Store not found!", Toast.LENGTH_LONG);
            e.printStackTrace();
        }
        dialog.dismiss();
        finish();
    }

    /**
     * Declining also finishes, because this dialog only appears on an exit press.
     */
    private void dismissExitDialog(AlertDialog dialog, View v){
        dialog.dismiss();
        finish();
    }

    private void resetBackPressArmed(){
        backPressArmed = false;
    }

    private void openStudy(View v){
        AppMessenger.getInstance().showToast(this, getString(R.string.study_notice), Toast.LENGTH_SHORT);
        startActivity(new Intent(Home.this, StudyActivity.class));
    }

    private void openGame(View v){
        // Request code 999 must match the check in onActivityResult, or the best score is not
        // refreshed on return.
        startActivityForResult(new Intent(this, GameBoard.class), 999);
    }

    private void shareApp(View v){
        if(!shareHelper.hasStoragePermission()){
            shareHelper.requestStoragePermission();
        }else{
            Bitmap r = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            Uri uri = bitmapToUri(this, r);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            // The share text carries Configs.bestScore as loaded in onCreate or refreshed in
            // onActivityResult, plus the app's store page address.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share1) + " " + Configs.bestScore + "\n" + getString(R.string.share2) + " " + url);
            startActivity(Intent.createChooser(shareIntent, "Share on..."));
        }
    }

    /**
     * Clears exiting so that, if the interstitial is shown here, dismissing it loads another
     * instead of closing the screen. The rewarded ad is preferred, then the interstitial, and a
     * toast is shown if neither is loaded.
     */
    private void showGiftAd(View v){
        exiting = false;
        if(rewardedAd != null) {
            // After dismissal a new rewarded ad is requested, so the next gift press has one ready
            // once onAdLoaded replaces rewardedAd.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    loadRewarded("YOUR_REWARDED_AD_UNIT_ID",
                            new AdRequest.Builder().build());
                }
            });
            // The reward listener is empty, so earning the reward changes no app state.
            rewardedAd.show(Home.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                }
            });
        } else if(interstitialAd != null){
            interstitialAd.show(Home.this);
        } else {
            AppMessenger.getInstance().showToast(this, getString(R.string.press_again), Toast.LENGTH_SHORT);
        }
    }

    private void openSettings(View v){
        startActivity(new Intent(Home.this, SettingsActivity.class));
    }

    /**
     * Called from the MobileAds.initialize completion listener, so all three ad requests go out
     * only after the SDK has initialized; the status argument is not read.
     */
    private void loadAds(InitializationStatus consentError) {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        loadRewarded("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());

        loadInterstitial("YOUR_HOME_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build());

    }

    public void loadInterstitial(String adUnitId, AdRequest adRequest){
        // Each load gets a new AdLoadCallback that keeps the unit id and request, so
        // AdDismissCallback can reload with the same values.
        InterstitialAd.load(this, adUnitId, adRequest, new AdLoadCallback(this, adUnitId, adRequest));
    }

    public void loadRewarded(String adUnitId, AdRequest adRequest){
        RewardedAd.load(this, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                Home.this.rewardedAd = rewardedAd;
            }
        });
    }

    public Uri bitmapToUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "image", null);
        return Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the game rereads the best score; other results leave the
        // displayed value unchanged. The stored value is used, and the current Configs.bestScore
        // is the fallback when the key is absent.
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                Configs.bestScore = prefs.getInt("bestScore", Configs.bestScore);
                bestScoreText.setText(String.valueOf(Configs.bestScore));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set before branching, so any interstitial shown below finishes the activity on dismissal
        // instead of reloading.
        exiting = true;
        if(backPressArmed) {
            // The exit count is incremented before the checks. The 2nd armed exit shows the rating
            // dialog instead of finishing. On multiples of 5 (5, 10, and so on), a loaded rewarded
            // ad is shown, or else a loaded interstitial, and dismissing either one finishes.
            // Every other count finishes immediately.
            AppMessenger.getInstance().incrementCountOnFinish(this);
            if(AppMessenger.getInstance().getCountOnFinish(this) == 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();

                View dialogView = inflater.inflate(R.layout.dialog_notice, null);
                builder.setView(dialogView);

                final AlertDialog dialog = builder.create();
                dialog.show();

                Button btnNo = (Button) dialogView.findViewById(R.id.negativeBtn);
                Button btnYes = (Button) dialogView.findViewById(R.id.positiveBtn);

                btnYes.setOnClickListener((View v) -> {
                    openPlayStore(dialog,v);
                });
                btnNo.setOnClickListener((View v) -> {
                    dismissExitDialog(dialog,v);
                });
            }
            else if (AppMessenger.getInstance().getCountOnFinish(this) % 5 == 0
                    && rewardedAd != null) {
                // This replaces the dismiss callback set by the gift path, so dismissal here
                // finishes instead of reloading.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent(){
                        super.onAdDismissedFullScreenContent();
                        finish();
                    }

                });
                rewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    }
                });
            } else if (AppMessenger.getInstance().getCountOnFinish(this) % 5 == 0
                    && interstitialAd != null) {
                // Dismissal reaches AdDismissCallback with exiting true, which finishes this
                // activity.
                interstitialAd.show(this);
            } else {
                finish();
            }
        } else {
            // The first press arms the exit and shows a hint. The delayed reset disarms it after
            // 2000 ms, so two presses further apart than that never exit.
            backPressArmed = true;
            AppMessenger.getInstance().showToast(this,
                    getResources().getString(R.string.exit_msg), Toast.LENGTH_SHORT);
            // onBackPressed runs on the main thread, which has a looper, so the reset is posted
            // back to that same thread.
            new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(() -> {
                resetBackPressArmed();
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Initializes the country data library with the application context before any screen uses
        // it.
        World.init(getApplicationContext());
        Objects.requireNonNull(getSupportActionBar()).hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bestScoreText = (TextView) findViewById(R.id.hBestTxt);
        bestScoreText.setTypeface(Configs.typeface);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Configs.bestScore is the fallback when no "bestScore" key has been stored yet.
        Configs.bestScore = prefs.getInt("bestScore", Configs.bestScore);
        bestScoreText.setText(String.valueOf(Configs.bestScore));

        ((ImageButton) findViewById(R.id.hStudyButt)).setOnClickListener((View v) -> {
            openStudy(v);
        });

        ((ImageButton) findViewById(R.id.hPlayButt)).setOnClickListener((View v) -> {
            openGame(v);
        });

        ((ImageButton) findViewById(R.id.hShareButt)).setOnClickListener((View v) -> {
            shareApp(v);
        });

        findViewById(R.id.gift).startAnimation(
                AppMessenger.getInstance().createBlinkAnimation(500)
        );

        findViewById(R.id.gift).setOnClickListener((View v) -> {
            showGiftAd(v);
        });

        findViewById(R.id.info).setOnClickListener((View v) -> {
            openSettings(v);
        });

        // Ads are requested only from this completion callback, so nothing loads before the SDK
        // reports initialization.
        MobileAds.initialize(this, consentError ->
                loadAds(consentError));

        // Check for updates
        UpdateChecker updateChecker = new UpdateChecker(this);
        updateChecker.checkForUpdate(false);
    }

}
