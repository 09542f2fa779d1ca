package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps saved state per key in values; provide gives each key its own state registry.
 */
public final class SavedStateStore implements SerializerContext {

    public static final StateSaver saver;
    public final Map values;
    public final KeyRegistry registry;
    public SerializerHolder holder;
    public final DispatchingLambda supportedKeyCheck;

    static {
        SaveLambda save = new SaveLambda(16);
        RestoreLambda restore = new RestoreLambda(8);
        saver = new StateSaver(18, save, restore);
    }

    public SavedStateStore(Map map) {
        this.values = map;
        long[] emptyLongs = EmptyArrays.emptyLongs;
        this.registry = new KeyRegistry();
        this.supportedKeyCheck = new DispatchingLambda(7, this);
    }

    @Override
    public final void provide(Object obj, ComposableLambda composableLambda, Composer composer, final int i) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(533563200);
        int i2;
        if ((i & 6) == 0) {
            i2 = (impl.changedInstance(obj) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= impl.changedInstance(composableLambda) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= impl.changedInstance(this) ? 256 : 128;
        }
        // 147 and 146 test bit 0 and the "same" bits of obj, composableLambda and this.
        if (impl.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            // The reusable group is keyed by obj, so each key gets its own remembered entry.
            impl.startReusableGroup(obj);
            Object m = impl.rememberedValue();
            EmptyMarker empty = SharedValueHolder.sharedValue;
            // On first composition only, the key type is checked and the entry is built from the
            // map saved under obj, which may be absent.
            if (m == empty) {
                DispatchingLambda check = this.supportedKeyCheck;
                if (!(Boolean) check.invoke(obj)) {
                    ErrorHelper.illegalArgument("Type of the key ", obj,
                            " is not supported. On Android you can only use types which can be stored inside the Bundle.");
                    return;
                }
                Map map = (Map) this.values.get(obj);
                ClientLocal clientLocal = ClientHolder.sharedClient;
                StateRegistry rf = new StateRegistry(map, check);
                StateHolderEntry entry = new StateHolderEntry(rf);
                impl.updateRememberedValue(entry);
                m = entry;
            }
            ProvidedLocal[] provided = new ProvidedLocal[2];
            StateHolderEntry holderEntry = (StateHolderEntry) m;
            provided[0] = ClientHolder.sharedClient.newState(holderEntry);
            provided[1] = HolderLocals.local.provide(holderEntry);
            // i2 & 0x70 forwards composableLambda's slot.
            ChannelFactory.provideAll(provided, composableLambda, impl, i2 & 0x70 | 8);
            Unit unit = Unit.INSTANCE;
            boolean changed = impl.changedInstance(this) | impl.changedInstance(obj) | impl.changedInstance(holderEntry);
            Object m2 = impl.rememberedValue();
            // The dispose callback is rebuilt when this, obj or the entry changes.
            if (changed || m2 == empty) {
                m2 = new CompositeCallback(this, obj, holderEntry, 1);
                impl.updateRememberedValue(m2);
            }
            EffectHelper.disposableEffect(unit, (Function1) m2, impl);
            // Leaving the group that started reuse ends reuse mode.
            if (impl.reusing && impl.reader.parent == impl.reusingGroup) {
                impl.reusingGroup = -1;
                impl.reusing = false;
            }

            impl.end(false);
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.block = new OptionColumnContentLambda(this, obj, composableLambda, i, 7);
        }
    }

    @Override
    public final void removeState(Object obj) {
        // Saved values are dropped only when the registry held nothing for the key. Otherwise
        // values keeps its entry.
        if (this.registry.removeKey(obj) == null) {
            this.values.remove(obj);
        }
    }
}
