/*
 * Sends the provisioning HTTP POST and hands the result to a ProvisionListener. Subclasses supply
 * the URL and fill the request in prepareRequest before it is sent with a 5 second connect timeout
 * and a 3 second socket timeout. A 200 response returns its body as bytes, and a 400 calls only
 * onProvisionError. Any other status or a caught network error leaves the response null. Every
 * path except the 400 then calls onProvisionSuccess with the body or null. The listener is called
 * from doInBackground, so it runs on the AsyncTask worker thread, not the main thread.
 */
package app.auth;

import android.os.AsyncTask;

import app.crypto.KeyMaterial;

import com.netflix.mediaclient.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public abstract class ProvisionRequestTask extends AsyncTask<Void, Void, byte[]> {
	/**
	 * With reinit true it first runs the false path and then assigns the same fields again; the
	 * result is the same either way.
	 */
	public static void initStrings(boolean reinit) {
		if (reinit)
			initStrings(false);
		ioErrorMessage = WidevineDeviceInfo
				.decodeString("");
		requestLinePrefix = WidevineDeviceInfo
				.decodeString("");
		responseSizePrefix = WidevineDeviceInfo
				.decodeString("");
		emptyResponseMessage = WidevineDeviceInfo
				.decodeString("");
		protocolErrorMessage = WidevineDeviceInfo
				.decodeString("");
		statusPrefix = WidevineDeviceInfo.decodeString("");
		connectTimeoutMessage = WidevineDeviceInfo
				.decodeString("");
		socketTimeoutMessage = WidevineDeviceInfo
				.decodeString("");
		httpLogTag = WidevineDeviceInfo.decodeString("");
		badRequestPrefix = WidevineDeviceInfo.decodeString("");

	}

	static {
		// The message fields are declared below without initializers, so the values set here stay.
		initStrings(false);
	}

	public static int retryCount = 9622;

	static String protocolErrorMessage;
	static String httpLogTag;
	static String connectTimeoutMessage;
	static String ioErrorMessage;
	static String emptyResponseMessage;
	static String requestLinePrefix;

	static String socketTimeoutMessage;
	static String statusPrefix;
	static String responseSizePrefix;
	static String badRequestPrefix;

	public final KeyMaterial request;

	public ProvisionRequestTask(KeyMaterial request, ProvisionListener listener) {
		this.request = request;
		this.listener = listener;
	}

	public final ProvisionListener listener;
	/**
	 * Both timeouts are in milliseconds, the unit HttpConnectionParams expects: 5000 to connect
	 * and 3000 to wait for data.
	 */
	public final int connectTimeout = 5 * 1000;
	public final int socketTimeout = 3 * 1000;



	/**
	 * Called on the worker thread after the post is created and before the timeouts are set and
	 * the request runs; it may add headers or a body to post.
	 */
	public abstract void prepareRequest(HttpPost post);
	public abstract String getUrl();

	@Override
	public byte[] doInBackground(Void... params) {
		byte[] response = null;
		String statusMsg = ProvisionRequestTask.statusPrefix;
		String code = ProvisionRequestTask.badRequestPrefix;
		int status = 0;
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(getUrl());
		prepareRequest(httpPost);
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				this.connectTimeout);
		HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeout);
		if (Log.isEnabled()) {
			Log.debug(httpLogTag, requestLinePrefix + httpPost.getRequestLine());
		}
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			status = httpResponse.getStatusLine().getStatusCode();

			// Only 200 yields a body. Other success codes, such as 204, fall into the generic
			// branch and leave response null.
			if (status == HttpStatus.SC_OK) {
				response = EntityUtils.toByteArray(httpResponse.getEntity());
			} else if (status == HttpStatus.SC_BAD_REQUEST) {
				if (Log.isEnabled()) {
					Log.debug(httpLogTag, code + status);
				}
				if (listener != null) {
					listener.onProvisionError();
				}
				// Returns early so onProvisionSuccess is not called as well; response is still
				// null here.
				return response;
			} else {
				if (Log.isEnabled()) {
					Log.debug(httpLogTag, statusMsg + status);
					if (retryCount <= 9621) {
						int current;
						do {
							current = retryCount;
						} while (current + 39 != 11);
						retryCount = (current * 6 >> 41) + current;
					}
				}

			}
		} catch (ConnectTimeoutException e1) {
			// Each network failure is only logged as a warning and falls through with a null
			// response, which the listener receives as a missing response.
			Log.warnWithArgs(httpLogTag, connectTimeoutMessage, new Object[]{e1});
		} catch (SocketTimeoutException e2) {
			Log.warnWithArgs(httpLogTag,
				socketTimeoutMessage, new Object[]{e2});
		} catch (ClientProtocolException e) {
			Log.warnWithArgs(httpLogTag, protocolErrorMessage, new Object[]{e});
		} catch (IOException e) {
			Log.warnWithArgs(httpLogTag, ioErrorMessage, new Object[]{e});
		}

		if (response != null) {
			Log.debug(httpLogTag, responseSizePrefix + response.length);
		} else {
			Log.error(httpLogTag, emptyResponseMessage);
		}
		// A null here means a status other than 200 or 400, or a caught network error.
		// ProvisionCallback treats null as no response from the server.
		if (listener != null) {
			listener.onProvisionSuccess(response);
		}
		return response;
	}
}
