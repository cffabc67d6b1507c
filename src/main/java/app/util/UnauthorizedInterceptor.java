/*
 * Passes every OkHttp response on with the same code, headers and body content, and posts an
 * InvalidAccessResponseEvent carrying the code on the default EventBus when the status equals
 * ERROR_UNAUTHORIZED or ERROR_FORBIDDEN.
 */
package app.util;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import com.dalretix.bluelink.models.events.InvalidAccessResponseEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

public class UnauthorizedInterceptor implements Interceptor {

    private void notifyInvalidAccess(int responseCode) {
        EventBus.getDefault().post(new InvalidAccessResponseEvent(responseCode));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        int responseCode = originalResponse.code();

        ResponseBody responseBody = originalResponse.body();
        // The content type is taken before reading so the rebuilt body keeps the same type.
        MediaType mediaType = responseBody.contentType();
        String content = responseBody.string();

        // The event is posted before the response returns to the caller, once per matching
        // response.
        if (responseCode == DalretixAppConstants.ERROR_UNAUTHORIZED || responseCode == DalretixAppConstants.ERROR_FORBIDDEN) {
            notifyInvalidAccess(responseCode);
        }

        // the body was consumed above, so the response gets a fresh copy
        responseBody = ResponseBody.create(mediaType, content);
        return originalResponse.newBuilder()
                .body(responseBody)
                .build();
    }
}
