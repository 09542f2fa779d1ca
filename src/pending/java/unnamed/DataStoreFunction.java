/*
 * A function object whose kind picks one of two jobs for a DataStoreOwner. Kind 0 takes a
 * CorruptionException, logs a warning naming the owner and the current process id, and returns a
 * new ReadResult(true). Every other kind takes a Context and builds a DataStoreImpl from it. That
 * store gets the owner's name, the shared scope keys, migrations built from the shared migration
 * keys and a serializer, and is then passed to FlowBuilder.build.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

// kind 0 handles a CorruptionException; any other kind builds the data store for a Context
public final class DataStoreFunction implements Function1 {
    public final int kind;
    public final DataStoreOwner owner;

    public DataStoreFunction(DataStoreOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // The kind is fixed at construction, so each instance always takes the same branch.
        int kind = this.kind;
        DataStoreOwner owner = this.owner;
        switch (kind) {
            case 0:
                CorruptionException exception = (CorruptionException) value;
                // getClass() works as a null check: a null argument throws before anything is
                // logged.
                exception.getClass();
                // The log tag is the simple name of DataStoreOwner's Kotlin class, and the process
                // id tells apart stores with the same name running in different processes.
                Log.w(ClassReflection.factory.getKotlinClass(DataStoreOwner.class).getSimpleName(),
                        "CorruptionException in " + owner.name + " DataStore running in process "
                        + android.os.Process.myPid(), exception);
                return new ReadResult(true);
            default:
                Context context = (Context) value;
                context.getClass();
                String name = owner.name;
                LinkedHashSet migrationKeys = MigrationKeys.keys;
                migrationKeys.getClass();
                // Migrations come from the shared MigrationKeys set, which is null-checked first.
                DataStoreMigrations migrations = new DataStoreMigrations(migrationKeys, null, 8);
                DataStoreSerializer serializer = new DataStoreSerializer(3, null);
                LinkedHashSet scopes = DataStoreScopes.keys;
                // Every built store uses the owner's name and the same shared scope keys.
                DataStoreImpl dataStore = new DataStoreImpl(context, name, scopes, migrations, serializer);
                return FlowBuilder.build(dataStore);
        }
    }
}
