/*
 * Round-trip and parsing tests for XmlUtils. Maps and lists written to XML must read back equal.
 * Unsupported values and wrong root elements must fail. The text converters must accept decimal,
 * hex, octal and boolean forms.
 */
package com.ta.utdid2.core.persistent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class XmlUtilsTest {

	@Test
	public void mapWithEveryValueTypeReadsBackEqual() throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// Text with characters that XML must escape, to check that they survive the round trip.
		map.put("text", "图图 <&>");
		map.put("int", -7);
		map.put("long", 1L << 40);
		map.put("float", 1.5f);
		map.put("double", 2.25d);
		map.put("bool", true);
		// A null value is written and must read back as a null entry, not as a missing key, for
		// the map equality below to hold.
		map.put("none", null);
		map.put("map", new HashMap<Object, Object>(Map.of("inner", "x")));
		map.put("list", new ArrayList<Object>(Arrays.asList("a", 1, null)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Arrays go only into this copy because array equality is by reference; they are removed
		// from the result and compared by content before the maps are compared.
		Map<String, Object> withArrays = new HashMap<String, Object>(map);
		withArrays.put("bytes", new byte[] {0, 15, -1});
		withArrays.put("ints", new int[] {3, -4});
		XmlUtils.writeMapXml(withArrays, out);

		HashMap<?, ?> read = XmlUtils.readMapXml(new ByteArrayInputStream(out.toByteArray()));
		assertArrayEquals(new byte[] {0, 15, -1}, (byte[]) read.remove("bytes"));
		assertArrayEquals(new int[] {3, -4}, (int[]) read.remove("ints"));
		assertEquals(map, read);
	}

	@Test
	public void listReadsBackEqualAndTheTopLevelTypeIsChecked() throws Exception {
		List<Object> list = new ArrayList<Object>(Arrays.asList("a", 2, false, new ArrayList<Object>(Arrays.asList(3L))));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlUtils.writeListXml(list, out);
		assertEquals(list, XmlUtils.readListXml(new ByteArrayInputStream(out.toByteArray())));
		try {
			// The root element decides the type, so a list document read as a map fails with
			// ClassCastException rather than an XML error.
			XmlUtils.readMapXml(new ByteArrayInputStream(out.toByteArray()));
			fail("a list is no map");
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void aValueOfAnotherTypeCannotBeWritten() throws Exception {
		try {
			// A plain Object has no XML element, so writing it throws a RuntimeException.
			XmlUtils.writeListXml(Arrays.asList(new Object()), new ByteArrayOutputStream());
			fail("no element for an Object");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void beginDocumentRefusesAnotherFirstElement() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<map><int name=\"a\" value=\"1\"/></map>"));
		XmlUtils.beginDocument(parser, "map");
		assertEquals("map", parser.getName());
		parser.setInput(new StringReader("<list/>"));
		try {
			XmlUtils.beginDocument(parser, "map");
			fail("list is not map");
		} catch (XmlPullParserException expected) {
		}
	}

	@Test
	public void convertersParseTheirText() {
		// TRUE matches case-insensitively and "1" counts as true; other text, such as "yes", is
		// false even with a true default.
		assertTrue(XmlUtils.convertValueToBoolean("TRUE", false));
		assertTrue(XmlUtils.convertValueToBoolean("1", false));
		assertFalse(XmlUtils.convertValueToBoolean("yes", true));
		assertTrue(XmlUtils.convertValueToBoolean(null, true));
		// 0x1F and #1F are hex for 31, a leading - negates, and a leading 0 means octal: 037 is
		// 3*8+7 = 31.
		assertEquals(31, XmlUtils.convertValueToInt("0x1F", 0));
		assertEquals(-31, XmlUtils.convertValueToInt("-#1F", 0));
		assertEquals(31, XmlUtils.convertValueToInt("037", 0));
		assertEquals(9, XmlUtils.convertValueToInt(null, 9));
		// 0xFFFFFFFF is 4294967295, which wraps to -1 as a 32-bit int.
		assertEquals(-1, XmlUtils.convertValueToUnsignedInt("0xFFFFFFFF", 0));
		assertEquals(5, XmlUtils.convertValueToUnsignedInt(null, 5));
		try {
			// null returns the default, but an empty string is still parsed and throws
			// NumberFormatException.
			XmlUtils.convertValueToUnsignedInt("", 5);
			fail("empty text goes to the parser");
		} catch (NumberFormatException expected) {
		}
	}
}
