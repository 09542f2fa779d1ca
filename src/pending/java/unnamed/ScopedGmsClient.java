/*
 * Connection client that passes its context, looper, id, package name and wrapped callback
 * listeners to ConnectionManager, and keeps the scope set from the options. It reports those
 * scopes as required at all times, but as its devices only while connected, and it supplies no
 * account.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class ScopedGmsClient extends ConnectionManager implements DeviceConnection2 {

   public final Set grantedScopes;

   public ScopedGmsClient(Context context, Looper looper, int id, ClientOptions options, ConnectionCallbacksListener connectionCallbacks, ConnectionFailedCallbacks failedCallbacks, int flags) {
      super(context, looper, o9a.a(context), DefaultOptions.DEFAULT, id, new ColorSelectCallback(29, (ConnectionCallbacksListener)sx0.q(connectionCallbacks)), new ConstructorVisitor(28, (ConnectionFailedCallbacks)sx0.q(failedCallbacks)), (String)options.packageName);
      // The set is kept as given, so grantedScopes refers to this same object.
      Set scopes = (Set)options.scopes;

      for(Scope s: (Set<Scope>)scopes) {
         if(!scopes.contains(s)) {
            CoroutineErrors.fail("Expanding scopes is not permitted, use implied scopes instead");
            throw null;
         }
      }

      this.grantedScopes = scopes;
   }

   @Override
   public final Set getDevices() {
      // While disconnected this returns the shared immutable empty set instead of the scopes.
      return this.isConnected()? this.grantedScopes : Collections.EMPTY_SET;
   }

   @Override
   public final Account getAccount() {
      return null;
   }

   @Override
   public final Set getRequiredScopes() {
      return this.grantedScopes;
   }
}
