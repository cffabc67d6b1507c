package app.resources3;

public final class ResourceIds {

    // Raw resource id
    public static final int resourceId = 2131820604;
}
