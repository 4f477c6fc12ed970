/*
 * Shows memorized words as rows, each with a forget button that clears the word's memorized flag
 * in the database, takes it out of this adapter and rewrites the title with the new row count.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import database.Word;
import database.WordDatabase;

import free.apps.englishwords.R;

import java.util.List;

/**
 * Rows of the memorized words; each row's button forgets its word, drops the row and updates the
 * count in the title.
 */
public class MemorizeAdapter extends ArrayAdapter<Word> {

    private final Activity activity;
    private final int resource;
    private final TextView title;

    public MemorizeAdapter(Activity activity, int resource, List<Word> words, TextView title) {
        super(activity, resource, words);
        this.activity = activity;
        this.resource = resource;
        this.title = title;
    }

    private void forget(Word word) {
        new WordDatabase(activity).setMemorized(word, 0);
        remove(word);
        // Runs after remove, so the count already excludes the forgotten word; with five rows,
        // forgetting one shows "MEMORIZE WORDS(4)".
        title.setText("MEMORIZE WORDS(" + getCount() + ")");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(resource, parent, false);
        Word word = getItem(position);
        ((TextView) row.findViewById(R.id.memorize_item_text)).setText(word.getText());
        // word is captured at bind time, so on a recycled row the button forgets the word now
        // shown there.
        row.findViewById(R.id.memorize_item_forget).setOnClickListener((View v) -> {
            forget(word);
        });
        return row;
    }
}
