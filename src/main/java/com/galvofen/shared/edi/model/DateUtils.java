package com.galvofen.shared.edi.model;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DateUtils is a collection of utility methods for dealing with dates.
 */
public final class DateUtils {

    private static final Log LOG = LogFactory.getLog(DateUtils.class);

    /**
     * Private constructor -- suppress instantiation of this class.
     *
     */
    private DateUtils() {
    }

    /**
     * Select the earlier of two Dates.
     * @param a One Date.
     * @param b Another Date.
     * @return Earlier of the two (either <code>a</code> or <code>b</code>)
     */
    public static Date earlier(final Date a, final Date b) {
        // A null a returns b unchanged, even when b is also null. A non-null a with a null b
        // throws NullPointerException from Date.before.
        if (a == null) {
            return b;
        }
        // Equal dates return b.
        return a.before(b) ? a : b;
    }

    /**
     * Select the later of two Dates.
     * @param a One Date.
     * @param b Another Date.
     * @return Later of the two (either <code>a</code> or <code>b</code>)
     */
    public static Date later(final Date a, final Date b) {
        // Same null rules as earlier(). Equal dates return b.
        if (a == null) {
            return b;
        }
        return a.after(b) ? a : b;
    }

    public static Date parseStringToDate(String dateString, String inFormat) {
        if (null == inFormat) {
            throw new IllegalArgumentException("null format");
        }
        Date date = null;
        if (dateString != null) {
            // SimpleDateFormat is not thread-safe, so each call creates its own instance.
            DateFormat sdf = new SimpleDateFormat(inFormat);
            try {
                // Parsing starts at the beginning of the text and may stop early, so trailing text
                // is ignored. For example, "20090115xyz" with "yyyyMMdd" parses. The format is
                // lenient by default.
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                // Text that cannot be parsed is logged and yields null. A null dateString also
                // yields null without logging.
                LOG.warn(e.getMessage(), e);
            }
        }

        return date;
    }

}
