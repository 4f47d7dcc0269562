package com.veldazo.juma001.util;

/**
 * Order and reservation addresses of the older screens. They are paths on the older server;
 * the HTTP client (net.http.HttpClient.localUrl) puts the host of the juma.server setting in
 * front, like it does for the 203.0.113.x addresses named elsewhere.
 */
public class ApiUrls {

	/**
	 * Path only, with no scheme or host; the HTTP client adds the host.
	 */
	public static final String PAY_ORDER_URL = "/JumaServer/addparty";

	public static final String RESERVE_URL = "/JumaServer/reserveparty";
}
