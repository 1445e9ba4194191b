/*
 * Callback contract for adding a friend, given that friend's identifier as a string.
 */
package com.galrovik.chaodai.first.util;

public interface AddFriendInterface {
	public void addfriends(String frined_id);
}
