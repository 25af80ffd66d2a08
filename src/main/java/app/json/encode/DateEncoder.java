/*
 * Formats each Date with one shared formatter fixed to the US locale and adds the text to the
 * value context; encode expects a Date and a ValueEncoderContext.
 */
package app.json.encode;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a Date as an RFC 3339 timestamp in UTC, e.g. "2024-01-31T08:05:09.123Z".
 */
public final class DateEncoder implements ValueEncoder {
    public static final DateFormat rfc3339;

    static {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The literal 'Z' claims UTC, so the formatter must use the UTC zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        rfc3339 = format;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ValueEncoderContext) obj2).add(rfc3339.format((Date) obj));
    }
}
