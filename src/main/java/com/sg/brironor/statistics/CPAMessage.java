/*
 * Sends a signed activation report over HTTP GET as soon as it is constructed. initCPA gathers the
 * IMEI, the Wi-Fi MAC, the activation time and a timestamp. It signs the request text with MD5
 * over key, sysid, request and timestamp, builds the URL and passes it to send. send makes the
 * request on a new thread and re-sends requestUrl on non-200 replies, counting attempts in the
 * shared index field.
 */
package com.sg.brironor.statistics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CPAMessage {
	
	/**
	 * Host and port can be overridden with the cpa.server and cpa.port system properties, which
	 * must be set before construction.
	 */
	String ServerIP=System.getProperty("cpa.server", "203.0.113.70");
	String PORT=System.getProperty("cpa.port", "82");
	String sysid = "98";
	String service="CPAService";
	String method = "ActiveCallBack";
	String appid="YOUR_CPA_APPID"; 
	String imei;
	String mac;
	String activetime;
	String timestamp;
	String sign;
	String key = "YOUR_CPA_KEY";
	
	private Context context;
	private int index = 0;
	private final int TRYTIMES = 3;
	String requestUrl;
	
	public CPAMessage(Context ctx,String appid){
		context = ctx;
		this.appid=appid;
		initCPA();
	}
	
	private StringBuffer getHttpUrl() {
		return new StringBuffer()
			.append("http://").append(ServerIP).append(":").append(PORT).append("/cpaserver/svr/soa?")
			.append("sysid=").append(sysid).append("&req={service:\"").append(service).append("\",method:\"").append(method).append("\",")
			.append("param:{appid:\"").append(appid).append("\",")
			.append("imei:\"").append(imei).append("\",")
			.append("mac:\"").append(mac).append("\",")
			.append("activetime:\"").append(activetime).append("\"}}&")
			.append("sign=").append(sign)
			.append("&timestamp=").append(timestamp);
	}

	private String getLocalMacAddressFromWifiInfo() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo info = wifiManager.getConnectionInfo(); 
		return info.getMacAddress(); 
	}

	/**
	 * Returns 32 lowercase hex digits of the MD5 of the string's default-charset bytes, or an
	 * empty string if hashing throws. Each byte gives its high nibble first, and & 0xf drops the
	 * sign extension, so 0xA3 (-93) gives 'a' then '3'.
	 */
	private static String getMD5(String str) {
		char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
				'f'};
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte digest[] = md.digest();
			char[] hex = new char[32];
			
			for (int i = 0, k = 0; i < 16; i++) {
				byte byte0 = digest[i];
				hex[k++] = hexDigits[byte0 >>> 4 & 0xf];
				hex[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(hex);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	

	/**
	 * Must match the req= part built by getHttpUrl character for character, because the signature
	 * is computed over this text.
	 */
	private String getReq() {
		return new StringBuffer()
			.append("{service:\"").append(service).append("\",method:\"").append(method).append("\",")
			.append("param:{appid:\"").append(appid).append("\",")
			.append("imei:\"").append(imei).append("\",")
			.append("mac:\"").append(mac).append("\",")
			.append("activetime:\"").append(activetime).append("\"}}")
			.toString();
	}

	private String getSign(String req) {
		return getMD5(key + sysid + req + timestamp + key);
	}


	private String getTime(){
	    SimpleDateFormat df=new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
	    return df.format(Calendar.getInstance().getTime());
	}
	
	/**
	 * Yields only the millisecond field of the current time, as text from 0 to 999.
	 */
	private String getTimestamp(){
		Calendar now = Calendar.getInstance();
		return ""+ now.get(Calendar.MILLISECOND);
	}
	
	/**
	 * Order matters: the device fields, activetime and timestamp must all be set before getSign,
	 * because the signed text contains every one of them.
	 */
	private void initMessage(){
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telephonyManager.getDeviceId();
		mac = getLocalMacAddressFromWifiInfo();
		activetime = getTime();
		timestamp = getTimestamp();
		sign = getSign(getReq());	
	}
	
	private boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isAvailable();
	}

	// Retries are counted in index, which is reset by initCPA and on success
	private void send(final Context ctx, final String address) {
		// With no available network nothing is sent and index is left unchanged.
		if (!isOnline(ctx))
			return;
		else {

			new Thread() {

				HttpURLConnection con = null;
				InputStream in = null;

				public void run() {
					try {
						URL url = new URL(address);
						con = (HttpURLConnection) url.openConnection();

						con.setRequestMethod("GET");
						con.setConnectTimeout(10 * 1000);
						con.setReadTimeout(10 * 1000);

						con.setDoInput(true);
						con.setDoOutput(false);
						con.connect();

						int resCode = con.getResponseCode();
						// After a first failure index becomes 1, and resends continue until it
						// reaches 4, so at most four requests go out in total. Exceptions are only
						// logged and never retried.
						if (resCode != 200) {
							index++;
							if (index > TRYTIMES)
								return;
							send(ctx, requestUrl);
						} else {
							in = con.getInputStream();
							// A missing length (-1) becomes an empty buffer, and the bytes read
							// are discarded once the reply succeeds.
							byte data[] = new byte[Math.max(con.getContentLength(), 0)];
							in.read(data);
							index = 0;
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (in != null)
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						if (con != null)
							con.disconnect();
					}

				}
			}.start();
		}
	}
	/**
	 * Recomputes every field, including a fresh time and signature, rebuilds the URL and resets
	 * the retry count before sending, so each call produces a new report.
	 */
	public void initCPA(){
		initMessage();
		requestUrl = getHttpUrl().toString();
		index = 0;
		send(context, requestUrl);
	}
}
