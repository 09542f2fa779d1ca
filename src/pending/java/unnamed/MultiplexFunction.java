/*
 * A single Function1 whose behaviour is chosen by variant, each case a separate small function of
 * its one argument. Each case casts the argument to the type it expects, so an argument of another
 * type fails with ClassCastException. The cases include delegations to data, file, hex and device
 * helpers, semantics setters for traversal groups and roles, and single-character tests. Others
 * register five JSON element kinds, format a key:value string, or pass the argument to every
 * shared listener. Variants above 28 all fall to the default branch.
 */
package unnamed;

import android.util.Log;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.daltanor.common.utils.FileUtils;
import com.daltanor.common.utils.HexUtilsKt;
import com.daltanor.data.datasource.DataRepositoryImpl;
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceListEntity;
import com.daltanor.data.room.dao.JsonCacheDao_Impl;
import com.daltanor.device.manager.impl.kaira.KairaHSDeviceManager;
import com.daltanor.device.manager.impl.kaira.KairaProHSDeviceManager;
import com.daltanor.stt.ITextToSpeechManager;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiplexFunction implements Function1 {
   public final int variant;

   public MultiplexFunction(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.variant) {
         case 0:
            return DataRepositoryImpl.a((RealmDeviceListEntity) arg);
         case 1: {
            List values = (List<?>)arg;
            Object companion = s02.G;
            // The list must hold an Integer at index 0 and a Float at index 1. The whole list is
            // also given to r02, with tag 0, as the supplier for the new s02.
            int intValue = (Integer)values.get(0);
            float floatValue = (Float)values.get(1);
            r02 supplier = new r02(values, 0);
            return new s02(intValue, floatValue, supplier);
         }
         case 2:
            // Variant 2 marks a traversal group. Variants 7 and 14 set the button role, and 13,
            // 15, 16 and 17 set the checkbox role.
            SemanticsPropertiesKt.setTraversalGroup((SemanticsPropertyReceiver)arg, true);
            return Unit.INSTANCE;
         case 3: {
            FilterState state = (FilterState)arg;
            return true;
         }
         case 4: {
            lc6 event = (lc6)arg;
            return Unit.INSTANCE;
         }
         case 5:
            return FileUtils.deletePath((Path)arg);
         case 6: {
            CorruptionException exception = (CorruptionException)arg;
            // Logs the corruption as a warning and returns jy5.f in place of a value.
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", (Throwable)exception);
            return jy5.f;
         }
         case 7:
            SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)arg, Role.Companion.getButton_o7Vup1c());
            return Unit.INSTANCE;
         case 8: {
            lc6 event = (lc6)arg;
            return Unit.INSTANCE;
         }
         case 9: {
            lc6 event = (lc6)arg;
            return Unit.INSTANCE;
         }
         case 10:
            // notify every registered listener under the shared lock
            synchronized (ty7.c) {
               List listeners = ty7.i;
               int size = listeners.size();

               // The size is read once while holding the lock. Listeners are called in list order,
               // each with the same argument, and the lock is held throughout.
               for (int index = 0; index < size; index++) {
                  ((Function1)listeners.get(index)).invoke(arg);
               }
            }

            return Unit.INSTANCE;
         case 11:
            return HexUtilsKt.a((Byte)arg);
         case 12:
            return ITextToSpeechManager.a((Boolean)arg);
         case 13:
            SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)arg, Role.Companion.getCheckbox_o7Vup1c());
            return Unit.INSTANCE;
         case 14:
            SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)arg, Role.Companion.getButton_o7Vup1c());
            return Unit.INSTANCE;
         case 15:
            SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)arg, Role.Companion.getCheckbox_o7Vup1c());
            return Unit.INSTANCE;
         case 16:
            SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)arg, Role.Companion.getCheckbox_o7Vup1c());
            return Unit.INSTANCE;
         case 17:
            SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver)arg, Role.Companion.getCheckbox_o7Vup1c());
            return Unit.INSTANCE;
         case 18: {
            lc6 event = (lc6)arg;
            return Unit.INSTANCE;
         }
         case 19:
            // Variants 19 to 23 each test for one character: '-' in 19 and 20, either case of 'T'
            // in 21, and ':' in 22 and 23.
            return (Character)arg == '-';
         case 20:
            return (Character)arg == '-';
         case 21: {
            int character = (Character)arg;
            return character == 'T' || character == 't';
         }
         case 22:
            return (Character)arg == ':';
         case 23:
            return (Character)arg == ':';
         case 24: {
            int character = (Character)arg;
            // Accepts the ASCII digits '0' to '9', codes 48 to 57. Code 58 is ':' and is excluded.
            return 48 <= character && character < 58;
         }
         case 25:
            return JsonCacheDao_Impl.c((kb7)arg);
         case 26: {
            w41 builder = (w41) arg;
            jb3 primitiveProvider = new jb3(28);
            // Registers five entries in order, each pairing a type name with a k64 around a
            // provider. The first two providers are jb3 with tags 28 and 29; the other three are
            // i64 with tags 0, 1 and 2.
            w41.a(builder, "JsonPrimitive", new k64(primitiveProvider));
            jb3 nullProvider = new jb3(29);
            w41.a(builder, "JsonNull", new k64(nullProvider));
            i64 literalProvider = new i64(0);
            w41.a(builder, "JsonLiteral", new k64(literalProvider));
            i64 objectProvider = new i64(1);
            w41.a(builder, "JsonObject", new k64(objectProvider));
            i64 arrayProvider = new i64(2);
            w41.a(builder, "JsonArray", new k64(arrayProvider));
            return Unit.INSTANCE;
         }
         case 27: {
            Map.Entry entry = (Map.Entry)arg;
            String key = (String)entry.getKey();
            JsonElement value = (JsonElement)entry.getValue();
            StringBuilder builder = new StringBuilder();
            // s78.a writes the key into the builder, then a colon and the value's toString follow,
            // giving key:value.
            s78.a(key, builder);
            builder.append(':');
            builder.append(value);
            return builder.toString();
         }
         case 28:
            // Variant 28 and the default branch pass a FlowWrapper to two different device manager
            // helpers.
            return KairaHSDeviceManager.extractData((FlowWrapper)arg);
         default:
            return KairaProHSDeviceManager.getDataFromPair((FlowWrapper)arg);
      }
   }

}
