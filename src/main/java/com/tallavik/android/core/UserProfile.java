/*
 * Holds a user's profile as a list of name/value items plus an avatar bitmap. The list constructor
 * fetches the avatar at once: DownloadAvatar finds the "avatar" item through GetItem, downloads
 * its URL with HttpUtility and removes that item, so GetProfileItems then returns only the other
 * items.
 */
package com.tallavik.android.core;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {

    private Bitmap m_avatar;

    private List<UserProfileItem> m_profileItems;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public UserProfile() {
	m_profileItems = new ArrayList<UserProfileItem>();
    }

    public UserProfile(List<UserProfileItem> profileItems) {
	// The caller's list is stored without copying, so removing the avatar item changes that same
	// list.
	m_profileItems = profileItems;
	DownloadAvatar();
    }

    ///////////////////////////////////////////////////////////////////////////
    // UserProfile Methods
    ///////////////////////////////////////////////////////////////////////////

    // Loads the avatar bitmap from the "avatar" item's URL and removes that item from the list
    private void DownloadAvatar() {
	final UserProfileItem url = GetItem("avatar");
	if (url == null || TextUtils.isEmpty(url.Value)) {
	    Logger.i("UserProfile", "Avatar not found");
	    return;
	}
	m_avatar = HttpUtility.getInstance().HttpGetBitmap(url.Value);
	m_profileItems.remove(url);
    }
    public Bitmap GetAvatar() {
	return m_avatar;
    }
    public UserProfileItem GetItem(String name) {
	// Names match ignoring case and the first match wins; null means no item matched.
	for(int i=0;i<m_profileItems.size();i++)
	{
	    if(m_profileItems.get(i).Name.equalsIgnoreCase(name))
		return m_profileItems.get(i);
	}
	return null;
    }
    public List<UserProfileItem> GetProfileItems() {
	return m_profileItems;
    }
    public void SetAvatar(Bitmap avatar) {
	m_avatar = avatar;
    };

}
