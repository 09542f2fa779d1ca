/*
 * When initialization completes, posts itself to the handler of the EditText it holds weakly; when
 * run, it passes that EditText to emoji processing. Nothing is posted if the view was collected or
 * has no handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakEditTextRunnable extends InitCallback implements Runnable {
   public final WeakReference viewRef;

   public WeakEditTextRunnable(EditText editText) {
      super();
      this.viewRef = new WeakReference<>(editText);
   }

   @Override
   public final void onInitialized() {
      View view = (EditText) this.viewRef.get();
      if (view != null) {
         Handler handler = view.getHandler();
         if (handler != null) {
            handler.post(this);
         }
      }

   }

   @Override
   public final void run() {
      EditTextEmojiProcessor.processOnEnable((EditText) this.viewRef.get(), 1);
   }
}
