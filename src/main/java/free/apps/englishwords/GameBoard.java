/*
 * Runs one word game: at start it keeps the words of the resource list that fit on the tiles, then
 * deals a random word as shuffled letter tiles. Tapping a tile appends its letter to builtWord and
 * hides the tile, Clear gives every tile back, and Check either scores the built word and deals
 * again or ends the game. Ending stores the score and the words the last tiles could spell in
 * Configs' static fields and saves a beaten best score to the default preferences. It then hands
 * over to GameOver with RESULT_OK for the screen that started this one.
 */
package free.apps.englishwords;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The word game: spell a word from shuffled letter tiles; a word from the list scores its length
 * and deals the next, any other word ends the game.
 */
public class GameBoard extends AppCompatActivity {

    TextView scoreText;
    TextView wordText;
    GridLayout tilesLayout;
    /**
     * The words of R.array.words that fit on the tiles; both the deal and the check use it.
     */
    List<String> dictionary;
    String dealtWord;
    final StringBuilder builtWord = new StringBuilder();
    /**
     * Sum of the lengths of the words accepted this game; it starts at zero on each new screen.
     */
    int score = 0;
    final Random rand = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_board);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Objects.requireNonNull(getSupportActionBar()).hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        scoreText = (TextView) findViewById(R.id.gbScoreTxt);
        scoreText.setTypeface(Configs.typeface);
        scoreText.setText(String.valueOf(score));
        wordText = (TextView) findViewById(R.id.gbWordTxt);
        wordText.setTypeface(Configs.typeface);
        tilesLayout = (GridLayout) findViewById(R.id.gbTiles);

        Button clearBut = (Button) findViewById(R.id.gbClearButt);
        clearBut.setTypeface(Configs.typeface);
        clearBut.setOnClickListener((View v) -> {
            clearWord(v);
        });
        Button checkBut = (Button) findViewById(R.id.gbCheckButt);
        checkBut.setTypeface(Configs.typeface);
        checkBut.setOnClickListener((View v) -> {
            checkWord(v);
        });

        dictionary = new ArrayList<>();
        for (String word : getResources().getStringArray(R.array.words)) {
            // Words longer than the tile limit are dropped here, so dealWord never needs more
            // tiles than the limit.
            if (word.length() <= Configs.maxTileCount)
                dictionary.add(word);
        }
        dealWord();
    }

    private void dealWord() {
        // Needs at least one word in dictionary, since Random.nextInt(0) throws
        // IllegalArgumentException.
        dealtWord = dictionary.get(rand.nextInt(dictionary.size()));
        List<Character> letters = new ArrayList<>();
        for (char letter : dealtWord.toCharArray())
            letters.add(letter);
        Collections.shuffle(letters, rand);

        // Clears the built word and the old tiles first, so a new deal after a scored word starts
        // from an empty word.
        builtWord.setLength(0);
        wordText.setText("");
        tilesLayout.removeAllViews();
        // 56dp converted to pixels; at density 2.0 a tile is 112 px square with 14 px margins on
        // each side.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (char letter : letters) {
            TextView tile = new TextView(this);
            tile.setText(String.valueOf(letter));
            tile.setTypeface(Configs.typeface);
            tile.setTextSize(Configs.baseTextSize);
            tile.setTextColor(Color.WHITE);
            tile.setGravity(Gravity.CENTER);
            tile.setBackgroundResource(Configs.circleBackgrounds[rand.nextInt(Configs.circleBackgrounds.length)]);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            tile.setLayoutParams(params);
            tile.setOnClickListener((View v) -> {
                useTile(v);
            });
            tilesLayout.addView(tile);
        }
    }

    private void useTile(View tile) {
        builtWord.append(((TextView) tile).getText());
        wordText.setText(builtWord.toString());
        // INVISIBLE rather than GONE keeps the tile's cell in the grid so the other tiles don't
        // move, and a hidden tile receives no further taps.
        tile.setVisibility(View.INVISIBLE);
    }

    private void clearWord(View v) {
        builtWord.setLength(0);
        wordText.setText("");
        for (int i = 0; i < tilesLayout.getChildCount(); i++)
            tilesLayout.getChildAt(i).setVisibility(View.VISIBLE);
    }

    private void checkWord(View v) {
        if (builtWord.length() == 0)
            return;
        String word = builtWord.toString();
        // The match is exact and case-sensitive against the whole list, so any listed word built
        // from these tiles scores, not only the dealt one; "cat" adds 3.
        if (dictionary.contains(word)) {
            score += word.length();
            scoreText.setText(String.valueOf(score));
            dealWord();
        } else {
            endGame();
        }
    }

    private void endGame() {
        Configs.score = score;
        // Computed from the last dealt word, which always fits its own letters, so the list given
        // to GameOver holds at least that word.
        Configs.words = possibleWords(dealtWord);
        // Only a beaten best score is kept, so a weaker game never lowers it.
        if (score > Configs.bestScore) {
            Configs.bestScore = score;
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("bestScore", score)
                    .apply();
        }
        // The result is set before finish so the starting screen receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        startActivity(new Intent(this, GameOver.class));
        finish();
    }

    /**
     * The words of the list that the given letters can spell, each letter used at most once.
     */
    List<String> possibleWords(String letters) {
        List<String> res = new ArrayList<>();
        for (String word : dictionary) {
            StringBuilder left = new StringBuilder(letters);
            boolean fits = true;
            // Each matched letter is deleted from left, so repeated letters need repeated tiles:
            // with letters "tca", "tact" uses t, a and c, then finds no second t and is skipped.
            for (char letter : word.toCharArray()) {
                int at = left.indexOf(String.valueOf(letter));
                if (at < 0) {
                    fits = false;
                    break;
                }
                left.deleteCharAt(at);
            }
            if (fits)
                res.add(word);
        }
        return res;
    }
}
