/*
 * Converts attribute text to ints, booleans and list indices, and writes maps, lists, arrays and
 * boxed scalars as a tree of XML elements and reads them back. On the way out, writeValueXml picks
 * an element by the value's runtime type and recurses through writeMapXml and writeListXml. On the
 * way in, readValueXml finds the first start tag and readThisValueXml dispatches on the tag name,
 * recursing into the map, list and int-array readers. A one-slot String array is shared down that
 * recursion to carry each value's name attribute back to the map reader, which uses it as the key.
 * The readThis methods expect the parser to be on the value's start tag and leave it on its end
 * tag.
 */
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
     * Returns the index of the first option equal to value, so duplicate options resolve to the
     * lower index. A null value or no match gives defaultValue, and matching uses the value's own
     * equals.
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

    /**
     * A null value gives defaultValue; "1" and "true" in any case give true, any other text false.
     */
    public static final boolean convertValueToBoolean(CharSequence value, boolean defaultValue) {
        if (null == value) {
            return defaultValue;
        }
        // Only the exact text "1" counts as a numeric true; "0", "yes" or "" all give false rather
        // than defaultValue.
        return "1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString());
    }

    /**
     * A null value gives defaultValue; otherwise the text is parsed as parseUnsignedIntAttribute
     * does, after a leading "-".
     */
    public static final int convertValueToInt(CharSequence charSeq, int defaultValue) {
        if (null == charSeq) {
            return defaultValue;
        }
        String value = charSeq.toString();
        // Stripping the sign first lets the prefix checks see "0x", "#" or "0", so "-0x10" becomes
        // -16. A lone "-" leaves empty text, which throws NumberFormatException.
        if (value.startsWith("-")) {
            return -parseUnsignedIntAttribute(value.substring(1));
        }
        return parseUnsignedIntAttribute(value);
    }

    public static final int convertValueToUnsignedInt(String value, int defaultValue) {
        if (null == value) {
            return defaultValue;
        }

        // Unlike convertValueToInt, a leading "-" is kept, so "-5" parses in base 10 to -5 while
        // "-0x5" throws.
        return parseUnsignedIntAttribute(value);
    }

    /**
     * Decimal, hex after "0x" or "#", or octal after a leading "0": "0x1F", "#1F" and "037" all
     * give 31. Values up to 0xFFFFFFFF wrap into the negative ints; other text throws
     * NumberFormatException.
     */
    public static final int parseUnsignedIntAttribute(CharSequence charSeq) {
        String value = charSeq.toString();
        int index = 0;
        int base = 10;
        if (value.startsWith("0x") || value.startsWith("0X")) {
            index = 2;
            base = 16;
        } else if (value.startsWith("#")) {
            index = 1;
            base = 16;
        } else if (value.startsWith("0") && value.length() > 1) {
            index = 1;
            base = 8;
        }
        // Parsing as a long and narrowing turns "#FFFFFFFF" (4294967295) into -1. An empty
        // remainder such as "0x" throws NumberFormatException.
        return (int) Long.parseLong(value.substring(index), base);
    }

    /**
     * Moves to the first start tag, which must be firstElementName.
     */
    public static final void beginDocument(XmlPullParser parser, String firstElementName)
            throws XmlPullParserException, IOException {
        int type;
        // Skips every other event and ends on the first start tag or on document end, which the
        // check below tells apart.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        // On success the parser is left on this start tag, so the caller can read its attributes
        // next.
        if (!parser.getName().equals(firstElementName)) {
            throw new XmlPullParserException("Unexpected start tag: found " + parser.getName()
                    + ", expected " + firstElementName);
        }
    }

    /**
     * Leaves the parser on the next start tag, or on END_DOCUMENT when none remains; callers tell
     * them apart with getEventType.
     */
    public static final void nextElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
        }
    }

    public static void skipCurrentTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Called on a start tag: its own end tag reports this same depth while nested end tags
        // report a greater one, so the loop stops on this element's end tag.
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
        // The cast throws ClassCastException when the root is not a map; the root's name lands in
        // the fresh array and is dropped.
        return (HashMap) readValueXml(parser, new String[1]);
    }

    public static final ArrayList readListXml(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, null);
        return (ArrayList) readValueXml(parser, new String[1]);
    }

    /**
     * Writes the map as a UTF-8 document whose one element is a map.
     */
    public static final void writeMapXml(Map val, OutputStream out) throws XmlPullParserException, IOException {
        XmlSerializer serializer = startDocument(out);
        // Passing null writes the root map without a name attribute.
        writeMapXml(val, null, serializer);
        serializer.endDocument();
    }

    public static final void writeListXml(List val, OutputStream out) throws XmlPullParserException, IOException {
        XmlSerializer serializer = startDocument(out);
        writeListXml(val, null, serializer);
        serializer.endDocument();
    }

    private static XmlSerializer startDocument(OutputStream out) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, "utf-8");
        // The true flag marks the document standalone in its XML declaration.
        serializer.startDocument(null, true);
        return serializer;
    }

    /**
     * A null list is written as a null value.
     */
    public static final void writeListXml(List val, String name, XmlSerializer out) throws XmlPullParserException,
            IOException {
        if (val == null) {
            // A null list still takes one element, so it reads back as a null value in its list
            // slot or under its map key.
            writeValueXml(null, name, out);
            return;
        }
        startTag(out, "list", name);
        for (Object item : val) {
            // Items are written without names; readThisListXml keeps them in document order.
            writeValueXml(item, null, out);
        }
        out.endTag(null, "list");
    }

    /**
     * Each entry is written under its key as the value's name; a null map is a null value.
     */
    public static final void writeMapXml(Map val, String name, XmlSerializer out) throws XmlPullParserException,
            IOException {
        if (val == null) {
            writeValueXml(null, name, out);
            return;
        }
        startTag(out, "map", name);
        for (Object entry : val.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            // A non-String key throws ClassCastException; a null key writes no name attribute and
            // reads back as a null key.
            writeValueXml(e.getValue(), (String) e.getKey(), out);
        }
        out.endTag(null, "map");
    }

    private static void startTag(XmlSerializer out, String tag, String name) throws IOException {
        out.startTag(null, tag);
        if (name != null) {
            out.attribute(null, "name", name);
        }
    }

    /**
     * One element per value, named by its type: null, string (with its text), int, long, float,
     * double and boolean (with a value attribute), byte-array, int-array, map and list. Any
     * other type throws RuntimeException.
     */
    public static final void writeValueXml(Object v, String name, XmlSerializer out)
            throws XmlPullParserException, IOException {
        String tag;
        if (v == null) {
            startTag(out, "null", name);
            out.endTag(null, "null");
            return;
        } else if (v instanceof String) {
            startTag(out, "string", name);
            // The serializer escapes markup characters in the text, and the reader joins the text
            // events back into one string.
            out.text((String) v);
            out.endTag(null, "string");
            return;
        } else if (v instanceof Integer) {
            tag = "int";
        } else if (v instanceof Long) {
            tag = "long";
        } else if (v instanceof Float) {
            tag = "float";
        } else if (v instanceof Double) {
            tag = "double";
        } else if (v instanceof Boolean) {
            tag = "boolean";
        } else if (v instanceof byte[]) {
            writeByteArrayXml((byte[]) v, name, out);
            return;
        } else if (v instanceof int[]) {
            writeIntArrayXml((int[]) v, name, out);
            return;
        } else if (v instanceof Map) {
            writeMapXml((Map) v, name, out);
            return;
        } else if (v instanceof List) {
            writeListXml((List) v, name, out);
            return;
        } else {
            // Reached by any other type, such as a Set or a Short, with the value's text in the
            // message.
            throw new RuntimeException("writeValueXml: unable to write value " + v);
        }
        // Scalars share one shape, an empty element whose value attribute is toString();
        // readThisValueXml parses it back with the matching valueOf, so 2.5f is written as "2.5".
        startTag(out, tag, name);
        out.attribute(null, "value", v.toString());
        out.endTag(null, tag);
    }

    /**
     * The bytes as hex text, two digits each, with their count in num.
     */
    public static final void writeByteArrayXml(byte[] val, String name, XmlSerializer out)
            throws XmlPullParserException, IOException {
        startTag(out, "byte-array", name);
        // readThisValueXml does not read num for byte arrays; it sizes the result from the text
        // length.
        out.attribute(null, "num", Integer.toString(val.length));
        StringBuilder hex = new StringBuilder();
        for (byte b : val) {
            // Masking each nibble turns a negative byte into two hex digits instead of a sign: -1
            // writes "ff" and 10 writes "0a", in lower case.
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        out.text(hex.toString());
        out.endTag(null, "byte-array");
    }

    /**
     * Each int as an item element, with their count in num.
     */
    public static final void writeIntArrayXml(int[] val, String name, XmlSerializer out)
            throws XmlPullParserException, IOException {
        startTag(out, "int-array", name);
        // readThisIntArrayXml sizes its array from this count.
        out.attribute(null, "num", Integer.toString(val.length));
        for (int i : val) {
            out.startTag(null, "item");
            out.attribute(null, "value", Integer.toString(i));
            out.endTag(null, "item");
        }
        out.endTag(null, "int-array");
    }

    /**
     * Reads the value at the next start tag; its name attribute goes to name[0].
     */
    public static final Object readValueXml(XmlPullParser parser, String[] name) throws XmlPullParserException,
            IOException {
        // Starts from the current event, so a parser already on a start tag is read without
        // moving.
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                return readThisValueXml(parser, name);
            } else if (eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.TEXT) {
                // Any text or end tag met before the first start tag throws rather than being
                // skipped.
                throw new XmlPullParserException("Unexpected " + parser.getName() + " before a value");
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);
        throw new XmlPullParserException("Unexpected end of document");
    }

    private static final Object readThisValueXml(XmlPullParser parser, String[] name)
            throws XmlPullParserException, IOException {
        // Attributes are read here, while the parser is still on this start tag, because the reads
        // below move it off.
        String valueName = parser.getAttributeValue(null, "name");
        String tag = parser.getName();
        String value = parser.getAttributeValue(null, "value");
        Object res;
        if (tag.equals("map")) {
            res = readThisMapXml(parser, "map", name);
        } else if (tag.equals("list")) {
            res = readThisListXml(parser, "list", name);
        } else if (tag.equals("int-array")) {
            res = readThisIntArrayXml(parser, "int-array", name);
        } else if (tag.equals("string") || tag.equals("byte-array")) {
            StringBuilder text = new StringBuilder();
            int eventType;
            // Joins every text event up to the end tag, so an empty element gives "" or an empty
            // byte array, and a child element throws.
            while ((eventType = parser.next()) == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
            if (eventType != XmlPullParser.END_TAG) {
                throw new XmlPullParserException("Unexpected element in <" + tag + ">");
            }
            // For a byte array the hex text is decoded, so "0aff" gives {10, -1}.
            res = tag.equals("string") ? text.toString() : hexBytes(text.toString());
        } else {
            if (tag.equals("null")) {
                res = null;
            } else if (tag.equals("int")) {
                // For int and long, a missing or malformed value attribute throws
                // NumberFormatException.
                res = Integer.valueOf(value);
            } else if (tag.equals("long")) {
                res = Long.valueOf(value);
            } else if (tag.equals("float")) {
                res = Float.valueOf(value);
            } else if (tag.equals("double")) {
                res = Double.valueOf(value);
            } else if (tag.equals("boolean")) {
                // Boolean.valueOf gives true only for "true" in any case, and false for any other
                // text.
                res = Boolean.valueOf(value);
            } else {
                throw new XmlPullParserException("Unknown tag: " + tag);
            }
            // Scalar elements must be empty: any text inside, even whitespace, or a child element
            // throws.
            if (parser.next() != XmlPullParser.END_TAG) {
                throw new XmlPullParserException("Unexpected content in <" + tag + ">");
            }
        }
        // name[0] is set only after nested reads, which reuse the same array, so the caller sees
        // this element's name rather than its last child's; readThisMapXml relies on this for its
        // key.
        name[0] = valueName;
        return res;
    }

    private static byte[] hexBytes(String hex) {
        // An odd-length string drops its last digit, and a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Reads values under their names up to endTag.
     */
    public static final HashMap readThisMapXml(XmlPullParser parser, String endTag, String[] name)
            throws XmlPullParserException, IOException {
        HashMap map = new HashMap();
        int eventType;
        // Each start tag is a whole value that readThisValueXml consumes through its own end tag,
        // so the first end tag seen here closes the map; with duplicate names the last value wins.
        while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                Object val = readThisValueXml(parser, name);
                map.put(name[0], val);
            } else if (eventType == XmlPullParser.END_TAG) {
                return map;
            }
        }
        throw new XmlPullParserException("Document ended before " + endTag + " end tag");
    }

    public static final ArrayList readThisListXml(XmlPullParser parser, String endTag, String[] name)
            throws XmlPullParserException, IOException {
        ArrayList list = new ArrayList();
        int eventType;
        // Same scheme as the map reader, but name[0] is overwritten by each item and ignored, and
        // items keep their order.
        while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                list.add(readThisValueXml(parser, name));
            } else if (eventType == XmlPullParser.END_TAG) {
                return list;
            }
        }
        throw new XmlPullParserException("Document ended before " + endTag + " end tag");
    }

    /**
     * Reads num item values up to endTag.
     */
    public static final int[] readThisIntArrayXml(XmlPullParser parser, String endTag, String[] name)
            throws XmlPullParserException, IOException {
        // A missing num throws NumberFormatException, and more items than num throw
        // ArrayIndexOutOfBoundsException.
        int[] array = new int[Integer.parseInt(parser.getAttributeValue(null, "num"))];
        int i = 0;
        int eventType;
        while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                array[i++] = Integer.parseInt(parser.getAttributeValue(null, "value"));
            } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                return array;
            }
        }
        throw new XmlPullParserException("Document ended before " + endTag + " end tag");
    }
}
