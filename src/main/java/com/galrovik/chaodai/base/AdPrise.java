package com.galrovik.chaodai.base;

import java.util.List;

/**
 * dwtime and uptime are Unix times as text; the callers hand them to Long.parseLong.
 */
public class AdPrise {
	private String qname;
	private String cy;
	private String dwtime;
	private String content;
	private String usernum;
	private String uptime;
	private List<AImage> pic;
	private List<Gift> userlist;
	public String getQname() {
		return qname;
	}
	public String getCy() {
		return cy;
	}
	public String getDwtime() {
		return dwtime;
	}
	public String getContent() {
		return content;
	}
	public String getUsernum() {
		return usernum;
	}
	public String getUptime() {
		return uptime;
	}
	public List<AImage> getPic() {
		return pic;
	}
	public List<Gift> getUserlist() {
		return userlist;
	}
}
