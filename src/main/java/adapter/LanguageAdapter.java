/*
 * Lists languages as rows, each with a flag and a name, drawn from two parallel lists. The flags
 * list holds, at the same index as each language, a numeric string that is parsed and passed to
 * World.getFlagOf. Tapping a row records its position and copies its name and flag into the two
 * views the caller passed in. The caller then reads the pick back through getSelectedPosition.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blongho.country_data.World;

import free.apps.englishwords.R;

import java.util.List;

/**
 * Rows of the language chooser, each with its flag and name; a tapped row becomes the pick and is
 * shown in the dialog's chosen name and flag views.
 */
public class LanguageAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final int resource;
    /**
     * Must be at least as long as the language list and hold only integer strings; a non-number
     * makes Integer.parseInt throw NumberFormatException when the row is drawn or picked.
     */
    private final List<String> flags;
    private final TextView chosenName;
    private final ImageView chosenFlag;
    private int selectedPosition = -1;

    public LanguageAdapter(Activity activity, int resource, List<String> lans, List<String> flags,
                           TextView chosenName, ImageView chosenFlag) {
        super(activity, resource, lans);
        this.activity = activity;
        this.resource = resource;
        this.flags = flags;
        this.chosenName = chosenName;
        this.chosenFlag = chosenFlag;
    }

    /**
     * The picked row, or -1 while nothing has been picked.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void select(int position) {
        selectedPosition = position;
        chosenName.setText(getItem(position));
        chosenFlag.setImageResource(World.getFlagOf(Integer.parseInt(flags.get(position))));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(resource, parent, false);
        ((ImageView) row.findViewById(R.id.lan_item_flag))
                .setImageResource(World.getFlagOf(Integer.parseInt(flags.get(position))));
        ((TextView) row.findViewById(R.id.lan_item_name)).setText(getItem(position));
        // The listener is set anew on each bind, so a recycled row selects the position it now
        // shows, not the one it was first made for.
        row.setOnClickListener((View v) -> {
            select(position);
        });
        return row;
    }
}
