package com.sky;

/**
 * The IMSI is the SIM's subscriber id.
 */
public class ImsiReader extends SubscriberIdReader {
}
