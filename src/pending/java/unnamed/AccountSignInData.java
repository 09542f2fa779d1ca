/*
 * Holds an account, a session id and a sign-in account with a version code, and writes them into a
 * Parcel as four numbered fields framed by an object header.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountSignInData extends SafeParcelBase {
    public static final Parcelable.Creator<AccountSignInData> CREATOR = new ParcelCreator(27);
    public final int versionCode;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;

    public AccountSignInData(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        super();
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    // fields are written with ids 1-4; int fields get a 4-byte header
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is passed to endObject, so every field write must happen
        // between these two calls.
        int start = MathUtils2.beginObject(parcel,20293);
        MathUtils2.writeHeader(parcel,1,4);
        parcel.writeInt(this.versionCode);
        // Parcelable fields go through writeParcelable with the caller's flags instead of a header
        // followed by a raw value.
        MathUtils2.writeParcelable(parcel,2, this.account,flags);
        MathUtils2.writeHeader(parcel,3,4);
        parcel.writeInt(this.sessionId);
        MathUtils2.writeParcelable(parcel,4, this.signInAccount,flags);
        MathUtils2.endObject(parcel,start);
    }
}
