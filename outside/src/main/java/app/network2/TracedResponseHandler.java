/*
 * Apache HttpClient ResponseHandler that, for each response, records duration, status code and any
 * content length or type, completes the metrics, and only then passes the response to the wrapped
 * handler.
 */
package app.network2;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.metrics.RequestMetrics;
import app.timing.TimeSource;

// Records response metrics, then returns whatever the wrapped handler returns, which may be null.
public final class TracedResponseHandler implements ResponseHandler {

    public final ResponseHandler delegate;
    public final RequestMetrics metrics;
    public final TimeSource timer;

    public TracedResponseHandler(ResponseHandler delegate, TimeSource timer, RequestMetrics metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public Object handleResponse(HttpResponse response) throws IOException {
        final RequestMetrics reqMetrics = this.metrics;
        final TimeSource _timer = this.timer;
        // Duration is taken before the delegate handles the response, so time spent by the
        // delegate is not included.
        reqMetrics.setResponseDuration(_timer.elapsedTime());
        reqMetrics.setResponseCode(response.getStatusLine().getStatusCode());

        Long l = ResponseHeaders.contentLength(response);
        if (l != null) {
            reqMetrics.setContentLength(l);
        }

        String s = ResponseHeaders.contentType(response);
        if (s != null) {
            reqMetrics.setContentType(s);
        }

        // Completion happens before delegating, so an exception thrown by the delegate comes after
        // the metrics are already complete.
        reqMetrics.complete();

        return delegate.handleResponse(response);
    }
}
