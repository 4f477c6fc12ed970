/*
 * Tests for the study screen. Each test reaches StudyActivity as a user does: it clicks Study on
 * Home, builds the activity from the intent Home started, and then waits for the background load
 * to fill the adapter and close the loading dialog. Helpers type into the word field, tap list
 * rows, answer confirm dialogs and read back the adapter and the memorized words. Reopening the
 * screen checks that changes persist in the word database. Meanings come back as the word followed
 * by the language code in brackets, such as "apple (ko)", and the assertions rely on that form.
 */
package free.apps.englishwords;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import app.util.AppMessenger;
import database.Word;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** The study jobs, each run from StudyActivity opened through Home's Study button. */
@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    static void idle() {
        // Runs every task queued on the main looper now, so UI updates posted by handlers land
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's Study button, then waits for the worker to fill the list and close "Loading". */
    static StudyActivity open() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.hStudyButt).performClick();
        StudyActivity a = Robolectric.buildActivity(StudyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Taken straight after setup, the latest dialog is the loading dialog the activity shows
        // while it loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loader runs on a real thread, so this polls up to 4000 times with 5 ms sleeps, about
        // 20 seconds in all. Idling on each pass lets the results it posts reach the UI. The loop
        // stops once the adapter exists and the dialog is closed.
        for (int i = 0; i < 4000 && (a.adapter == null || loading.isShowing()); i++) {
            Thread.sleep(5);
            idle();
        }
        // One more idle flushes anything posted during the last pass.
        idle();
        assertFalse(loading.isShowing());
        return a;
    }

    /** Close, then open again from Home. */
    static StudyActivity reopen(StudyActivity a) throws Exception {
        // The back button finishes the old screen, and the new one is filled from the database, so
        // state seen after reopening must have been stored.
        a.findViewById(R.id.gbBackButt).performClick();
        return open();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(StudyActivity a, String word) {
        ((EditText) a.findViewById(R.id.wordtxt)).setText(word);
    }

    static void tap(StudyActivity a, String word) {
        // The adapter index is used as the list position, which assumes the list shows the
        // adapter's rows one to one.
        int row = a.adapter.getPosition(word);
        ((ListView) a.findViewById(R.id.word_list_view)).performItemClick(null, row, row);
    }

    /** Presses the button, then the given button of its confirm dialog; returns the toast. */
    static String confirm(StudyActivity a, int id, int which) {
        // Toasts are reset first, so a null result means the confirmation raised no toast.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        // Idling lets the work posted by the dialog button run before the toast is read.
        idle();
        assertFalse(d.isShowing());
        return toast();
    }

    static String yes(StudyActivity a, int id) {
        return confirm(a, id, AlertDialog.BUTTON_POSITIVE);
    }

    static List<String> shown(StudyActivity a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.adapter.getCount(); i++) l.add(a.adapter.getItem(i));
        return l;
    }

    static List<String> memorized(StudyActivity a) {
        List<String> l = new ArrayList<>();
        for (Word w : a.getMemorizedWords()) l.add(w.getText());
        return l;
    }

    /** The engine in the named field reports itself initialised. */
    static TextToSpeech ready(StudyActivity a, String field) throws Exception {
        Field f = StudyActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        TextToSpeech t = (TextToSpeech) f.get(a);
        // Robolectric's speech engine never initialises by itself. Calling its listener with
        // SUCCESS stands for the engine becoming ready, and that is what enables the listen
        // buttons.
        shadowOf(t).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return t;
    }

    @Test
    public void seedsSortedWordsOnceThenReadsThemBack() throws Exception {
        StudyActivity a = open();
        List<String> words = new ArrayList<>(Arrays.asList(a.getResources().getStringArray(R.array.words)));
        // The expected order is the resource list sorted without regard to case, the same order
        // the screen uses.
        words.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(words, shown(a));
        assertEquals(words.size(), ((ListView) a.findViewById(R.id.word_list_view)).getCount());
        StudyActivity b = reopen(a);
        assertEquals(words, shown(b));
        // After reopening, the word count still equals the resource size, so the seeding ran only
        // once and did not add the words a second time.
        assertEquals(words.size(), b.wordDb.getWordCount());
    }

    @Test
    public void sortWordsSplitsDottedEntriesAndIgnoresCase() {
        // "cat.Dog" must yield two words, and the trailing dot in "Banana." must add no empty
        // entry.
        assertEquals(Arrays.asList("apple", "Banana", "cat", "Dog"),
                new StudyActivity().sortWords(Arrays.asList("cat.Dog", "Banana.", "apple")));
    }

    @Test
    public void tappingARowTranslatesIt() throws Exception {
        StudyActivity a = open();
        assertEquals("Ready", text(a.findViewById(R.id.status)));
        tap(a, "apple");
        assertEquals("apple", text(a.findViewById(R.id.wordtxt)));
        assertEquals("apple (ko)", text(a.findViewById(R.id.meaning)));
    }

    @Test
    public void notReadyShowsTheWordAndAsksToPressAgain() throws Exception {
        StudyActivity a = open();
        ((TextView) a.findViewById(R.id.status)).setText("Not ready... please wait");
        tap(a, "apple");
        assertEquals("apple", text(a.findViewById(R.id.wordtxt)));
        assertEquals("", text(a.findViewById(R.id.meaning)));
        assertEquals(a.getString(R.string.press_again), toast());
    }

    @Test
    public void searchTranslatesAFoundWordElseToasts() throws Exception {
        StudyActivity a = open();
        SearchView search = a.findViewById(R.id.search_words_bar);
        // Passing true submits the query, which runs the lookup.
        search.setQuery("apple", true);
        assertEquals("apple (ko)", text(a.findViewById(R.id.meaning)));
        search.setQuery("nosuchword", true);
        assertEquals(a.getString(R.string.study_search_notfound), toast());
        // A failed search leaves the previously found word in the field.
        assertEquals("apple", text(a.findViewById(R.id.wordtxt)));
    }

    @Test
    public void keyboardActionTranslatesTheTypedWord() throws Exception {
        StudyActivity a = open();
        type(a, "Zebra");
        ((EditText) a.findViewById(R.id.wordtxt)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Zebra (ko)", text(a.findViewById(R.id.meaning)));
    }

    @Test
    public void speaksTheWordInUkEnglishAndTheMeaningInKorean() throws Exception {
        StudyActivity a = open();
        View listen2 = a.findViewById(R.id.listen2);
        // The meaning's listen button stays disabled until its engine reports ready.
        assertFalse(listen2.isEnabled());
        TextToSpeech word = ready(a, "tts1"), meaning = ready(a, "tts2");
        assertTrue(listen2.isEnabled());
        tap(a, "apple");
        a.findViewById(R.id.listen).performClick();
        listen2.performClick();
        assertEquals("apple", shadowOf(word).getLastSpokenText());
        assertEquals(Locale.UK, shadowOf(word).getCurrentLanguage());
        assertEquals("apple (ko)", shadowOf(meaning).getLastSpokenText());
        assertEquals(Locale.KOREAN, shadowOf(meaning).getCurrentLanguage());
    }

    @Test
    public void speechInputLooksUpWhatWasHeard() throws Exception {
        StudyActivity a = open();
        View speaker = a.findViewById(R.id.speaker);
        speaker.performClick();
        ShadowSpeechRecognizer sr = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Once the recognizer is ready the mic is disabled. The results re-enable it, and the
        // first candidate, "apple", is looked up.
        sr.triggerOnReadyForSpeech(new Bundle());
        assertFalse(speaker.isEnabled());
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("apple", "maple")));
        sr.triggerOnResults(heard);
        assertTrue(speaker.isEnabled());
        assertEquals("apple", text(a.findViewById(R.id.wordtxt)));
        assertEquals("apple (ko)", text(a.findViewById(R.id.meaning)));
    }

    @Test
    public void copiesTheMeaningThenClearsBothFields() throws Exception {
        StudyActivity a = open();
        tap(a, "apple");
        a.findViewById(R.id.copy).performClick();
        ClipboardManager cb = a.getSystemService(ClipboardManager.class);
        assertEquals("apple (ko)", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.copy_clipboard), toast());
        a.findViewById(R.id.delete).performClick();
        assertEquals("", text(a.findViewById(R.id.wordtxt)));
        assertEquals("", text(a.findViewById(R.id.meaning)));
    }

    @Test
    public void addsAWordOnceAndKeepsIt() throws Exception {
        StudyActivity a = open();
        type(a, "zebra");
        assertEquals("Item is added", yes(a, R.id.gbAddNewWordButt));
        type(a, "Zebra");
        // "Zebra" counts as a duplicate of "zebra", so the check ignores case and the list keeps
        // one entry.
        assertEquals("Item is exist", yes(a, R.id.gbAddNewWordButt));
        assertEquals(1, shown(a).stream().filter("zebra"::equals).count());
        assertEquals(shown(a), shown(reopen(a)));
    }

    @Test
    public void memorizesListedAndNewWordsAndKeepsThem() throws Exception {
        StudyActivity a = open();
        type(a, "apple");
        assertEquals("Item is memorized", yes(a, R.id.memorize));
        type(a, "quokka");
        // A word not in the list is added first and then memorized, so it also appears among the
        // listed words.
        assertEquals("Item is added and memorized", yes(a, R.id.memorize));
        assertTrue(shown(a).contains("quokka"));
        StudyActivity b = reopen(a);
        assertTrue(shown(b).contains("quokka"));
        // The memorized words come back in the order they were saved, apple before quokka.
        assertEquals(List.of("apple", "quokka"), memorized(b));
    }

    @Test
    public void removesAWordWhateverItsCaseAndKeepsItGone() throws Exception {
        StudyActivity a = open();
        tap(a, "apple");
        // The tap fills both fields, and then "Apple" is typed. Removal still matches "apple" and
        // clears the meaning.
        type(a, "Apple");
        assertEquals("Item is removed", yes(a, R.id.remove));
        assertFalse(shown(a).contains("apple"));
        assertEquals("", text(a.findViewById(R.id.meaning)));
        type(a, "apple");
        assertEquals("Item is not exist or already removed", yes(a, R.id.remove));
        assertFalse(shown(reopen(a)).contains("apple"));
    }

    @Test
    public void emptyWordIsRefusedAndNoChangesNothing() throws Exception {
        StudyActivity a = open();
        for (int id : new int[] {R.id.gbAddNewWordButt, R.id.memorize, R.id.remove}) {
            // With the field empty, all three actions refuse with the same toast.
            assertEquals("Item is null", yes(a, id));
        }
        type(a, "apple");
        int count = a.wordDb.getWordCount();
        for (int id : new int[] {R.id.gbAddNewWordButt, R.id.memorize, R.id.remove}) {
            // Answering no raises no toast, and the count and the memorized list below show
            // nothing was changed.
            assertNull(confirm(a, id, AlertDialog.BUTTON_NEGATIVE));
        }
        assertEquals(count, a.wordDb.getWordCount());
        assertTrue(memorized(a).isEmpty());
    }

    @Test
    public void savedWordsDialogCountsAndForgets() throws Exception {
        StudyActivity a = open();
        type(a, "apple");
        yes(a, R.id.memorize);
        type(a, "zebra");
        yes(a, R.id.memorize);
        a.findViewById(R.id.floatBtnSaved).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d.findViewById(R.id.memorize_title);
        // The title shows the number of memorized words in brackets and is updated as words are
        // forgotten.
        assertEquals("MEMORIZE WORDS(2)", text(title));
        ListView list = d.findViewById(R.id.memorize_word_list_view);
        assertEquals("apple", text(list.getChildAt(0).findViewById(R.id.memorize_item_text)));
        // Forget removes the word from the database and from the dialog's list, leaving only
        // zebra.
        list.getChildAt(0).findViewById(R.id.memorize_item_forget).performClick();
        idle();
        assertEquals("MEMORIZE WORDS(1)", text(title));
        assertEquals(1, list.getCount());
        assertEquals(List.of("zebra"), memorized(a));
    }

    @Test
    public void historyAndContributeSayNotAvailable() throws Exception {
        StudyActivity a = open();
        for (int id : new int[] {R.id.floatBtnHistory, R.id.floatBtnContribute}) {
            ShadowToast.reset();
            a.findViewById(id).performClick();
            // These buttons open a dialog and also toast that the feature is not available.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Not available", toast());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void languageChooserSavesThePickOnDismiss() throws Exception {
        StudyActivity a = open();
        TextToSpeech before = ready(a, "tts2");
        View chooser = a.findViewById(R.id.flag_translate_chooser);
        chooser.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_lan_button).performClick();
        // Cancelling without a pick leaves the saved code at 32, the same value that shows as
        // Korean when the chooser is next opened.
        assertEquals(32, AppMessenger.getInstance().getSavedLanguageCode(a));
        chooser.performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Korean", text(d.findViewById(R.id.country_chosen)));
        ((ListView) d.findViewById(R.id.lan_list_view)).getChildAt(0).performClick();
        assertEquals("Afrikaans", text(d.findViewById(R.id.country_chosen)));
        d.findViewById(R.id.cancel_lan_button).performClick();
        idle();
        assertEquals(0, AppMessenger.getInstance().getSavedLanguageCode(a));
        assertEquals("Afrikaans", text(a.findViewById(R.id.language_chosen_vis)));
        tap(a, "apple");
        assertEquals("apple (af)", text(a.findViewById(R.id.meaning)));
        // Changing the language builds a new meaning engine, and the listen button is disabled
        // again until that engine initialises.
        assertNotSame(before, ready(a, "tts2"));
        assertFalse(a.findViewById(R.id.listen2).isEnabled());
    }

    @Test
    public void floatingMenuSlidesTheButtonsInAndOut() throws Exception {
        StudyActivity a = open();
        View menu = a.findViewById(R.id.floatBtn);
        List<View> buttons = List.of(a.findViewById(R.id.floatBtnHistory),
                a.findViewById(R.id.floatBtnSaved), a.findViewById(R.id.floatBtnContribute));
        for (int visibility : new int[] {View.VISIBLE, View.GONE}) {
            menu.performClick();
            // Idling the looper for a second lets the slide and fade animations finish before
            // visibility and alpha are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (View b : buttons) {
                assertEquals(visibility, b.getVisibility());
                assertEquals(visibility == View.VISIBLE ? 1f : 0f, b.getAlpha(), 0.01);
            }
        }
    }

    @Test
    public void closeFinishes() throws Exception {
        StudyActivity a = open();
        a.findViewById(R.id.gbBackButt).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void setsARepeatingReminder12To24HoursApart() throws Exception {
        long before = System.currentTimeMillis();
        StudyActivity a = open();
        List<ScheduledAlarm> alarms = shadowOf(a.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm al = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, al.type);
        // The interval must lie between 43,200,000 ms (12 hours) and 86,400,000 ms (24 hours).
        assertTrue(al.interval >= 12 * 3600_000L && al.interval <= 24 * 3600_000L);
        // The first trigger falls one interval after the moment the screen was opened, bounded by
        // the clock before and after opening.
        assertTrue(al.triggerAtTime >= before + al.interval);
        assertTrue(al.triggerAtTime <= System.currentTimeMillis() + al.interval);
        assertEquals("free.apps.englishwords.memorize.DateTimeReceiver",
                shadowOf(al.operation).getSavedIntent().getComponent().getClassName());
    }
}
