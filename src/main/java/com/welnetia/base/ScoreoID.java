package com.welnetia.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;

/**
 * Form-POST client for a remote score service. Each call replaces httppost, httpclient and
 * nameValuePairs and writes the result fields, so one instance must not serve concurrent calls.
 * Requests block the calling thread until the whole response is read.
 */
public class ScoreoID {

	// HTTP Client Parameters
	public HttpClient httpclient;
	public HttpPost httppost;

	public List<NameValuePair> nameValuePairs;

	// Int
	public int serverStatusCode;

	// URL's
	// The base address; the system property scoreoid.url points it elsewhere, such as at this machine
	public String baseUrl = System.getProperty("scoreoid.url", "https://www.scoreoid.com/api/");
	public String setGameurl = baseUrl + "createScore";
	public String getBestScore = baseUrl + "getBestScores";
	public String getScores = baseUrl + "getScores";

	// String
	public String bytesSent;
	public String serverResponsePhrase;

	/**
	 * Returns true only when an active network reports itself connected. Any exception yields
	 * false.
	 */
	public boolean isHaveInternet(Context context) {
		boolean result = false;
		try {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

			// 判断当前网络是否已经连接
			if (networkInfo != null) {
				if (networkInfo.isConnected()) {
					result = true;

				}
			}
		} catch (Exception e) {
		}
		return result;

	}

	/**
	 * Submits one score. The results go to bytesSent, serverResponsePhrase and serverStatusCode.
	 * If any exception occurs, they are cleared to null, null and 0.
	 */
	public void setGameData(String Your_API_Key, String Your_game_Id,
			String username, float score) {
		// Construct data
		httppost = new HttpPost(setGameurl);

		// Instantiating an Http Client
		httpclient = new DefaultHttpClient();

		// Add your data
		nameValuePairs = new ArrayList<NameValuePair>(5);
		nameValuePairs.add(new BasicNameValuePair("api_key", Your_API_Key));
		nameValuePairs.add(new BasicNameValuePair("game_id", Your_game_Id));
		nameValuePairs.add(new BasicNameValuePair("response", "XML"));
		nameValuePairs.add(new BasicNameValuePair("username", username));
		// The score is sent with one decimal: 7.25f gives Math.round(72.5) = 73, sent as "7.3".
		nameValuePairs.add(new BasicNameValuePair("score", String
				.valueOf((Math.round((score * 10)) / 10.0f))));

		// Encoding POST data
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Making HTTP Request
			HttpResponse response;
			response = httpclient.execute(httppost);

			// Getting responseBody which is in array of byte
			InputStream is = response.getEntity().getContent();

			// Read the response into a byte buffer
			BufferedInputStream bis = new BufferedInputStream(is);
			// 20 is only the starting capacity; the buffer grows as bytes are appended.
			ByteArrayBuffer baf = new ByteArrayBuffer(20);
			int current;
			// The body is read one byte at a time until end of stream, with no size limit.
			while ((current = bis.read()) != -1) {
				baf.append(current);
			}

			// The body is decoded with the platform default charset.
			bytesSent = new String(baf.toByteArray());
			serverResponsePhrase = response.getStatusLine().getReasonPhrase();
			serverStatusCode = response.getStatusLine().getStatusCode();

		} catch (Exception e) {
			bytesSent = null;
			serverResponsePhrase = null;
			serverStatusCode = 0;
		}
	}

	/**
	 * Uses the same request pattern as setGameData. Returns the raw response body. If the request
	 * fails, it returns null.
	 */
	public String getBestScore(String Your_API_Key, String Your_game_Id) {
		// Construct data
		httppost = new HttpPost(getBestScore);

		// Instantiating an Http Client
		httpclient = new DefaultHttpClient();

		// Add your data
		nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("api_key", Your_API_Key));
		nameValuePairs.add(new BasicNameValuePair("game_id", Your_game_Id));
		nameValuePairs.add(new BasicNameValuePair("response", "XML"));
		nameValuePairs.add(new BasicNameValuePair("order_by", "score"));
		nameValuePairs.add(new BasicNameValuePair("order", "asc"));
		nameValuePairs.add(new BasicNameValuePair("limit", "3"));

		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Making HTTP Request
			HttpResponse response;
			response = httpclient.execute(httppost);

			// Getting responseBody which is in array of byte
			InputStream is = response.getEntity().getContent();

			// Read the response into a byte buffer
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(20);
			int current;
			while ((current = bis.read()) != -1) {
				baf.append(current);
			}

			bytesSent = new String(baf.toByteArray());
			serverResponsePhrase = response.getStatusLine().getReasonPhrase();
			serverStatusCode = response.getStatusLine().getStatusCode();

		} catch (Exception e) {
			bytesSent = null;
			serverResponsePhrase = null;
			serverStatusCode = 0;
		}

		return bytesSent;
	}

	/**
	 * Sends the same parameters as getBestScore to a different endpoint and returns the body the
	 * same way.
	 */
	public String getScores(String Your_API_Key, String Your_game_Id) {
		// Construct data
		httppost = new HttpPost(getScores);

		// Instantiating an Http Client
		httpclient = new DefaultHttpClient();

		// Add your data
		nameValuePairs = new ArrayList<NameValuePair>(6);
		nameValuePairs.add(new BasicNameValuePair("api_key", Your_API_Key));
		nameValuePairs.add(new BasicNameValuePair("game_id", Your_game_Id));
		nameValuePairs.add(new BasicNameValuePair("response", "XML"));
		nameValuePairs.add(new BasicNameValuePair("order_by", "score"));
		nameValuePairs.add(new BasicNameValuePair("order", "asc"));
		nameValuePairs.add(new BasicNameValuePair("limit", "3"));

		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// Making HTTP Request
			HttpResponse response;
			response = httpclient.execute(httppost);

			// Getting responseBody which is in array of byte
			InputStream is = response.getEntity().getContent();

			// Read the response into a byte buffer
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(20);
			int current;
			while ((current = bis.read()) != -1) {
				baf.append(current);
			}

			bytesSent = new String(baf.toByteArray());
			serverResponsePhrase = response.getStatusLine().getReasonPhrase();
			serverStatusCode = response.getStatusLine().getStatusCode();

		} catch (Exception e) {
			bytesSent = null;
			serverResponsePhrase = null;
			serverStatusCode = 0;
		}

		return bytesSent;
	}

}
