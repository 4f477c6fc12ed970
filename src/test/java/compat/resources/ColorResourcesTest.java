/*
 * Checks that ColorResources returns the same default colour as Context.getColor for a colour
 * resource, and loads the logo drawable as a bitmap.
 */
package compat.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import free.apps.englishwords.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorResourcesTest {

    @Test
    public void loadsColoursAndDrawablesFromResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getColor(R.color.colorPrimary),
                ColorResources.getColorStateList(context, R.color.colorPrimary).getDefaultColor());
        // Passes only while R.drawable.logo is a bitmap resource, which decodes to a
        // BitmapDrawable.
        assertTrue(ColorResources.getDrawable(context, R.drawable.logo) instanceof BitmapDrawable);
    }
}
