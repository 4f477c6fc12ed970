// Stand-in for androidx ColorStateListInflaterCompat (d0.a_2): inflates a color state list with
// the framework ColorStateList.
package d0;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class a_2 {

    private a_2() {
    }

    public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
