/*
 * Shows the end-of-round screen: the score from Configs.score, one random entry from
 * Configs.words, a count derived from that list's size, and buttons to play again, go home or
 * share. An interstitial is requested when the screen opens and is shown only on some home
 * presses. Dismissing that ad finishes the activity. Sharing needs storage permission first, then
 * attaches the app logo after inserting it into the device image store.
 */
package free.apps.englishwords;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppMessenger;
import app.util.PermissionHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.util.Objects;
import java.util.Random;

public class GameOver extends AppCompatActivity {

    TextView possibleWordText;
    TextView scoreText;
    TextView wordsCountText;
    PermissionHelper shareHelper = new PermissionHelper(this);

    /**
     * The ad loads asynchronously, so interstitialAd stays null until onAdLoaded runs; goHome
     * checks for null, so a press before loading simply finishes.
     */
    public void loadInterstitial(String adUnitId, AdRequest adRequest){
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A null field makes goHome fall back to finish().
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                GameOver.this.interstitialAd = interstitialAd;
                // Finishing on dismissal makes the ad the last step of going home instead of
                // returning to this screen.
                GameOver.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent(){
                        super.onAdDismissedFullScreenContent();
                        finish();
                    }

                });
            }
        });
    }

    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_over);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Throws NullPointerException if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        possibleWordText = (TextView) findViewById(R.id.goPossibleWordTxt);
        possibleWordText.setTypeface(Configs.typeface);
        scoreText = (TextView) findViewById(R.id.goScoreTxt);
        scoreText.setTypeface(Configs.typeface);
        wordsCountText = (TextView) findViewById(R.id.goWordsCountTxt);

        scoreText.setText(String.valueOf(Configs.score));

        Random rand = new Random();
        // Configs.words must be non-null and non-empty, since nextInt(0) throws
        // IllegalArgumentException.
        possibleWordText.setText(Configs.words.get(rand.nextInt(Configs.words.size())));
        // Shows the size minus one, with a floor of zero: 4 words shows 3, and 1 word shows 0.
        if (Configs.words.size() > 1)
            wordsCountText.setText(String.valueOf(Configs.words.size() - 1));
        else
            wordsCountText.setText("0");

        Button playAgainBut = (Button) findViewById(R.id.goPlayAgain);
        playAgainBut.setTypeface(Configs.typeface);
        playAgainBut.setOnClickListener((View v) -> {
            playAgain(v);
        });

        loadInterstitial("YOUR_GAME_OVER_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build());

        ((ImageButton) findViewById(R.id.goHomeButt)).setOnClickListener((View v) -> {
            goHome(v);
        });
        ((ImageButton) findViewById(R.id.goShareButt)).setOnClickListener((View v) -> {
            shareScore(v);
        });


        // The banner loads on its own request, independent of the interstitial.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The screen finishes before GameBoard starts, so leaving the new game does not come back to
     * this screen.
     */
    private void playAgain(View v) {
        finish();
        startActivity(new Intent(this, GameBoard.class));
    }

    private void goHome(View v) {
        // The count is read after incrementing, so the interstitial appears on the 6th, 12th and
        // later multiples of six, and only if one has loaded. On any other press the activity just
        // finishes.
        AppMessenger.getInstance().incrementCountOnBackHome(this);
        if (AppMessenger.getInstance().getCountOnBackHome(this) % 6 == 0
                && interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    private void shareScore(View v) {
        // Without permission, a press only asks for it; sharing happens on a later press once
        // permission is granted.
        if (!shareHelper.hasStoragePermission()) {
            shareHelper.requestStoragePermission();
        } else {
            Bitmap r = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            Uri uri = bitmapToUri(this, r);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            // The shared text is two string resources around the current score, followed by the
            // app's store page address built from the package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareGameOver1) + " " + Configs.score + " " + getString(R.string.shareGameOver2) + " " + url);
            startActivity(Intent.createChooser(shareIntent, "Share on..."));
        }
    }

    /**
     * The bitmap is inserted into the device image store through MediaStore, and the string
     * insertImage returns is parsed as the Uri that the share intent attaches.
     */
    public Uri bitmapToUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "image", null);
        return Uri.parse(path);
    }
}
