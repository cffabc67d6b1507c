package app.util;

import com.dalretix.bluelink.constants.DalretixAppConstants;
import com.dalretix.bluelink.models.events.InvalidAccessResponseEvent;

import java.io.IOException;

import w9.a0_2;
import w9.h0_2;
import w9.i0_2;
import w9.z_2;
import xb.c_2;

/**
 * Reads every response, reports 401 and 403 codes as an InvalidAccessResponseEvent, and passes the
 * response on.
 */
public class UnauthorizedInterceptor implements z_2 {

    private void notifyInvalidAccess(int responseCode) {
        c_2.c().l(new InvalidAccessResponseEvent(responseCode));
    }

    @Override
    public h0_2 intercept(z_2.a_2 chain) throws IOException {
        h0_2 originalResponse = chain.c(chain.b());
        int responseCode = originalResponse.g();

        i0_2 responseBody = originalResponse.a();
        a0_2 mediaType = responseBody.g();
        // The whole body is read into memory, so large responses are fully buffered.
        String content = responseBody.A();

        if (responseCode == DalretixAppConstants.ERROR_UNAUTHORIZED || responseCode == DalretixAppConstants.ERROR_FORBIDDEN) {
            notifyInvalidAccess(responseCode);
        }

        // the body was consumed above, so the response gets a fresh copy
        responseBody = i0_2.q(mediaType, content);
        // The response is rebuilt with the copied body so later readers still get the content.
        return originalResponse.U()
                .b(responseBody)
                .c();
    }
}
