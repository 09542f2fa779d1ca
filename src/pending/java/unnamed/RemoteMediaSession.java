/*
 * Implements a5a by posting each request to the cx9 connection as a task object. Fire-and-forget
 * methods post the task and return at once. Methods with a result create an fv9, post a task that
 * fills it, wait through c with a fixed timeout argument, and take a typed value out with fv9.d.
 * The list and count methods substitute an empty list or 25 when that value is null.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RemoteMediaSession implements a5a {
   public final cx9 connection;

   public RemoteMediaSession(cx9 connection) {
      this.connection = connection;
   }

   @Override
   public final String d() {
      fv9 result = new fv9();
      cx9 connection = this.connection;
      connection.a(new sw9(connection, result, 3, false));
      // The int given to sw9 selects what is fetched: d, h, m and n pass 3, 4, 1 and 0. d and h
      // also pass an extra false.
      return (String)fv9.d(result.c(500L), String.class);
   }

   @Override
   public final void e(String origin, String name, Bundle params) {
      cx9 connection = this.connection;
      // e and p both post an event made of origin, name and params; e uses tw9 with flag true and
      // p uses ow9 with tag 0.
      connection.a(new tw9(connection, origin, name, params, true));
   }

   @Override
   public final long g() {
      // g asks the connection directly through its d() and posts no task.
      return this.connection.d();
   }

   @Override
   public final String h() {
      fv9 result = new fv9();
      cx9 connection = this.connection;
      connection.a(new sw9(connection, result, 4, false));
      return (String)fv9.d(result.c(500L), String.class);
   }

   @Override
   public final void i(Bundle bundle) {
      cx9 connection = this.connection;
      connection.a(new nw9(connection, bundle, 0));
   }

   @Override
   public final void j(String value) {
      cx9 connection = this.connection;
      connection.a(new qw9(connection, value, 1));
   }

   @Override
   public final void k(String value) {
      cx9 connection = this.connection;
      connection.a(new qw9(connection, value, 0));
   }

   @Override
   public final int l(String value) {
      fv9 result = new fv9();
      cx9 connection = this.connection;
      connection.a(new pw9(connection, value, result, 1));
      // l waits with 10000, the largest timeout here. A null result becomes 25, while a returned 7
      // stays 7.
      Integer count = (Integer)fv9.d(result.c(10000L), Integer.class);
      int resolved;
      if (count == null) {
         resolved = 25;
      } else {
         resolved = count;
      }

      return resolved;
   }

   @Override
   public final String m() {
      fv9 result = new fv9();
      cx9 connection = this.connection;
      connection.a(new sw9(connection, result, 1));
      // m waits with 50, far shorter than the 500 used by d, h and n.
      return (String)fv9.d(result.c(50L), String.class);
   }

   @Override
   public final String n() {
      fv9 result = new fv9();
      cx9 connection = this.connection;
      connection.a(new sw9(connection, result, 0));
      return (String)fv9.d(result.c(500L), String.class);
   }

   @Override
   public final Map o(String origin, String prefix, boolean includeInternal) {
      fv9 result = new fv9();
      cx9 connection = this.connection;
      connection.a(new tw9(connection, origin, prefix, includeInternal, result));
      BaseBundle bundle = result.c(5000L);
      // A null or empty bundle yields the shared immutable empty map instead of a new HashMap.
      if (bundle != null && bundle.size() != 0) {
         int size = bundle.size();
         HashMap map = new HashMap(size);

         // only double, long and string values are kept
         for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Double || value instanceof Long || value instanceof String) {
               map.put(key, value);
            }
         }

         return map;
      } else {
         return Collections.EMPTY_MAP;
      }
   }

   @Override
   public final void p(String origin, String name, Bundle params) {
      cx9 connection = this.connection;
      connection.a(new ow9(connection, origin, name, params, 0));
   }

   @Override
   public final List q(String origin, String name) {
      fv9 result = new fv9();
      cx9 connection = this.connection;
      // Same task class as p, but with a result holder and tag 1, so the caller waits for the
      // answer.
      connection.a(new ow9(connection, origin, name, result, 1));
      List list = (List)fv9.d(result.c(5000L), List.class);
      if (list == null) {
         // A null list is replaced by the immutable empty list, so q never returns null.
         list = Collections.EMPTY_LIST;
      }

      return list;
   }
}
