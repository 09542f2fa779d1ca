/*
 * Looks up three non-public list selection methods once, when the class is initialized, and
 * publishes them as static Method handles along with a flag that says whether every lookup
 * succeeded. Callers should check reflectionReady before using the handles, because a failed
 * lookup leaves that handle and all later ones null.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

// hidden list selection methods, made accessible through reflection
public abstract class SelectionReflection {

   public static final Method positionSelectorMethod;
   public static final Method setSelectedPositionIntMethod;
   public static final Method setNextSelectedPositionIntMethod;
   public static final boolean reflectionReady;

   static {
      Method selector = null;
      Method setSelected = null;
      Method setNextSelected = null;
      boolean ready = false;
      try {
         selector = AbsListView.class.getDeclaredMethod("positionSelector", new Class[]{Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE});
         selector.setAccessible(true);
         setSelected = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[]{Integer.TYPE});
         setSelected.setAccessible(true);
         setNextSelected = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[]{Integer.TYPE});
         setNextSelected.setAccessible(true);
         // ready becomes true only after all three lookups and setAccessible calls succeed. A
         // NoSuchMethodException at any step is printed and leaves ready false, while handles
         // found before it are still published. Any other exception is not caught and fails class
         // initialization.
         ready = true;
      } catch (NoSuchMethodException exception) {
         exception.printStackTrace();
      }

      // Assigned once, after the try, so each final field gets exactly one value on every path.
      positionSelectorMethod = selector;
      setSelectedPositionIntMethod = setSelected;
      setNextSelectedPositionIntMethod = setNextSelected;
      reflectionReady = ready;
   }
}
