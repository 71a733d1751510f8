package com.ta.utdid2.core.persistent;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

class XmlUtils {

    /**
     * Returns the index of the first equal option, e.g. "b" with {"a","b"} gives 1. A null value
     * gives defaultValue. options must be non-null whenever value is not. equals uses the value's
     * own class, so a String can match, while a StringBuilder with the same text cannot.
     */
    public static final int convertValueToList(CharSequence value, String[] options, int defaultValue) {
        if (value != null) {
            for (int i = 0; i < options.length; i++) {
                if (value.equals(options[i])) {
                    return i;
                }
            }
        }

        return defaultValue;
    }

    public static final native boolean convertValueToBoolean(CharSequence value, boolean defaultValue);

    public static final native int convertValueToInt(CharSequence charSeq, int defaultValue);

    /**
     * Only null falls back to defaultValue; any other text is passed to the parser, and its result
     * is returned as is.
     */
    public static final int convertValueToUnsignedInt(String value, int defaultValue) {
        if (null == value) {
            return defaultValue;
        }

        return parseUnsignedIntAttribute(value);
    }

    public static final native int parseUnsignedIntAttribute(CharSequence charSeq);

    public static final native void beginDocument(XmlPullParser parser, String firstElementName)
            throws XmlPullParserException, IOException;

    /**
     * Stops on the next start tag or on end of document; the caller must check which one the
     * parser is on.
     */
    public static final void nextElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
        }
    }

    /**
     * Call this while on a start tag. Nested end tags sit deeper than outerDepth and are passed
     * over, so the loop ends at the matching end tag, or at end of document if the input ends
     * early.
     */
    public static void skipCurrentTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        int outerDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
        }
    }

    public static final HashMap readMapXml(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect it from the stream.
        parser.setInput(in, null);
        // The one-slot array receives the value's name. The cast throws ClassCastException if the
        // top-level value is not a HashMap.
        return (HashMap) readValueXml(parser, new String[1]);
    }

    public static final ArrayList readListXml(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        // The cast throws ClassCastException if the top-level value is not an ArrayList.
        return (ArrayList) readValueXml(parser, new String[1]);
    }

    public static final native void writeMapXml(Map val, OutputStream out) throws XmlPullParserException, IOException;

    public static final native void writeListXml(List val, OutputStream out) throws XmlPullParserException, IOException;

    public static final native void writeListXml(List val, String name, XmlSerializer out) throws XmlPullParserException,
            IOException;

    public static final native void writeMapXml(Map val, String name, XmlSerializer out) throws XmlPullParserException,
            IOException;

    public static final native void writeValueXml(Object v, String name, XmlSerializer out)
            throws XmlPullParserException, IOException;

    public static final native void writeByteArrayXml(byte[] val, String name, XmlSerializer out)
            throws XmlPullParserException, IOException;

    public static final native void writeIntArrayXml(int[] val, String name, XmlSerializer out)
            throws XmlPullParserException, IOException;

    public static final native Object readValueXml(XmlPullParser parser, String[] name) throws XmlPullParserException,
            IOException;

    private static final native Object readThisValueXml(XmlPullParser parser, String[] name)
            throws XmlPullParserException, IOException;

    public static final native HashMap readThisMapXml(XmlPullParser parser, String endTag, String[] name)
            throws XmlPullParserException, IOException;

    public static final native ArrayList readThisListXml(XmlPullParser parser, String endTag, String[] name)
            throws XmlPullParserException, IOException;

    public static final native int[] readThisIntArrayXml(XmlPullParser parser, String endTag, String[] name)
            throws XmlPullParserException, IOException;
}
