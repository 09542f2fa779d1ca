/*
 * Value object for a login outcome: an access token, an authentication token that may be null, and
 * the permissions just granted and just denied.
 */
package unnamed;

import java.util.Set;

public final class LoginResultInfo {
    public final AccessTokenInfo accessToken;
    public final AuthTokenInfo authenticationToken;
    public final Set recentlyDeniedPermissions;
    public final Set recentlyGrantedPermissions;

    /**
     * The third argument fills recentlyGrantedPermissions and the fourth
     * recentlyDeniedPermissions.
     */
    public LoginResultInfo(AccessTokenInfo accessTokenInfo, AuthTokenInfo authTokenInfo, Set set, Set set2) {
        this.accessToken = accessTokenInfo;
        this.authenticationToken = authTokenInfo;
        this.recentlyGrantedPermissions = set;
        this.recentlyDeniedPermissions = set2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LoginResultInfo)) {
                return false;
            }
            LoginResultInfo loginResult = (LoginResultInfo) obj;
            // Only the authentication token goes through Equality.areEqual; the access token and
            // both sets call their own equals, so they must be non-null.
            if (!this.accessToken.equals(loginResult.accessToken) || !Equality.areEqual(this.authenticationToken, loginResult.authenticationToken) || !this.recentlyGrantedPermissions.equals(loginResult.recentlyGrantedPermissions) || !this.recentlyDeniedPermissions.equals(loginResult.recentlyDeniedPermissions)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the four fields, with 0 for a null authentication token:
        // hashes 1, null, 2, 3 give ((1*31+0)*31+2)*31+3 = 29856.
        int iHashCode = this.accessToken.hashCode() * 31;
        AuthTokenInfo authTokenInfo = this.authenticationToken;
        return this.recentlyDeniedPermissions.hashCode() + ((this.recentlyGrantedPermissions.hashCode() + ((iHashCode + (authTokenInfo == null ? 0 : authTokenInfo.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LoginResult(accessToken=" + this.accessToken + ", authenticationToken=" + this.authenticationToken + ", recentlyGrantedPermissions=" + this.recentlyGrantedPermissions + ", recentlyDeniedPermissions=" + this.recentlyDeniedPermissions + ")";
    }
}
