package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for xUtils 2's RequestParams: the body parameters of one request, in the order they
 * were added. With strings only, the body is application/x-www-form-urlencoded (UTF-8); once a
 * File is added it is multipart/form-data (text parts text/plain; charset=UTF-8, file parts
 * application/octet-stream with the file's name). A null value is sent as an empty one.
 */
public class RequestParams {

	private final List<String> names = new ArrayList<String>();
	// Each value is a String or a File.
	private final List<Object> values = new ArrayList<Object>();
	private boolean hasFile;

	public void addBodyParameter(String name, String value) {
		names.add(name);
		values.add(value == null ? "" : value);
	}

	public void addBodyParameter(String name, File file) {
		names.add(name);
		values.add(file);
		hasFile = true;
	}

	/** Sets the Content-Type of conn and writes the body; used by HttpUtils. */
	public void writeTo(HttpURLConnection conn) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (hasFile) {
			String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			for (int i = 0; i < names.size(); i++) {
				Object value = values.get(i);
				StringBuilder head = new StringBuilder();
				head.append("--").append(boundary).append("\r\n");
				head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
				if (value instanceof File) {
					head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n");
					head.append("Content-Type: application/octet-stream\r\n\r\n");
					body.write(head.toString().getBytes(StandardCharsets.UTF_8));
					body.write(Files.readAllBytes(((File) value).toPath()));
				} else {
					head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
					head.append((String) value);
					body.write(head.toString().getBytes(StandardCharsets.UTF_8));
				}
				body.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		} else if (!names.isEmpty()) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < names.size(); i++) {
				if (i > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(names.get(i), "UTF-8")).append('=')
						.append(URLEncoder.encode((String) values.get(i), "UTF-8"));
			}
			body.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		conn.setFixedLengthStreamingMode(body.size());
		OutputStream out = conn.getOutputStream();
		body.writeTo(out);
		out.close();
	}
}
