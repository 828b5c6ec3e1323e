package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds a list of intents together with the context they belong to.
 */
public final class TaskStackBuilder implements Iterable<Intent> {

    public final Context context;
    /**
     * The list is exposed directly and iterated in insertion order.
     */
    public final ArrayList<Intent> intents = new ArrayList<Intent>();

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    @Deprecated
    @Override
    public Iterator<Intent> iterator() {
        // Returns the live list's iterator, so calling remove() through it changes intents.
        return intents.iterator();
    }

    /**
     * Provides the intent of the parent activity.
     */
    public interface ParentIntentProvider {
        /**
         * @return The intent of the parent activity
         */
        Intent getSupportParentActivityIntent();
    }
}
