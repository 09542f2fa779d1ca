/*
 * Name/value pair of a profile with an access level, given either as an AccessType or as a string
 * that FromString maps ignoring case.
 */
package com.tallavik.android.core;

public class UserProfileItem {
    public String Name;
    public String Value;

    public UserProfileItem(String name, String value, AccessType access) {
	Name = name;
	Value = value;
	Access = access;
    }

    public UserProfileItem(String name, String value, String access) {
	Name = name;
	Value = value;
	Access = FromString(access);
    }

    public AccessType Access;

    /**
     * Null and any text other than public, private or friends give UNDEFINED, so "Friends" gives
     * FRIENDS but "everyone" gives UNDEFINED.
     */
    private AccessType FromString(String access) {
	if (access == null) {
	    return AccessType.UNDEFINED;
	}
	if (access.equalsIgnoreCase("public")) {
	    return AccessType.PUBLIC;
	}
	if (access.equalsIgnoreCase("private")) {
	    return AccessType.PRIVATE;
	}
	if (access.equalsIgnoreCase("friends")) {
	    return AccessType.FRIENDS;
	}
	return AccessType.UNDEFINED;
    }

    public enum AccessType {
	UNDEFINED,
	PUBLIC,
	FRIENDS,
	PRIVATE
    }
}
