/*
 * Holds a three-part version that is parsed from a dotted string, compared field by field and
 * printed back in the same dotted form.
 */
package com.xiaomi.analytics.core;

/**
 * Version in the form major.minor.patch.
 */
public class Version implements Comparable{
	/**
	 * These defaults of 1.0.0 remain for any part the string constructor cannot parse.
	 */
	public int major = 1 ;
	public int minor = 0 ;
	public int patch = 0 ;

	/**
	 * Comparing with anything other than a Version throws ClassCastException from the cast.
	 */
	@Override
	public int compareTo(Object v){
		return b((Version)v);
	}

	public Version(int major, int minor, int patch){
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}

	/**
	 * Parts are parsed left to right, and those before a failure are kept. "2.x.1" gives 2.0.0, ""
	 * or null gives 1.0.0, and any part after the third is ignored.
	 */
	public Version(String version){
		try{
			String[] parts = version.split("\\.");
			this.major = Integer.parseInt(parts[0]);
			this.minor = Integer.parseInt(parts[1]);
			this.patch = Integer.parseInt(parts[2]);
		}catch(Exception e){
		}
	}

	public boolean isSameMajorMinor(Version other){
		// A null argument gives false; the patch is not compared.
		return other != null && this.major == other.major && this.minor == other.minor;
	}

	/**
	 * Orders by major, then minor, then patch: 1.2.3 comes before 1.10.0.
	 */
	public int b(Version other) {
		if (major != other.major) {
			return major - other.major;
		}
		if (minor != other.minor) {
			return minor - other.minor;
		}
		return patch - other.patch;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + patch;
	}
}
