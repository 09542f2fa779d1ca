/*
 * Describes a registration by name, version and tag list, plus a static set shared by all
 * instances. Both accessors first check a guard set and return null when the class or instance is
 * already recorded there. Otherwise they return the field, and any Throwable is passed to the
 * guard and turned into null.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRegistration {
   public static final CopyOnWriteArraySet REGISTRY = new CopyOnWriteArraySet();
   public final List tags;
   public final String name;
   public final String version;

   public EventRegistration(String name, String version, List tags) {
      this.name = name;
      this.version = version;
      this.tags = tags;
   }

   public static final CopyOnWriteArraySet getRegistry() {
      if(ExceptionGuard.crashingObjects.contains(EventRegistration.class)) {
         return null;
      } else {
         try {
            return REGISTRY;
         } catch (Throwable e) {
            ExceptionGuard.handleThrowable(e, EventRegistration.class);
            return null;
         }
      }
   }

   public final String getName() {
      if(ExceptionGuard.crashingObjects.contains(this)) {
         return null;
      } else {
         try {
            return this.name;
         } catch (Throwable e) {
            ExceptionGuard.handleThrowable(e, this);
            return null;
         }
      }
   }
}
