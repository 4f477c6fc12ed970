/*
 * Shows the settings screen, hosting a preference fragment that wires click handlers for the
 * update check, store review, sharing, the developer page and an ad-backed "other apps" entry. The
 * fragment starts two ad loads when its preferences are created, and each load callback writes
 * into one of two fragment fields. The "other apps" handler shows whichever field is filled,
 * preferring interstitialAd. An ad shown through interstitialAd reloads itself on dismissal
 * through an anonymous callback, while rewardedAd reloads through ReloadRewardedCallback.
 */
package free.apps.englishwords;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.util.AppMessenger;
import app.util.UpdateChecker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back closes this screen directly rather than going through the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // The fragment goes into the R.id.settings container laid out by settings_activity, so
        // setContentView must run first.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
        ActionBar actionBar = getSupportActionBar();
        // The action bar can be absent depending on the theme, so the up arrow is enabled only
        // when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow reports android.R.id.home and closes the screen the same way back does;
        // returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Filled by loadInterstitialAd's callback; null until a load succeeds, and null again
         * after a failed load or after the ad is dismissed.
         */
        private RewardedAd interstitialAd;
        /**
         * Package-visible because RewardedAdCallback and ReloadRewardedCallback write it from
         * outside the fragment.
         */
        InterstitialAd rewardedAd;

        private boolean onCheckUpdateClicked(Preference preference) {
            UpdateChecker updateManager = new UpdateChecker(getActivity());
            // Passing true to checkForUpdate requests the check from this click; returning true
            // tells the preference framework the click was consumed.
            updateManager.checkForUpdate(true);
            return true;
        }

        private boolean onReviewClicked(Preference preference) {
            try {
                // If no installed app handles the market link, startActivity throws and the toast
                // below is shown instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=free.apps.englishwords")));
                return true;
            } catch (Exception e) {
                AppMessenger.getInstance().showToast(getActivity(), "Google Play Store not found!", Toast.LENGTH_LONG);
                e.printStackTrace();
            }
            return true;
        }

        private boolean onShareClicked(Preference preference) {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The body is the share_app_content text followed by a store link built from this
                // app's package name and two newlines.
                String body = getString(R.string.share_app_content) + String.format("https://play.google.com/store/apps/details?id=%s\n\n", requireActivity().getPackageName());
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);

                // Wrapping the send intent in a chooser lets the user pick the sharing app, titled
                // with share_app_method_intro.
                Intent chooserIntent = Intent.createChooser(sendIntent, getString(R.string.share_app_method_intro));
                startActivity(chooserIntent);
            } catch (Exception e) {
            }
            return true;
        }

        private boolean onDevAppsClicked(Preference preference) {
            try {
                // Same fallback as onReviewClicked when no app can open the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
            } catch (Exception e) {
                AppMessenger.getInstance().showToast(getActivity(), "Google Play Store not found!", Toast.LENGTH_LONG);
                e.printStackTrace();
            }
            return true;
        }

        private boolean onOtherAppsClicked(Preference preference) {
            // Order of choice: a loaded interstitialAd first, then rewardedAd, and otherwise a
            // press_again toast, since the loads started in onCreatePreferences may fill a field
            // before the next tap.
            if (interstitialAd != null) {
                // The dismissal callback is set just before show, so the next ad is requested only
                // after this one closes.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // A shown ad cannot be shown again, so it is dropped before the next one
                        // is loaded.
                        interstitialAd = null;
                        // Load the next ad once this one is dismissed
                        loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build());
                    }
                });
                // The reward listener is empty, so earning a reward changes nothing here.
                interstitialAd.show(requireActivity(), new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                    }
                });
            } else if (rewardedAd != null) {
                // This ad already carries the ReloadRewardedCallback set when it loaded, so it
                // reloads on its own after dismissal.
                rewardedAd.show(requireActivity());
            } else {
                AppMessenger.getInstance().showToast(getActivity(), getString(R.string.press_again), Toast.LENGTH_SHORT);
            }
            return true;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            // Preferences must be inflated first; each key looked up below must exist in
            // root_preferences, or the chained call throws NullPointerException.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            findPreference("pref_check_update").setOnPreferenceClickListener(preference -> onCheckUpdateClicked(preference));

            findPreference("pref_review").setOnPreferenceClickListener(preference -> onReviewClicked(preference));

            findPreference("pref_share").setOnPreferenceClickListener(preference -> onShareClicked(preference));

            findPreference("pref_version").setSummary(getString(R.string.version, "12.2.1"));

            findPreference("pref_app_from_dev").setOnPreferenceClickListener(preference -> onDevAppsClicked(preference));

            // Both loads start as soon as the preferences are built; their results arrive later
            // through the load callbacks.
            loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build());
            loadRewardedAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());

            findPreference("pref_other_apps").setOnPreferenceClickListener(preference -> onOtherAppsClicked(preference));

        }

        public void loadRewardedAd(String adUnitId, AdRequest adRequest) {
            // RewardedAdCallback keeps the id and request so a reload after dismissal repeats the
            // same arguments.
            InterstitialAd.load(requireActivity(), adUnitId, adRequest, new RewardedAdCallback(SettingsFragment.this, adUnitId, adRequest));
        }

        public void loadInterstitialAd(String adUnitId, AdRequest adRequest) {
            // A failed load clears interstitialAd, so onOtherAppsClicked falls through to
            // rewardedAd or the toast.
            RewardedAd.load(requireActivity(), adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    super.onAdLoaded(ad);
                    interstitialAd = ad;
                }
            });
        }

    }
}
