/*
 * Robolectric tests of SimcardInfo's per-slot queries. Before each test, slot one holds a ready
 * SIM with known operator, ids, network type and phone type, and slot two is absent. The tests
 * check the typed answers and per-subscription TelephonyManagers. They also check the fallbacks
 * for absent, unknown, null and blank input.
 */
package com.mt.util.phone;

import static com.mt.util.phone.SimSlot.SIM_SLOT_1;
import static com.mt.util.phone.SimSlot.SIM_SLOT_2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.sky.NetworkType;
import com.sky.PhoneType;
import com.sky.SimState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimcardInfoTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final TelephonyManager defaultManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	private final ShadowTelephonyManager phone = shadowOf(defaultManager);

	@Before
	public void chinaMobileSimInSlotOne() {
		// Slot indexes are 0-based: index 0 is SIM_SLOT_1 and index 1 is SIM_SLOT_2.
		phone.setSimState(0, TelephonyManager.SIM_STATE_READY);
		phone.setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
		phone.setSimOperator("46000");
		phone.setSimOperatorName("China Mobile");
		phone.setNetworkOperator("46000");
		phone.setSubscriberId("460001234567890");
		phone.setDeviceId("860000000000001");
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		phone.setIsNetworkRoaming(true);
	}

	@Test
	public void answersForTheSlot() {
		assertEquals(SimState.SIM_STATE_READY, SimcardInfo.getSimState(app, SIM_SLOT_1));
		assertTrue(SimcardInfo.isSimInserted(app, SIM_SLOT_1));
		assertTrue(SimcardInfo.isSimReady(app));
		assertEquals("460001234567890", SimcardInfo.getImsi(app, SIM_SLOT_1, null));
		assertEquals("460001234567890", SimcardInfo.getSubscriberId(app, SIM_SLOT_1));
		assertEquals("860000000000001", SimcardInfo.getImei(app, SIM_SLOT_1, "none"));
		assertEquals("46000", SimcardInfo.getSimOperatorCode(app, SIM_SLOT_1));
		assertEquals("46000", SimcardInfo.getNetworkOperatorCode(app, SIM_SLOT_1));
		// The show info puts the CMCC label and the operator name before the code in brackets; the
		// part after the comma is empty in this setup.
		assertEquals("CMCC China Mobile (46000, )", SimcardInfo.getSimOperatorInfo(app, SIM_SLOT_1).getOperatorCodeShowInfo());
		// NETWORK_TYPE_LTE maps to 4G, and PHONE_TYPE_GSM (code 1) maps to PHONE_TYPE_GSM.
		assertEquals(NetworkType.NETWORK_TYPE_4G, SimcardInfo.getNetworkType(app, SIM_SLOT_1));
		assertEquals(PhoneType.PHONE_TYPE_GSM, SimcardInfo.getPhoneType(app, SIM_SLOT_1));
		assertTrue(SimcardInfo.isNetworkRoaming(app, SIM_SLOT_1));
		assertTrue(SimcardInfo.isCmccSimCard(app, SIM_SLOT_1));
		// 46000 is a CMCC code, so the CMCC search finds slot one.
		assertEquals(SIM_SLOT_1, SimcardInfo.getSimSlotWithSpecialOperator(app, "CMCC"));
	}

	@Test
	public void eachSlotAnswersForItsOwnSubscription() {
		// A separate manager for the second subscription; only the values set on it differ from
		// slot one.
		TelephonyManager second = Shadow.newInstanceOf(TelephonyManager.class);
		shadowOf(second).setSubscriberId("460019999999999");
		shadowOf(second).setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
		shadowOf(second).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
		shadowOf(second).setDataEnabled(true);
		// Subscription 11 sits in slot index 0 and subscription 22 in index 1, so each slot is
		// answered by the manager mapped to its subscription id.
		phone.setTelephonyManagerForSubscriptionId(11, defaultManager);
		phone.setTelephonyManagerForSubscriptionId(22, second);
		phone.setSimState(1, TelephonyManager.SIM_STATE_READY);
		shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
				subscription(11, 0), subscription(22, 1));
		// Mobile data is switched on globally; only the second manager reports data enabled, so
		// the data slot is SIM_SLOT_2 and its IMSI comes from that manager.
		Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
		assertEquals("460019999999999", SimcardInfo.getImsi(app, SIM_SLOT_2, null));
		assertEquals(NetworkType.NETWORK_TYPE_3G, SimcardInfo.getNetworkType(app, SIM_SLOT_2));
		assertEquals(PhoneType.PHONE_TYPE_CDMA, SimcardInfo.getPhoneType(app, SIM_SLOT_2));
		assertEquals(SIM_SLOT_2, SimcardInfo.getMobileDataOpen(app));
		assertEquals("460019999999999", SimcardInfo.getMobileDataOpenImsi(app));
		// Slot one still reads the default manager, so the two subscriptions don't mix.
		assertEquals("460001234567890", SimcardInfo.getImsi(app, SIM_SLOT_1, null));
	}

	/**
	 * Builds a subscription with the given id, placed in the given 0-based slot index.
	 */
	private static SubscriptionInfo subscription(int id, int slot) {
		return SubscriptionInfoBuilder.newBuilder().setId(id).setSimSlotIndex(slot).buildSubscriptionInfo();
	}

	@Test
	public void operatorChecksTellTheOperatorsApart() {
		// 46001 is only in the CUCC list, so exactly one of the three checks passes and the CMCC
		// search finds no slot.
		phone.setSimOperator("46001");
		assertTrue(SimcardInfo.isCuccSimCard(app, SIM_SLOT_1));
		assertFalse(SimcardInfo.isCmccSimCard(app, SIM_SLOT_1));
		assertFalse(SimcardInfo.isCtccSimCard(app, SIM_SLOT_1));
		assertNull(SimcardInfo.getSimSlotWithSpecialOperator(app, "CMCC"));
		// An empty operator code yields no operator info and matches no list.
		phone.setSimOperator("");
		assertNull(SimcardInfo.getSimOperatorInfo(app, SIM_SLOT_1));
		assertFalse(SimcardInfo.isCtccSimCard(app, SIM_SLOT_1));
	}

	@Test
	public void mobileDataSlotIsTheReadyOneWithDataOn() {
		// Slot one is chosen as the only ready SIM, but no IMSI is reported for mobile data until
		// data is enabled on its manager.
		assertEquals(SIM_SLOT_1, SimcardInfo.selectSimSlot(app));
		assertNull(SimcardInfo.getMobileDataOpenImsi(app));
		phone.setDataEnabled(true);
		assertEquals(SIM_SLOT_1, SimcardInfo.getMobileDataOpen(app));
		assertEquals("460001234567890", SimcardInfo.getMobileDataOpenImsi(app));
	}

	@Test
	public void absentOrUnknownMeansNoCard() {
		assertFalse(SimcardInfo.isSimInserted(app, SIM_SLOT_2));
		assertFalse(SimcardInfo.isSimReady(app, SIM_SLOT_2));
		assertNull(SimcardInfo.getSimOperatorCode(app, SIM_SLOT_2));
		assertNull(SimcardInfo.getSimOperatorInfo(app, SIM_SLOT_2));
		assertFalse(SimcardInfo.isCmccSimCard(app, SIM_SLOT_2));
		assertEquals(NetworkType.NETWORK_TYPE_UNKNOWN, SimcardInfo.getSimNetworkType(app, SIM_SLOT_2));
		// A null slot or a null context gives false or null instead of throwing.
		assertFalse(SimcardInfo.isSimInserted(app, null));
		assertFalse(SimcardInfo.isSimReady(null));
		assertNull(SimcardInfo.getMobileDataOpenImsi(null));
		// SIM_STATE_UNKNOWN counts as no card, so no slot is selected at all.
		phone.setSimState(0, TelephonyManager.SIM_STATE_UNKNOWN);
		assertFalse(SimcardInfo.isSimInserted(app, SIM_SLOT_1));
		assertNull(SimcardInfo.selectSimSlot(app));
		// A subscriber id of only white space is treated as missing, so the given default "none"
		// comes back.
		phone.setSubscriberId(" ");
		assertEquals("none", SimcardInfo.getImsi(app, SIM_SLOT_1, "none"));
	}

	@Test
	public void aTypeCodeThatCannotBeReadThrows() {
		try {
			// Unlike the null checks above, a null context here has no fallback: the network type
			// code text cannot be parsed, and NumberFormatException escapes.
			SimcardInfo.getNetworkType(null, SIM_SLOT_1);
			fail("no type code to parse");
		} catch (NumberFormatException expected) {
		}
	}
}
