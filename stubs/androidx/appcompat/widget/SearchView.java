// Stand-in for the AppCompat SearchView: the framework SearchView with the short-named expand
// call and query listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

    /**
     * Query listener: a() gets each text change, b() gets a submitted query.
     */
    public interface l_2 {
        boolean a(String newText);

        boolean b(String query);
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expands the search field.
     */
    public void c() {
        setIconified(false);
    }

    public void setOnQueryTextListener(final l_2 listener) {
        super.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.b(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.a(newText);
            }
        });
    }
}
