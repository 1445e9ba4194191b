package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils 2's HttpUtils: send() really sends the request with HttpURLConnection on
 * a background thread (body as RequestParams builds it; none when there are no params) and calls
 * back on the main thread: onSuccess with the body as a UTF-8 String in ResponseInfo.result, or
 * onFailure on an IO error or an HTTP status of 300 or more. Timeouts are 15 s.
 */
public class HttpUtils {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils");
			t.setDaemon(true);
			return t;
		}
	});

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, new RequestParams(), callBack);
	}

	public void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.setUseCaches(false);
					conn.setRequestMethod(method.name());
					conn.setDoOutput(true);
					params.writeTo(conn);
					final int code = conn.getResponseCode();
					if (code >= 300) {
						final String msg = "HTTP " + code + " " + conn.getResponseMessage();
						conn.disconnect();
						main.post(new Runnable() {
							@Override
							public void run() {
								callBack.onFailure(new HttpException(msg, null), msg);
							}
						});
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;) {
						body.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					final String result = new String(body.toByteArray(), StandardCharsets.UTF_8);
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<String>(result));
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e.toString(), e), e.toString());
						}
					});
				}
			}
		});
	}
}
