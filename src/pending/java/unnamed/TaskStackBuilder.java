/*
 * Builds an ordered list of intents for a synthetic back stack and starts them together.
 * addParentStack walks a component's parent-activity chain and inserts each parent intent.
 * startActivities launches the whole list with extra flags on the first intent, and iteration
 * exposes the list directly.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackBuilder implements Iterable {
    public final Context context;
    public final ArrayList intents = new ArrayList();

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    public final void addParentStack(ComponentName componentName) {
        Context context = this.context;
        ArrayList arrayList = this.intents;
        // Every parent is inserted at the same index, captured before the walk, so older ancestors
        // end up first. For example, starting from [X], with C's parent P and P's parent R, the
        // list goes to [X,P] and then [X,R,P]. C itself is not added.
        int size = arrayList.size();
        try {
            Intent parentIntent = ListBuilders.getParentActivityIntent(context, componentName);
            while (parentIntent != null) {
                arrayList.add(size, parentIntent);
                parentIntent = ListBuilders.getParentActivityIntent(context, parentIntent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    public final void startActivities() {
        ArrayList arrayList = this.intents;
        if (!arrayList.isEmpty()) {
            Intent[] intentArr = (Intent[]) arrayList.toArray(new Intent[0]);
            // The first intent is copied before flags are added, so the stored intent is left
            // unchanged and the builder can be reused.
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            this.context.startActivities(intentArr, null);
            return;
        }
        // With an empty list, nothing is started and control goes to CoroutineErrors.fail.
        CoroutineErrors.fail("No intents added to TaskStackBuilder; cannot startActivities");
    }

    @Override
    public final Iterator iterator() {
        return this.intents.iterator();
    }
}
