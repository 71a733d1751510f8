/*
 * Classifies an operator by an exact match of its mCode against three fixed lists; each code
 * appears in only one list, so at most one check is true, for example "46001" passes only isCucc.
 */
package com.sky;

import com.mt.util.phone.OperatorCode;

import java.util.Arrays;
import java.util.List;

/**
 * Tells China Mobile (CMCC), China Unicom (CUCC) and China Telecom (CTCC) apart by the MCC+MNC
 * code of an operator. A null operator or code matches none.
 */
public class OperatorMatcher {
	/**
	 * Fixed-size lists from Arrays.asList; none of them holds null, so contains on a null mCode is
	 * false.
	 */
	private static final List<String> CMCC = Arrays.asList("46000", "46002", "46004", "46007", "46008");
	private static final List<String> CUCC = Arrays.asList("46001", "46006", "46009");
	private static final List<String> CTCC = Arrays.asList("46003", "46005", "46011");

	public static boolean isCmcc(OperatorCode operator) {
		return operator != null && CMCC.contains(operator.mCode);
	}

	public static boolean isCucc(OperatorCode operator) {
		return operator != null && CUCC.contains(operator.mCode);
	}

	public static boolean isCtcc(OperatorCode operator) {
		return operator != null && CTCC.contains(operator.mCode);
	}
}
