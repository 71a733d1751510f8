/*
 * Robolectric tests of EvmeNexPay with a test channel whose payment outcome is a static switch;
 * the listener records each result as a success flag followed by the bean.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.EvmeNex.Log.PushRelaxUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvmeNexPayTest {
	/**
	 * Each callback adds two entries, so the first result sits at 0 and 1 and the second at 2 and
	 * 3.
	 */
	private final List<Object> heard = new ArrayList<Object>();
	private final IPayListener listener = (success, payBean) -> {
		heard.add(success);
		heard.add(payBean);
	};

	private EvmeNexPay pay() {
		return EvmeNexPay.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@After
	public void unpaid() {
		// The switch is static, so it is reset after each test to keep later tests starting
		// unpaid.
		TestChannelPay.setPaid(false);
	}

	@Test
	public void paysForAPayPointOnlyWhenTheChannelAnswersPaid() {
		EvmeNexPay pay = pay();
		assertEquals(3, pay.getPayBeans().size());
		PayBean life = pay.GetPayBeanByPayID("002");
		assertEquals("life", life.payName);

		pay.Pay("life", listener);
		assertEquals(false, heard.get(0));
		TestChannelPay.setPaid(true);
		// Pay takes the pay point's name, not its id; on success the bean found by name is the
		// same object as the one found by id, and it becomes the current bean with an order id
		// that starts with its pay id.
		pay.Pay("life", listener);
		assertEquals(true, heard.get(2));
		assertSame(life, heard.get(3));
		assertSame(life, EvmeNexPay.CURRENTPAYBEAN);
		assertTrue(EvmeNexPay.ORDERID.startsWith("002"));
	}

	@Test
	public void unknownPayPointFailsEvenWhenPaid() {
		TestChannelPay.setPaid(true);
		pay().Pay("nothing", listener);
		assertEquals(false, heard.get(0));
		assertNull(heard.get(1));
		assertNull(pay().GetPayBeanByPayID("999"));
	}

	@Test
	public void configNamesTheChannelAndAMissingAssetGivesNothing() {
		PushRelaxUtils utils = PushRelaxUtils.getInstance(Robolectric.buildActivity(Activity.class).get());
		assertEquals("TestChannel", utils.getConfigChannel());
		assertEquals("coins", utils.getConfigChannel("001"));
		assertTrue(utils.getPGPayInfo("OtherChannel").isEmpty());
		assertTrue(utils.getPGPayInfoFromAsset("missing.xml").isEmpty());
	}
}
