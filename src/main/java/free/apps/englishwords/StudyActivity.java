/*
 * Screen for browsing an English word list, translating words on the device with ML Kit, reading
 * the word and its translation aloud, and adding, memorizing or deleting words in WordDatabase.
 * onCreate shows a blocking progress dialog while a worker thread seeds or reloads the words, then
 * posts one UI runnable that builds the adapter, translator, speech engines and recognizer and
 * wires the buttons. List taps, search, the keyboard action and speech results all call
 * lookUpWord, which refuses to translate until translateInit reports "Ready". A saved language
 * index picks the target language, the flag, the name shown and the meaning voice.
 */
package free.apps.englishwords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;

import adapter.LanguageAdapter;
import adapter.MemorizeAdapter;

import app.util.AppMessenger;
import app.util.ViewAnimations;

import com.blongho.country_data.World;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import database.Word;
import database.WordDatabase;

import free.apps.englishwords.memorize.DateTimeReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class StudyActivity extends AppCompatActivity {
    /**
     * Adapter of word_list_view, built over the same words list that the tap and search handlers
     * index into. The add, memorize and remove handlers update it together with the database, so
     * list and database stay in step for this session.
     */
    ArrayAdapter<String> adapter;
    /**
     * Same object as this, assigned first in onCreate so that inner classes and the TTS init
     * callback can pass it as the Context to AppMessenger, dialogs and the database.
     */
    Activity activity;
    /**
     * Current English-to-target translator. The language dialog closes it and assigns a new one,
     * and onDestroy closes it. Handlers read this field when they fire, so they pick up the
     * replacement.
     */
    Translator translator;
    /**
     * True while the three secondary floating buttons are slid in. The main floating button stores
     * the value returned by rotateIcon here.
     */
    boolean condition = false;
    /**
     * Word storage, opened in onCreate and read by position with getWord(i) for i from 0 to
     * getWordCount() - 1.
     */
    WordDatabase wordDb;
    /**
     * Adapter of the language dialog most recently opened. Its selected position is read when that
     * dialog is dismissed.
     */
    LanguageAdapter lanAdapter;

    /**
     * Alarm service and broadcast intent used by scheduleReminder; both are assigned at the end of
     * the UI runnable.
     */
    AlarmManager manager;

    PendingIntent pending;
    /**
     * tts1 speaks the word field in UK English; tts2 speaks the meaning field in the saved
     * language. Both are shut down in onDestroy.
     */
    private TextToSpeech tts1, tts2;
    /**
     * Recognizer behind the speaker button. It is created in the UI runnable and destroyed in
     * onDestroy.
     */
    SpeechRecognizer sR;
    /**
     * Parallel lists of language names and flag codes from resources, indexed by the saved
     * language code. Flag entries are numeric strings that are parsed and passed to
     * World.getFlagOf.
     */
    List<String> lans, flags;
    /**
     * Indeterminate, non-cancelable dialog shown in onCreate and dismissed by the worker thread
     * when it finishes.
     */
    private ProgressDialog barProgressDialog;

    /**
     * Loaded interstitial, or null before loading completes, after a failed load and after each
     * dismissal.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Arms a repeating wake-up alarm whose first delay and repeat interval are the same random
     * value.
     */
    public void scheduleReminder(AlarmManager manager, PendingIntent pending) {
        Random random = new Random();
        // nextInt(43200001) returns 0 to 43200000, so i falls between 43200000 and 86400000 ms,
        // that is 12 to 24 hours. For example, a draw of 10800000 gives 54000000 ms, or 15 hours.
        int i = random.nextInt(43200001) + 43200000;
        long triggerTime = System.currentTimeMillis() + i;
        // RTC_WAKEUP wakes the device at wall-clock time. Because setRepeating with the same
        // PendingIntent replaces any alarm already set for it, each launch re-arms the reminder
        // with a new random interval instead of adding a second one.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, i, pending);
    }

    /**
     * Back button handler. The view argument is not used; finish() closes the screen, after which
     * onDestroy releases the recognizer, the speech engines and the translator.
     */
    private void closeActivity(View view)
    {
        finish();
    }

    /**
     * Flattens entries that hold several dot-separated words into single words, then sorts them.
     * For example, ["cat.dog", "Apple"] becomes ["Apple", "cat", "dog"].
     */
    public List<String> sortWords( List<String> values) {
        List<String> res=new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            String item = values.get(i);
            // The dot is escaped because split takes a regex, in which a plain "." matches every
            // character. An unescaped split would turn "cat.dog" into an empty array.
            if (item.contains("."))
                res.addAll(Arrays.asList(item.split("\\.")));
            else
                res.add(item);
        }
        // The case-insensitive comparator keeps "Apple" before "banana"; plain compareTo would put
        // every capitalised word ahead of every lowercase one.
        Collections.sort(res, String::compareToIgnoreCase);
        return res;
    }


    /**
     * Creates a translator from English to lan and starts its model download, showing progress in
     * the status label. It returns at once, before the download finishes; lookUpWord then reads
     * the label to learn whether translation can run.
     */
    public Translator translateInit(String lan) {
        final TextView statusView = (TextView) this.findViewById(R.id.status);
        // This text and the "Error" text below are deliberately not "Ready", so lookUpWord blocks
        // lookups until the success callback replaces them.
        statusView.setText("Not ready... please wait");
        statusView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_dic_notready, null), null, null, null);
        // lan is an entry of TranslateLanguage.getAllLanguages(), chosen in onCreate and in the
        // language dialog by the saved index.
        TranslatorOptions options = new TranslatorOptions.Builder().setSourceLanguage("en").setTargetLanguage(lan).build();
        final Translator englishKoreanTranslator = Translation.getClient(options);

        DownloadConditions.Builder builder = new DownloadConditions.Builder();
        // The model may be downloaded only over Wi-Fi, so lookups stay blocked until that download
        // succeeds.
        DownloadConditions conditions = builder.requireWifi().build();
        englishKoreanTranslator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        // The view is fetched again in the callback because it runs later, when
                        // the download task completes.
                        TextView statusView = (TextView) StudyActivity.this.findViewById(R.id.status);
                        // lookUpWord compares the label with exactly this string, so both must
                        // change together.
                        statusView.setText("Ready");
                        statusView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_dic_ready, null), null, null, null);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        TextView statusView = (TextView) StudyActivity.this.findViewById(R.id.status);
                        // After a failure the label stays off "Ready" and lookups remain refused
                        // until translateInit is called again, for example by picking a language.
                        statusView.setText("Error");
                        statusView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_dic_notready, null), null, null, null);
                    }
                });

        // The caller stores this in the translator field; download listeners keep running after
        // the return.
        return englishKoreanTranslator;
    }

    /**
     * Creates tts1 for the word field. The engine starts asynchronously, and the locale is applied
     * only if init succeeds; a failed engine is kept without a language.
     */
    public void setSecondTTS(Locale locale) {
        tts1 = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts1.setLanguage(locale);
                }
            }
        });
    }

    /**
     * Creates tts2, which speaks the meaning field, with listen2 greyed and disabled until init
     * succeeds. Called again on each language change, shutting down and replacing tts2.
     */
    public void setFirstTTS() {
        // Shutting down the previous engine frees it before replacement, since a language change
        // calls this method again.
        if (tts2 != null)
            tts2.shutdown();
        // listen2 stays disabled and light grey until the new engine has a supported locale set in
        // onInit.
        final ImageButton listenButton  = findViewById(R.id.listen2);
        listenButton.setEnabled(false);
        listenButton.setClickable(false);
        listenButton.setColorFilter(Color.LTGRAY);

        tts2 = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The saved code is read when init completes, so a language saved just before
                    // this method was called is used.
                    int languageSelected=AppMessenger.getInstance().getSavedLanguageCode(activity);
                    // Only the listed codes get a voice. Any other code reaches default and
                    // returns, leaving listen2 greyed and unclickable.
                    switch (languageSelected)
                    {
                        case 7:
                            tts2.setLanguage(Locale.CHINESE);
                            break;
                        case 16:
                            tts2.setLanguage(Locale.FRENCH);
                            break;
                        case 19:
                            tts2.setLanguage(Locale.GERMAN);
                            break;
                        case 29:
                            tts2.setLanguage(Locale.ITALIAN);
                            break;
                        case 12:
                            tts2.setLanguage(Locale.UK);
                            break;
                        case 32:
                            tts2.setLanguage(Locale.KOREAN);
                            break;
                        case 30:
                            tts2.setLanguage(Locale.JAPANESE);
                            break;
                        default:
                            return;
                    }
                    // Reached only after a case has set a locale; dark grey marks the button as
                    // active again.
                    listenButton.setEnabled(true);
                    listenButton.setClickable(true);
                    listenButton.setColorFilter(Color.DKGRAY);

                }
            }
        });
    }

    /**
     * Speaks the word field with tts1. QUEUE_FLUSH drops anything still playing or queued, so
     * repeated taps restart speech instead of queueing it.
     */
    public void speakNow1(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the four-argument speak is used, with no params and no utterance id;
            // older releases fall back to the three-argument form.
            tts1.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts1.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
    }


    /**
     * Same as speakNow1, but uses tts2, the voice of the meaning field.
     */
    public void speakNow2(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts2.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts2.speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Puts englishText into the word field, then translates it asynchronously into the meaning
     * field with the given translator.
     */
    public void lookUpWord(final Translator englishKoreanTranslator, String englishText) {
        final EditText eng = (EditText) this.findViewById(R.id.wordtxt);
        // The word is shown before the readiness check, so a refused lookup still updates the word
        // field while the old meaning stays.
        eng.setText(englishText);
        final EditText res = (EditText) this.findViewById(R.id.meaning);
        TextView statusView = (TextView) StudyActivity.this.findViewById(R.id.status);
        // Readiness is read from the status label text set by translateInit. Any text other than
        // "Ready" shows a toast and skips translation.
        if (!statusView.getText().equals("Ready")) {
            AppMessenger.getInstance().showToast(this, getString(R.string.press_again), Toast.LENGTH_SHORT);
            return;
        }
        // translate returns a task; the meaning field changes only when it completes, so a slow
        // result can land after a newer lookup has begun.
        englishKoreanTranslator.translate(englishText)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        res.setText(s);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure the exception text replaces the meaning, so the user sees the
                        // error where a translation would appear.
                        res.setText(e.toString());
                    }
                });
    }

    /**
     * Returns every stored word whose memorized flag is 1, in database index order, by visiting
     * each position from 0 to count - 1.
     */
    public List<Word> getMemorizedWords() {
        List<Word> res = new ArrayList<>();
        int count = wordDb.getWordCount();
        for (int i = 0; i < count; i++) {
            Word temp = wordDb.getWord(i);
            if (temp.getMemorized() == 1)
                res.add(temp);
        }
        return res;
    }

    /**
     * Loads one interstitial into mInterstitialAd and, after it has been shown and closed, loads
     * the next with the same unit id and request.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        InterstitialAd.load(StudyActivity.this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    // Null makes the language dialog's cancel button skip showing an ad. No retry
                    // is made after a failure.
                    mInterstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                    // The dismissal callback must be set before the ad is shown; the language
                    // dialog shows it only when this field is non-null.
                    mInterstitialAd = interstitialAd;
                    // Load the next ad once this one has been closed
                    mInterstitialAd.setFullScreenContentCallback( new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Cleared first so the spent ad cannot be shown again while the
                            // replacement loads.
                            mInterstitialAd = null;
                            // This callback calls loadAd again, so ads keep reloading one after
                            // another as long as each one is shown and dismissed.
                            loadAd(adUnitId, adRequest);
                        }
                    });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Fields stay null when the screen closes before the UI setup runnable has run.
        if (sR != null)
            sR.destroy();
        if (tts1 != null)
            tts1.shutdown();
        if (tts2 != null)
            tts2.shutdown();
        if (translator != null)
            translator.close();
        super.onDestroy();
    }

    /**
     * Sets up the window and back button at once; the rest of the setup runs in a worker thread
     * and a UI runnable that the worker posts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        // Assigned before anything else because the worker thread, the runnable and setFirstTTS's
        // callback all use this field as their Context.
        activity = this;
        wordDb = new WordDatabase(activity);
        // requireNonNull throws if the theme has no support action bar, instead of failing later
        // with a null dereference.
        Objects.requireNonNull(getSupportActionBar()).hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registers this screen with the AppMessenger singleton before its toasts and saved values
        // are used.
        AppMessenger.getInstance().setActivity(activity);
        final Button closeBut = (Button) this.findViewById(R.id.gbBackButt);
        closeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(v);
            }
        });

        // The dialog is indeterminate and cannot be cancelled, so the screen stays blocked until
        // the worker thread dismisses it.
        barProgressDialog = ProgressDialog.show(StudyActivity.this, "Loading", "Wait while loading...", true,false);
        // Putting the preparation process in place
        new Thread() {
            // Database reads and the first-run seeding happen here, off the UI thread; every view
            // change is passed back through runOnUiThread.
            public void run() {
                // The progress dialog is dismissed after this try block whether or not it threw,
                // as soon as the runnable is posted, which can be before the runnable has run.
                try {
                    int check =AppMessenger.getInstance().getSavedToDatabaseFlag(activity);
                    final List<String> words;
                    // A flag of 0 means the database has not been seeded yet; any other value
                    // loads the stored words.
                    if (check == 0) {
                        String[] res = getResources().getStringArray(R.array.words);
                        List<String> values = new ArrayList<>(Arrays.asList(res));
                        // Resource entries are split on dots and sorted before insertion, so the
                        // database and the list start in the same alphabetical order.
                        words = sortWords(values);
                        for (int i = 0; i < words.size(); i++) {
                            // Each word is stored as not memorized (the fourth argument is 0),
                            // with null and empty values for the other fields.
                            wordDb.addWord(words.get(i), null, null, 0, 0, "");
                        }
                        // The flag is saved only after every insert has returned, so a throw
                        // mid-loop leaves the flag at 0 for the next launch.
                        AppMessenger.getInstance().markSavedToDatabase(activity);
                    } else {
                        words = new ArrayList<>();
                        int count = wordDb.getWordCount();
                        // Words are read back by position, so the list order matches the database
                        // index order used by the memorize and remove scans.
                        for (int i = 0; i < count; i++) {
                            Word temp = wordDb.getWord(i);
                            words.add(temp.getText());
                        }
                    }

                    // Every view, listener and engine is created in this runnable on the UI
                    // thread, after words is final and complete.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ArrayAdapter built from a List uses that list as its storage, so
                            // adapter.add and adapter.remove also change words, and position
                            // lookups in the tap handler stay aligned.
                            adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, words);
                            ListView list = (ListView) findViewById(R.id.word_list_view);
                            list.setAdapter(adapter);

                            // The saved index picks a language code by position in ML Kit's
                            // language list; the same index is used into lans and flags, so all
                            // three lists must be in the same order.
                            String link= TranslateLanguage.getAllLanguages().get(AppMessenger.getInstance().getSavedLanguageCode(activity));
                            translator = translateInit(link);

                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position indexes words directly, which holds because the
                                    // adapter is backed by this same list.
                                    String obj = words.get(position);
                                    // Lowercased before lookup, so a capitalised list entry is
                                    // placed in the word field and translated in lowercase.
                                    obj = obj.toLowerCase();
                                    lookUpWord(translator, obj);
                                }
                            });

                            final SearchView search = (SearchView) findViewById(R.id.search_words_bar);
                            // Expanding the search view at once shows the input field without a
                            // tap on the search icon.
                            search.onActionViewExpanded();
                            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                public boolean onQueryTextChange(String s) {
                                    // false leaves typing to the search view's default handling;
                                    // nothing is filtered while typing.
                                    return false;
                                }

                                // Only an exact match against a lowercased word counts, so the
                                // query must be typed in lowercase. For example, "apple" finds
                                // "Apple", but "Apple" does not.
                                public boolean onQueryTextSubmit(String s) {
                                    boolean check = false;
                                    String temp = "";
                                    for (int i = 0; i < words.size(); i++) {
                                        temp = words.get(i);
                                        temp = temp.toLowerCase();
                                        if (s.equals(temp)) {
                                            check = true;
                                            break;
                                        }
                                    }
                                    // temp holds the lowercased matched word here. When nothing
                                    // matched, temp holds the last word checked, but it is not
                                    // used.
                                    if (check == true) {
                                        lookUpWord(translator, temp);
                                    } else {
                                        AppMessenger.getInstance().showToast(StudyActivity.this, getString(R.string.study_search_notfound), Toast.LENGTH_SHORT);
                                    }
                                    // false lets the search view carry out its default submit
                                    // behaviour after the lookup.
                                    return false;
                                }
                            });

                            final EditText eng = (EditText) findViewById(R.id.wordtxt);
                            // The keyboard shows a Done action, and the raw input type keeps the
                            // text to one line, so Done triggers the listener below.
                            eng.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            eng.setRawInputType(InputType.TYPE_CLASS_TEXT);
                            eng.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    // Every editor action translates the current field text, so a
                                    // tap on Done looks the typed word up.
                                    lookUpWord(translator, eng.getText().toString());
                                    return false;
                                }
                            });

                            // tts1 is fixed to UK English for the word field; the meaning voice is
                            // set up separately by setFirstTTS.
                            setSecondTTS(Locale.UK);

                            // setFirstTTS reads the saved language index inside its init callback,
                            // so the voice matches the translator built above.
                            setFirstTTS();

                            final ImageButton speakFirst = (ImageButton) findViewById(R.id.listen);
                            speakFirst.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditText word = (EditText) findViewById(R.id.wordtxt);
                                    // Reads the word field on each tap, so typed or spoken words
                                    // are spoken as they appear.
                                    speakNow1(word.getText().toString());
                                }
                            });

                            final ImageButton clearText = (ImageButton) findViewById(R.id.delete);
                            clearText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditText word = (EditText) findViewById(R.id.wordtxt);
                                    // Clears both fields; the translator and status label are
                                    // unchanged.
                                    word.setText("");
                                    EditText res = (EditText) findViewById(R.id.meaning);
                                    res.setText("");
                                }
                            });

                            final ImageButton copyText = (ImageButton) findViewById(R.id.copy);
                            copyText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditText etResult = (EditText) findViewById(R.id.meaning);
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The clip holds the meaning text exactly as displayed,
                                    // including an error message if the last translation failed.
                                    ClipData clip = ClipData.newPlainText("label", etResult.getText().toString());
                                    clipboard.setPrimaryClip(clip);
                                    AppMessenger.getInstance().showToast(activity, getString(R.string.copy_clipboard), Toast.LENGTH_SHORT);
                                }
                            });

                            // Free-form model settings for dictation of arbitrary words; the same
                            // intent is reused on every speaker tap.
                            final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "free.apps.englishwords");
                            // The recognizer is built on the application context, and onDestroy
                            // destroys it.
                            sR = SpeechRecognizer.createSpeechRecognizer(activity.getApplicationContext());
                            sR.setRecognitionListener(new RecognitionListener() {
                                @Override
                                public void onReadyForSpeech(Bundle bundle) {
                                    System.out.println("Ready for speech");
                                    final ImageButton speakerButton = (ImageButton) findViewById(R.id.speaker);
                                    // While listening, the speaker button is teal and disabled, so
                                    // startListening is not called again until onError or
                                    // onResults re-enables it.
                                    speakerButton.setColorFilter(Color.parseColor("#008080"));
                                    speakerButton.setEnabled(false);
                                    speakerButton.setClickable(false);
                                    // The toast tells the user the recognizer is listening, since
                                    // the button itself stops reacting to taps.
                                    AppMessenger.getInstance().showToast(StudyActivity.this, "Ready for speech", Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onBeginningOfSpeech() {
                                    System.out.println("Speech starting");
                                }

                                @Override
                                public void onRmsChanged(float v) {
                                }

                                @Override
                                public void onBufferReceived(byte[] bytes) {

                                }

                                @Override
                                public void onEndOfSpeech() {

                                }

                                @Override
                                public void onError(int i) {
                                    // The error code is printed only; the button is restored so
                                    // the user can try again.
                                    System.err.println("Error listening for speech: " + i);
                                    final ImageButton speakerButton = (ImageButton) findViewById(R.id.speaker);
                                    // Grey with the button re-enabled is the idle look, matching
                                    // the reset in onResults.
                                    speakerButton.setColorFilter(Color.GRAY);
                                    speakerButton.setEnabled(true);
                                    speakerButton.setClickable(true);
                                }

                                @Override
                                public void onResults(Bundle bundle) {
                                    // The recognition results arrive as a string list, best
                                    // candidate first; the value can be null, which is checked
                                    // below.
                                    ArrayList matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                                    final ImageButton speakerButton = (ImageButton) findViewById(R.id.speaker);
                                    // The button is re-enabled before any lookup, so a new
                                    // recording can start even if the lookup is refused.
                                    speakerButton.setColorFilter(Color.GRAY);
                                    speakerButton.setEnabled(true);
                                    speakerButton.setClickable(true);
                                    if (matches == null) {
                                        System.out.println("No voice results");
                                    } else {
                                        System.out.println("Printing matches: ");
                                        // Matches come most likely first, so only the first one
                                        // is looked up.
                                        for (Object match : matches) {
                                            System.out.println("" + match);
                                            lookUpWord(translator, match.toString());
                                            break;
                                        }
                                    }

                                }

                                @Override
                                public void onPartialResults(Bundle bundle) {

                                }

                                @Override
                                public void onEvent(int i, Bundle bundle) {

                                }
                            });
                            final ImageButton listenLookUpButt = (ImageButton) findViewById(R.id.speaker);
                            listenLookUpButt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starts one recognition pass; the results reach lookUpWord
                                    // through onResults.
                                    sR.startListening(intent);
                                }
                            });

                            final FloatingActionButton mainButt = findViewById(R.id.floatBtn);
                            mainButt.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // rotateIcon is passed the negated state, and its return value
                                    // becomes the new state that decides the slide direction
                                    // below.
                                    condition = ViewAnimations.rotateIcon(view, !condition);
                                    final FloatingActionButton butt1 = (FloatingActionButton) findViewById(R.id.floatBtnHistory);
                                    final FloatingActionButton butt2 = (FloatingActionButton) findViewById(R.id.floatBtnSaved);
                                    final FloatingActionButton butt3 = (FloatingActionButton) findViewById(R.id.floatBtnContribute);
                                    // true slides the history, saved and contribute buttons in;
                                    // false slides them out.
                                    if (condition == true) {
                                        ViewAnimations.slideIn(butt1);
                                        ViewAnimations.slideIn(butt2);
                                        ViewAnimations.slideIn(butt3);
                                    } else {
                                        ViewAnimations.slideOut(butt1);
                                        ViewAnimations.slideOut(butt2);
                                        ViewAnimations.slideOut(butt3);
                                    }
                                }
                            });

                            FloatingActionButton butt1 = findViewById(R.id.floatBtnHistory);
                            // The three secondary buttons start hidden, matching the initial false
                            // value of condition.
                            ViewAnimations.resetHidden(butt1);
                            FloatingActionButton butt2 = findViewById(R.id.floatBtnSaved);
                            ViewAnimations.resetHidden(butt2);
                            FloatingActionButton butt3 = findViewById(R.id.floatBtnContribute);
                            ViewAnimations.resetHidden(butt3);


                            findViewById(R.id.floatBtnHistory).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    final Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_history);

                                    // The history dialog opens with its plain layout together with
                                    // a "Not available" toast; no data is loaded into it.
                                    AppMessenger.getInstance().showToast(StudyActivity.this,"Not available",Toast.LENGTH_SHORT);

                                    dialog.show();
                                }
                            });

                            findViewById(R.id.floatBtnSaved).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    final Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_saved);
                                    // Memorized words are queried on each tap, so the count and
                                    // list reflect changes made by the memorize button.
                                    List<Word> memoWords = getMemorizedWords();
                                    TextView titleView = dialog.findViewById(R.id.memorize_title);
                                    // The title shows the count at opening time, for example
                                    // "MEMORIZE WORDS(3)" for three memorized words.
                                    titleView.setText("MEMORIZE WORDS("+memoWords.size()+")");
                                    Button cancelBut = dialog.findViewById(R.id.cancel_memo_button);
                                    cancelBut.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    ListView memoWordsView = dialog.findViewById(R.id.memorize_word_list_view);
                                    // The title view is passed to MemorizeAdapter too, along with
                                    // the list of memorized words.
                                    memoWordsView.setAdapter(new MemorizeAdapter(activity,R.layout.memorize_item_view,memoWords,titleView));
                                    dialog.show();
                                }
                            });

                            findViewById(R.id.floatBtnContribute).setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_contribute);
                                    // Same as history: the contribute layout is shown with a "Not
                                    // available" toast.
                                    AppMessenger.getInstance().showToast(StudyActivity.this,"Not available",Toast.LENGTH_SHORT);
                                    dialog.show();
                                }
                            });

                            // Adds the word field to the database and the list after a yes/no
                            // confirmation.
                            final Button addNewWordBut = (Button) StudyActivity.this.findViewById(R.id.gbAddNewWordButt);
                            addNewWordBut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("Confirm");
                                    builder.setMessage("Do you want to add the current word?");
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EditText word = (EditText) StudyActivity.this.findViewById(R.id.wordtxt);
                                            // An empty field is refused with a toast;
                                            // whitespace-only text is not treated as empty.
                                            if(word.getText().toString().equals(""))
                                            {
                                                AppMessenger.getInstance().showToast(activity,"Item is null",Toast.LENGTH_SHORT);
                                            }
                                            else {
                                                // Duplicates are detected with containsWord, so an
                                                // existing word is not inserted again.
                                                if (wordDb.containsWord(word.getText().toString())) {
                                                    AppMessenger.getInstance().showToast(activity,"Item is exist",Toast.LENGTH_SHORT);
                                                } else {
                                                    wordDb.addWord(word.getText().toString(), null, null, 0, 0, "");
                                                    // The new word is appended at the end of the list
                                                    // rather than in sorted position; the database
                                                    // append keeps the same order on the next launch.
                                                    adapter.add(word.getText().toString());
                                                    AppMessenger.getInstance().showToast(activity,"Item is added",Toast.LENGTH_SHORT);
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alert11 = builder.create();
                                    alert11.show();
                                }
                            });

                            // Marks the current word as memorized, adding it first as a memorized
                            // entry when the database lacks it.
                            final ImageButton memBut = (ImageButton) StudyActivity.this.findViewById(R.id.memorize);
                            memBut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("Confirm");
                                    builder.setMessage("Do you want to memorize the current word?");
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EditText word = (EditText) StudyActivity.this.findViewById(R.id.wordtxt);
                                            if(word.getText().toString().equals("")) {
                                                AppMessenger.getInstance().showToast(activity,"Item is null",Toast.LENGTH_SHORT);
                                            }
                                            else{
                                                if(wordDb.containsWord(word.getText().toString())) {
                                                    int count=wordDb.getWordCount();
                                                    Word wordTemp=null;
                                                    // Linear scan by position for the first
                                                    // case-insensitive text match, for example field
                                                    // "APPLE" matching stored "Apple".
                                                    for(int i=0;i<count;i++)
                                                    {
                                                        Word wordCheck=wordDb.getWord(i);
                                                        String wordTxt=wordCheck.getText();
                                                        if(wordTxt.toLowerCase().equals(word.getText().toString().toLowerCase()))
                                                        {
                                                            wordTemp=wordDb.getWord(i);
                                                            break;
                                                        }
                                                    }
                                                    // Sets the memorized flag on the matched entry; the
                                                    // list view is unchanged because the word is already
                                                    // present.
                                                    wordDb.setMemorized(wordTemp,1);
                                                    AppMessenger.getInstance().showToast(activity,"Item is memorized",Toast.LENGTH_SHORT);
                                                }
                                                else {
                                                    // Inserted with the memorized flag set to 1, so it
                                                    // shows up in the saved dialog right away.
                                                    wordDb.addWord(word.getText().toString(), null, null, 1, 0, "");
                                                    adapter.add(word.getText().toString());
                                                    AppMessenger.getInstance().showToast(activity,"Item is added and memorized",Toast.LENGTH_SHORT);
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alert11 = builder.create();
                                    alert11.show();
                                }
                            });

                            // Deletes the current word from both the database and the list after
                            // confirmation, then clears both fields.
                            final ImageButton removeBut = (ImageButton) StudyActivity.this.findViewById(R.id.remove);
                            removeBut.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("Confirm");
                                    builder.setMessage("Do you want to remove permanently the current word?");
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EditText word = (EditText) StudyActivity.this.findViewById(R.id.wordtxt);
                                            if(word.getText().toString().equals("")) {
                                                AppMessenger.getInstance().showToast(activity,"Item is null",Toast.LENGTH_SHORT);
                                            }
                                            else{
                                                if(wordDb.containsWord(word.getText().toString())) {
                                                    // num keeps the position of the first
                                                    // case-insensitive match, which deleteWord takes
                                                    // together with the id.
                                                    int num=0,count=wordDb.getWordCount();
                                                    Word wordTemp=null;
                                                    for(int i=0;i<count;i++) {
                                                        Word wordCheck=wordDb.getWord(i);
                                                        String wordTxt=wordCheck.getText();
                                                        if(wordTxt.toLowerCase().equals(word.getText().toString().toLowerCase()))
                                                        {
                                                            wordTemp=wordDb.getWord(i);
                                                            num=i;
                                                            break;
                                                        }
                                                    }
                                                    // Both the stored id and the position are passed,
                                                    // since this database is addressed by position in
                                                    // getWord.
                                                    wordDb.deleteWord(wordTemp.getId(),num);
                                                    // remove matches by equals, so the stored text is
                                                    // passed rather than the field text, which may
                                                    // differ in case.
                                                    adapter.remove(wordTemp.getText());
                                                    // Both fields are cleared so the deleted word and
                                                    // its translation are no longer shown.
                                                    word.setText("");
                                                    EditText res = (EditText) findViewById(R.id.meaning);
                                                    res.setText("");
                                                    AppMessenger.getInstance().showToast(activity,"Item is removed",Toast.LENGTH_SHORT);
                                                }
                                                else{
                                                    AppMessenger.getInstance().showToast(activity,"Item is not exist or already removed",Toast.LENGTH_SHORT);
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog alert11 = builder.create();
                                    alert11.show();
                                }
                            });


                            // Opens the language picker. The picked index is applied when the
                            // dialog is dismissed, however that happens.
                            final ImageView flag1 = (ImageView) StudyActivity.this.findViewById(R.id.flag_translate_chooser);
                            flag1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog dialog = new Dialog(activity);
                                    dialog.setContentView(R.layout.dialog_languages);

                                    Button cancelBut = dialog.findViewById(R.id.cancel_lan_button);
                                    cancelBut.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog is dismissed first, so any interstitial
                                            // opens over the main screen.
                                            dialog.dismiss();

                                            if (mInterstitialAd != null) {
                                                Random rand = new Random();
                                                // nextInt(4) returns 0 to 3, and only 2 shows the
                                                // ad, so a loaded ad appears on about one cancel in
                                                // four.
                                                int num=rand.nextInt(4);
                                                if(num==2)
                                                    mInterstitialAd.show(StudyActivity.this);
                                            }
                                        }
                                    });

                                    ListView values = dialog.findViewById(R.id.lan_list_view);
                                    TextView view1 = (TextView) dialog.findViewById(R.id.country_chosen);
                                    // The header shows the name and flag saved now; the adapter
                                    // receives both views along with the lists.
                                    view1.setText(lans.get(AppMessenger.getInstance().getSavedLanguageCode(activity)));
                                    ImageView view2 = (ImageView) dialog.findViewById(R.id.flag_language_chosen);
                                    // Flag entries are numeric strings parsed to the int code that
                                    // World.getFlagOf expects.
                                    view2.setImageResource(World.getFlagOf(Integer.parseInt(flags.get(AppMessenger.getInstance().getSavedLanguageCode(activity)))));
                                    lanAdapter = new LanguageAdapter(activity, R.layout.lan_item_view, lans, flags, view1, view2);
                                    values.setAdapter(lanAdapter);
                                    dialog.show();
                                    // The listener runs on every dismissal, including the cancel
                                    // button, so a selection made in the list is applied even when
                                    // the user closes with cancel.
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            int pos = lanAdapter.getSelectedPosition();
                                            // -1 means no language was picked in the list, so the
                                            // current language, translator and voice stay as they
                                            // are.
                                            if (pos != -1) {
                                                final ImageView flag = (ImageView) StudyActivity.this.findViewById(R.id.flag_translate_langualge);
                                                flag.setImageResource(World.getFlagOf(Integer.parseInt(flags.get(pos))));
                                                final ImageView flag2 = (ImageView) StudyActivity.this.findViewById(R.id.flag_language_chosen_vis);
                                                flag2.setImageResource(World.getFlagOf(Integer.parseInt(flags.get(pos))));
                                                final TextView textLan = (TextView) StudyActivity.this.findViewById(R.id.language_chosen_vis);
                                                textLan.setText(lans.get(pos));
                                                // The index is saved before it is read back below,
                                                // so the new language code, lans entry and flag all
                                                // come from the same position.
                                                AppMessenger.getInstance().saveLanguageCode(activity, pos);
                                                String link = TranslateLanguage.getAllLanguages().get(AppMessenger.getInstance().getSavedLanguageCode(activity));
                                                // The old translator is closed before the field is
                                                // replaced; handlers that fire later use the new
                                                // one, which starts as not ready until its model
                                                // downloads.
                                                translator.close();
                                                translator = translateInit(link);
                                                // Rebuilds tts2 so the meaning voice follows the new
                                                // language, or stays disabled if it has no voice
                                                // case.
                                                setFirstTTS();
                                            }
                                        }
                                    });
                                }
                            });

                            // lans and flags are filled here, after the flag click handler above
                            // is attached; that handler cannot run before this runnable finishes,
                            // so the lists are ready when it does.
                            String[] lansArr = getResources().getStringArray(R.array.languages);
                            lans = new ArrayList<>(Arrays.asList(lansArr));
                            String[] flagsArr = getResources().getStringArray(R.array.flags);
                            flags = new ArrayList<>(Arrays.asList(flagsArr));

                            final ImageView flag = (ImageView) StudyActivity.this.findViewById(R.id.flag_translate_langualge);
                            // The header flags and name show the saved language on launch, the
                            // same values the dismiss handler sets after a change.
                            flag.setImageResource(World.getFlagOf(Integer.parseInt(flags.get(AppMessenger.getInstance().getSavedLanguageCode(activity)))));
                            final ImageView flag2 = (ImageView) StudyActivity.this.findViewById(R.id.flag_language_chosen_vis);
                            flag2.setImageResource(World.getFlagOf(Integer.parseInt(flags.get(AppMessenger.getInstance().getSavedLanguageCode(activity)))));

                            final TextView textLan = (TextView) StudyActivity.this.findViewById(R.id.language_chosen_vis);
                            textLan.setText(lans.get(AppMessenger.getInstance().getSavedLanguageCode(activity)));

                            final ImageButton secondListenButt = (ImageButton) StudyActivity.this.findViewById(R.id.listen2);
                            secondListenButt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditText res = (EditText) findViewById(R.id.meaning);
                                    // Speaks the meaning with tts2; the button stays disabled
                                    // until setFirstTTS has set a locale.
                                    speakNow2(res.getText().toString());
                                }
                            });

                            manager =  (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                            Intent myIntent = new Intent(activity, DateTimeReceiver.class);
                            // A fixed request code with FLAG_UPDATE_CURRENT returns the same
                            // PendingIntent on each launch, so scheduleReminder replaces the
                            // existing alarm rather than adding another.
                            pending=PendingIntent.getBroadcast(activity, 3, myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                            scheduleReminder(manager,pending);


                            AdRequest adRequest = new AdRequest.Builder().build();
                            AdView mAdView = (AdView) findViewById(R.id.adView);
                            // The banner loads its own request once; it is separate from the
                            // interstitial chain below.
                            mAdView.loadAd(adRequest);

                            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
                            // A fresh request is built for the interstitial; loadAd reuses it for
                            // every later reload.
                            adRequest = new AdRequest.Builder().build();

                            loadAd(adUnitId, adRequest);

                            final ImageButton edit = (ImageButton) findViewById(R.id.edit);
                            edit.setColorFilter(Color.LTGRAY);
                        }
                    });
                } catch (Exception e) {
                    // Any exception in seeding, reading or posting is logged and ends this
                    // thread's work; the progress dialog is still dismissed after the catch.
                    Log.e("tag", e.getMessage());
                }
                // Dismiss the Dialog
                barProgressDialog.dismiss();
            }
        }.start();
    }
}
