/*
 * Reads attributes from a TypedArray only when the element being parsed actually declares them, so
 * an absent attribute yields the caller's default (or null) rather than whatever the TypedArray
 * would supply. Each reader first asks hasAttribute, which checks the raw XmlPullParser in the
 * Android namespace, and only then reads the value at the given index. The two color readers fetch
 * the TypedValue themselves to tell literal color ints from resource references.
 * obtainStyledAttributes picks theme-aware or theme-less resolution when building the TypedArray.
 */
package app.attrs;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class TypedArrayHelper {
  public static TypedValue peekValue(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attribute, final int index) {
    if (!hasAttribute(xmlPullParser, attribute)) return null;
    return typedArray.peekValue(index);
  }

  public static boolean readBoolean(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attribute, final int index, final boolean def) {
    if (!hasAttribute(xmlPullParser, attribute)) return def;
    return typedArray.getBoolean(index, def);
  }

  public static int readColor(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attribute, final int index, final int def) {
    if (!hasAttribute(xmlPullParser, attribute)) return def;
    return typedArray.getColor(index, def);
  }

  public static ColorStateList readColorStateList(final TypedArray typedArray, final XmlPullParser parser, final Resources.Theme theme, final String attribute, final int index) {
    if (!hasAttribute(parser, attribute)) return null;
    final TypedValue value = new TypedValue();
    typedArray.getValue(index, value);
    // An unresolved theme attribute reference is rejected rather than read as a resource id.
    // Literal colors such as #FF0000 arrive as a color-int type with the ARGB value in data and
    // become a single-color list. Anything else is taken as a resource reference and inflated.
    if (value.type == TypedValue.TYPE_ATTRIBUTE) {
      throw new UnsupportedOperationException("Failed to resolve attribute at index " + index + ": " + value);
    } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return toColorStateList(value);
    } else {
      return ColorStateListInflater.inflate(typedArray.getResources(), typedArray.getResourceId(index, 0), theme);
    }
  }

  private static ColorStateList toColorStateList(final TypedValue value) {
    return ColorStateList.valueOf(value.data);
  }

  /**
   * Unlike readColorStateList, an unresolved theme attribute is not rejected here: it falls to the
   * inflate branch. A null result from ComplexColor.inflate falls back to a solid color built from
   * def, just like an absent attribute.
   */
  public static ComplexColor readTint(final TypedArray typedArray, final XmlPullParser parser, final Resources.Theme theme, final String attribute, final int index, final int def) {
    if (!hasAttribute(parser, attribute)) return ComplexColor.from(def);
    final TypedValue value = new TypedValue();
    typedArray.getValue(index, value);
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return ComplexColor.from(value.data);
    } else {
      final ComplexColor tint = ComplexColor.inflate(typedArray.getResources(), typedArray.getResourceId(index, 0), theme);
      if (tint != null) return tint;
    }
    return ComplexColor.from(def);
  }

  public static float readFloat(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attribute, final int index, final float def) {
    if (!hasAttribute(xmlPullParser, attribute)) return def;
    return typedArray.getFloat(index, def);
  }

  public static int readInt(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attribute, final int index, final int def) {
    if (!hasAttribute(xmlPullParser, attribute)) return def;
    return typedArray.getInt(index, def);
  }

  public static int readResourceId(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attribute, final int index, final int def) {
    if (!hasAttribute(xmlPullParser, attribute)) return def;
    return typedArray.getResourceId(index, def);
  }

  public static String readString(final TypedArray typedArray, final XmlPullParser xmlPullParser, final String attribute, final int index) {
    if (!hasAttribute(xmlPullParser, attribute)) return null;
    return typedArray.getString(index);
  }

  /**
   * Only attributes in the Android namespace count; the same name under another prefix, such as an
   * app namespace, is reported as absent.
   */
  public static boolean hasAttribute(final XmlPullParser xmlPullParser, final String attribute) {
    return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attribute) != null;
  }

  /**
   * Without a theme, obtainAttributes cannot resolve theme attribute references. With a theme, no
   * default style attribute or style resource is applied (both 0). As with the platform calls, the
   * caller owns the returned TypedArray and must recycle it.
   */
  public static TypedArray obtainStyledAttributes(final Resources resources, final Resources.Theme theme, final AttributeSet attributeSet, final int[] styleable) {
    if (theme == null) return resources.obtainAttributes(attributeSet, styleable);
    return theme.obtainStyledAttributes(attributeSet, styleable, 0, 0);
  }
}
