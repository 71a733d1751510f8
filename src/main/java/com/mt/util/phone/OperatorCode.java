/*
 * Holds one operator's code, name, country and alias in public fields set by the constructor, and
 * joins them into one display string.
 */
package com.mt.util.phone;

public class OperatorCode {
	public String mCode = null;

	public String mOperatorName = null;

	public String mCountry = null;

	public String mAliasName = null;

	public OperatorCode(String code, String operatorName, String country,
			String aliasName) {
		mCode = code;
		mOperatorName = operatorName;
		mCountry = country;
		mAliasName = aliasName;
	}

	/**
	 * The operator for showing, such as "CMCC China Mobile (46000, cn)".
	 */
	public String getOperatorCodeShowInfo() {
		// Null fields appear as the text "null".
		return mAliasName + " " + mOperatorName + " (" + mCode + ", " + mCountry + ")";
	}
}
