package compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

/**
 * Loads color state lists and drawables from resources, caching color state lists per context.
 */
@SuppressLint("RestrictedAPI")
public final class ColorResources {


    /**
     * Keys are held weakly, so a context's entries go away once the context is collected. All
     * access goes through CACHE_LOCK.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> COLOR_STATE_CACHE = new WeakHashMap<>(0);
    private static final Object CACHE_LOCK = new Object();

    private static void addToCache(Context context, int resId, ColorStateList entry) {
        synchronized (CACHE_LOCK) {
            SparseArray<CacheEntry> entries = COLOR_STATE_CACHE.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                COLOR_STATE_CACHE.put(context, entries);
            }
            // The current configuration is captured at insertion. append replaces any earlier
            // entry for the same id.
            entries.append(resId, new CacheEntry(entry, context.getResources().getConfiguration()));
        }
    }

    /**
     * Returns null when the context has no entries, when the id is absent, or when the entry was
     * cached under a different configuration.
     */
    private static ColorStateList getFromCache(Context context, int resId) {
        synchronized (CACHE_LOCK) {
            final SparseArray<CacheEntry> entries = COLOR_STATE_CACHE.get(context);
            if (entries == null || entries.size() <= 0) {
                return null;
            }

            final CacheEntry entry = entries.get(resId);
            if (entry != null) {
                // Ensure the the entry's config is equal to the Resource's current configuration
                if (entry.configuration.equals(context.getResources().getConfiguration())) {
                    return entry.colorStateList;
                } else {
                    // If not, remove it from the cache
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    /**
     * This methods provides the same functionality as Context.getColorStateList(resId) provided by API 23
     */
    public static ColorStateList getColorStateList(Context context, int resId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If we're running on M, our context knows how to get the color state list
            return context.getColorStateList(resId);
        }

        // Below API 23 the order is the cache first, then own inflation, then the compat lookup.
        ColorStateList entry = getFromCache(context, resId);
        if (entry != null) {
            return entry;
        }

        // Null here means a plain color or a failed inflation, and neither result is cached.
        entry = inflateColorStateList(context, resId);
        if (entry != null) {
            addToCache(context, resId, entry);
            return entry;
        }

        // Fall back to the compat color state list lookup
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * Loads a drawable through the shared resource manager.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }


    /**
     * There is one TypedValue per thread, reused across calls, so concurrent lookups never share
     * one.
     */
    private static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    private static TypedValue getTypedValue() {
        TypedValue typedValue = TYPED_VALUE_CACHE.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            TYPED_VALUE_CACHE.set(typedValue);
        }
        return typedValue;
    }

    private static class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(final ColorStateList colorStateList, final Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    /**
     * Returns null for plain color values and for any inflation error, which leaves the caller to
     * fall back.
     */
    private static ColorStateList inflateColorStateList(Context context, int resourceId) {
        if (isColorResource(context, resourceId)) {
            // The resource is a plain color, so there is nothing to inflate.
            return null;
        }

        final Resources resources = context.getResources();
        final XmlResourceParser parser = resources.getXml(resourceId);
        try {
            return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        } finally {
            parser.close();
        }
    }

    private static boolean isColorResource(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // The Boolean parameter in this method is resolveRefs
        resources.getValue(resId, value, true);
        // Because references are resolved, a reference that ends at a color also counts as a color
        // here.
        return (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT);
    }
}
