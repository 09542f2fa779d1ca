package unnamed;

import java.util.function.Function;

public final class StringMapper implements Function {
    public final MappingFactory factory;
    public final FlagHolder flag;
    public final MappingSource source;

    public StringMapper(MappingSource source, MappingFactory factory, FlagHolder flag) {
        this.source = source;
        this.factory = factory;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object input) {
        String key = (String) input;
        MappedEntry entry = new MappedEntry(this.source, this.factory);
        MappedEntryHolder holder = new MappedEntryHolder(entry);
        this.flag.value = true;
        return holder;
    }
}
