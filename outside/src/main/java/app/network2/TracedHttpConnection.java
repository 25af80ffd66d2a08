/*
 * Wraps an HttpURLConnection so that each method that reads the response first runs
 * prepareRequestMethod, then records the response code, content type or length into a
 * RequestMetrics. prepareRequestMethod starts the shared TimeSource on first use and records the
 * method. Calls that return streams give back TracedInputStream or TracedOutputStream wrappers
 * that share the same metrics and timer, while non-stream getContent results complete the metrics
 * at once. An IOException from the connection is reported through ErrorLogger and then rethrown,
 * except in getErrorStream, which only logs it. connectStart and responseStart use -1 to mean not
 * yet captured, so only the first call records each time.
 */
package app.network2;

import app.proto.ProtoRequest;

import com.google.protobuf.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.logging.Logger2;
import app.metrics.RequestMetrics;
import app.errors.ErrorLogger;
import app.timing.TimeSource;

/** TracedHttpConnection wraps and mimics the functionality of the provided HttpUrlConnection. The
 * TracedHttpConnection collects various metrics, including response code and response duration.
 */
public final class TracedHttpConnection {

    /**
     * The wrapped connection; every method reads from or delegates to it, including hashCode,
     * equals and toString.
     */
    public final HttpURLConnection connection;
    /**
     * Passed on to every traced stream this class returns, so the streams and this wrapper all
     * write into one request record.
     */
    public final RequestMetrics metrics;
    public final TimeSource timer;
    /**
     * Stays -1 until the first connect or prepareRequestMethod call; after that it holds the
     * timer's startTime, which is also stored as the request start time, so later calls skip the
     * restart.
     */
    public long connectStart = -1;
    /**
     * Stays -1 until getResponseMessage or getResponseCode first runs; after that it holds the
     * timer's elapsed time at that moment, so later calls do not overwrite the recorded response
     * time.
     */
    public long responseStart = -1;

    /** @param connection that will be inspected to collect different metrics
     * @param metrics instance to collect *trace data*
     * @param timer     instance to calculate trace durations */
    public TracedHttpConnection(final HttpURLConnection connection,
                                final TimeSource timer,
                                final RequestMetrics metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded at construction, so the metrics carry it even if no other method is
        // ever called.
        metrics.setUrl(connection.getURL().toString());
    }

    /** Wrap {@code connection.getErrorStream}, sets the *response code*, and returns a traced
     * InputStream wrapper.
     *
     * @return traced input stream */
    public InputStream getErrorStream() {
        final InputStream errorStream;
        final HttpURLConnection conn = this.connection;
        final RequestMetrics reqMetrics = this.metrics;

        // Runs before the response code is read, so the timer and method are set before the
        // connection fetches a response.
        this.prepareRequestMethod();

        // A failure here is only logged, not reported or rethrown: setResponseCode is skipped and
        // the error stream is still fetched.
        try {
            reqMetrics.setResponseCode(conn.getResponseCode());
        } catch (IOException exception) {
            logger.log("IOException thrown trying to obtain the response code");
        }

        errorStream = conn.getErrorStream();

        // HttpURLConnection gives a null error stream when there is no error body; null is passed
        // back unwrapped.
        return (errorStream != null)
                ? new TracedInputStream(errorStream, reqMetrics, this.timer) : errorStream;
    }

    /** Wrap {@code connection.getInputStream}, sets the *response code*, and returns a traced
     * InputStream wrapper.
     *
     * @return traced input stream */
    public InputStream getInputStream() throws IOException {
        final InputStream inputStream;
        final HttpURLConnection conn = this.connection;
        final TimeSource _timer = this.timer;
        final RequestMetrics reqMetrics = this.metrics;

        this.prepareRequestMethod();
        // Unlike the later steps, a failure reading the response code here propagates without an
        // ErrorLogger report.
        reqMetrics.setResponseCode(conn.getResponseCode());
        reqMetrics.setContentType(conn.getContentType());

        try {
            inputStream = conn.getInputStream();

        } catch (IOException exception) {
            // The failure is reported with the timer and metrics before it is rethrown, so the
            // caller still sees the original exception.
            ErrorLogger.report(_timer, reqMetrics, reqMetrics);
            throw exception;
        }

        // The wrapper is built from the same metrics and timer, so reads through it are attributed
        // to this request.
        return (inputStream != null)
                ? new TracedInputStream(inputStream, reqMetrics, _timer) : null;
    }

    /** Wrap {@code connection.getContent}, set the *response code*, and returns the *response content*.
     *
     * @return traced content */
    public Object getContent() throws IOException {
        final TimeSource _timer = this.timer;

        this.prepareRequestMethod();

        final HttpURLConnection conn = this.connection;

        // The code is recorded before getContent runs, so it is kept even when fetching the
        // content then fails.
        int responseCode = conn.getResponseCode();

        final RequestMetrics reqMetrics = this.metrics;
        reqMetrics.setResponseCode(responseCode);


        final Object content;

        try {
            content = conn.getContent();
        } catch (IOException exception) {
            ErrorLogger.report(_timer, reqMetrics, reqMetrics);
            throw exception;
        }

        // insert bytes-read instrumentation in the case of an InputStream
        if (content instanceof InputStream) {
            InputStream alteredContent = (InputStream) content;
            reqMetrics.setContentType(conn.getContentType());
            alteredContent = new TracedInputStream(alteredContent, reqMetrics, _timer);
            return alteredContent;
        } else {
            // Non-stream content is complete once returned, so content length, the elapsed time
            // and completion are recorded here; a null result also takes this branch.
            reqMetrics.setContentType(conn.getContentType());
            reqMetrics.setContentLength(conn.getContentLength());
            reqMetrics.setResponseDuration(_timer.elapsedTime());
            reqMetrics.complete();
        }

        return content;
    }

    /** Wrap {@code connection.getContent(classes)}, sets the *response code* and returns the *response
     * content*.
     *
     * @return traced content */
    public Object getContent(final Class[] classes) throws IOException {
        final TimeSource _timer = this.timer;

        this.prepareRequestMethod();

        final HttpURLConnection conn = this.connection;

        int responseCode = conn.getResponseCode();

        final RequestMetrics reqMetrics = this.metrics;
        reqMetrics.setResponseCode(responseCode);

        final Object content;

        try {
            // Per HttpURLConnection, null comes back when no listed class matches; null takes the
            // else branch below and still completes the metrics.
            content = conn.getContent(classes);
        } catch (IOException exception) {
            ErrorLogger.report(_timer, reqMetrics, reqMetrics);
            throw exception;
        }

        // insert bytes-read instrumentation in the case of an InputStream
        if (content instanceof InputStream) {
            InputStream alteredContent = (InputStream) content;
            reqMetrics.setContentType(conn.getContentType());
            alteredContent = new TracedInputStream(alteredContent, reqMetrics, _timer);
            return alteredContent;
        } else {
            reqMetrics.setContentType(conn.getContentType());
            reqMetrics.setContentLength(conn.getContentLength());
            reqMetrics.setResponseDuration(_timer.elapsedTime());
            reqMetrics.complete();
            return content;
        }
    }

    /** Wrap {@code connection.getOutputStream}, and returns a traced OutputStream wrapper.
     *
     * @return traced output stream */
    public OutputStream getOutputStream() throws IOException {
        // Unlike the reading methods, this leaves the timer, start time and method untouched.
        final TimeSource _timer = this.timer;
        final RequestMetrics reqMetrics = this.metrics;
        final OutputStream outputStream;

        try {
            outputStream = this.connection.getOutputStream();
        } catch (IOException exception) {
            ErrorLogger.report(_timer, reqMetrics, reqMetrics);
            throw exception;
        }
        // A null stream is passed through unwrapped rather than traced.
        return (outputStream == null)
                ? null : new TracedOutputStream(outputStream, reqMetrics, _timer);
    }

    /** Wrap {@code connection.getResponseMessage} and sets the *response code*.
     *
     * @return traced response message */
    public String getResponseMessage() throws IOException {
        final HttpURLConnection conn = this.connection;
        final TimeSource _timer = this.timer;
        final String responseMessage;

        this.prepareRequestMethod();

        // Only the first of getResponseMessage and getResponseCode records the response time; e.g.
        // if that call runs when the timer reports 120 elapsed, 120 is stored both in
        // responseStart and through ProtoRequest.setResponseTime.
        if (this.responseStart == -1) {
            long responseTime = this.responseStart = this.timer.elapsedTime();
            s_2 builder = this.metrics.builder;
            builder.m();
            ProtoRequest.setResponseTime((ProtoRequest) builder.b, responseTime);
        }

        try {
            responseMessage = conn.getResponseMessage();
            // Both reads sit inside the try, so a failure from either one is reported before it is
            // rethrown.
            this.metrics.setResponseCode(conn.getResponseCode());
        } catch (IOException exception) {
            final RequestMetrics _metrics = this.metrics;
            ErrorLogger.report(_timer, _metrics, _metrics);
            throw exception;
        }

        return responseMessage;
    }

    /** Wrap {@code connection.getResponseCode} and sets the *response code*.
     *
     * @return traced response code */
    public int getResponseCode() throws IOException {
        this.prepareRequestMethod();

        if (this.responseStart == -1) {
            long responseTime = this.responseStart = this.timer.elapsedTime();
            s_2 builder = this.metrics.builder;
            builder.m();
            ProtoRequest.setResponseTime((ProtoRequest) builder.b, responseTime);
        }

        final int responseCode;

        try {
            responseCode = this.connection.getResponseCode();
        } catch (IOException exception) {
            ErrorLogger.report(this.timer, this.metrics, this.metrics);
            throw exception;
        }

        // Set only after a successful read; on failure the ErrorLogger report happens instead.
        this.metrics.setResponseCode(responseCode);
        return responseCode;
    }

    public void connect() throws IOException {
        // Starts timing on the first call only, as prepareRequestMethod does, but does not record
        // the request method.
        if (this.connectStart == -1) {
            this.timer.start();
            this.metrics.setRequestStartTime(this.connectStart = this.timer.startTime);
        }

        try {
            this.connection.connect();
        } catch (IOException exception) {
            ErrorLogger.report(this.timer, this.metrics, this.metrics);
            throw exception;
        }
    }

    // Starts the timer on first use and records the request method.
    public void prepareRequestMethod() {
        if (this.connectStart == -1) {
            this.timer.start();
            this.metrics.setRequestStartTime(this.connectStart = this.timer.startTime);
        }

        final HttpURLConnection conn = this.connection;
        final String method = conn.getRequestMethod();

        // When the connection reports no method, doOutput decides: output enabled gives POST,
        // otherwise GET.
        if (method != null) {
            this.metrics.setMethod(method);
        } else {

            if (conn.getDoOutput()) {
                this.metrics.setMethod("POST");
            } else {
                this.metrics.setMethod("GET");
            }
        }
    }

    /**
     * hashCode, equals and toString delegate to the wrapped connection; equals compares the
     * argument with the raw connection, not with another wrapper.
     */
    @Override
    public int hashCode() {
        return this.connection.hashCode();
    }

    @Override
    public boolean equals(final Object object) {
        return this.connection.equals(object);
    }

    @Override
    public String toString() {
        return this.connection.toString();
    }

    /**
     * Used only by getErrorStream, which logs instead of reporting.
     */
    public static final Logger2 logger = Logger2.getInstance();
}
