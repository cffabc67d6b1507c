package app.obnolor;

/**
 * Result of one ObnolorClient request, delivered on the main thread.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    /**
     * Receives whatever the request failed with; AppUtils.getErrorMessage turns it into text for
     * the user.
     */
    void onError(Throwable throwable);
}
