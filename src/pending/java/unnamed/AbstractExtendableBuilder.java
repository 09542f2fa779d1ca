/*
 * Builder base that keeps a set of extensions and merges another builder's extensions into it,
 * entry by entry. Merging goes first through the source's array entries, then through its overflow
 * entries.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractExtendableBuilder extends AbstractBuilder implements SourceProvider {
    public ExtensionSet extensions;
    public boolean extensionsCopied;

    public AbstractExtendableBuilder() {
        this.extensions = ExtensionSet.EMPTY;
    }

    public final void mergeFrom(final OtherBuilder other) {
        // The constructor points at the shared EMPTY set, so it is cloned before the first merge
        // changes it. Later merges reuse this private copy.
        if (!this.extensionsCopied) {
            this.extensions = this.extensions.clone();
            this.extensionsCopied = true;
        }
        ExtensionSet target = this.extensions;
        ExtensionSet source = other.extensions;
        for (int i = 0; i < source.fields.arrayEntries.size(); i++) {
            target.mergeFromField((Map.Entry) source.fields.arrayEntries.get(i));
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) source.fields.getOverflowEntries()) {
            target.mergeFromField(entry);
        }
    }
}
