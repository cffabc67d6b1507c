package app.ids;

/**
 * Integer resource identifiers kept as constants so code can refer to them by name.
 */
public final class ResourceIds {
    public static final int settingsLayout = 2130968620;

    public static final int settingsStyle = 2130969232;
}
