/*
 * Represents an error type whose readable message is built once, at construction, from the
 * template's debug-message format and the given arguments. The getters return the stored fields,
 * and the with-methods and copyWithExtras return this unchanged. Only copyWithFlag produces a new
 * instance, carrying a copy of the arguments and the new flag.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DebugMessageError extends NotFoundClasses2 {

    public final SourceConstructor source;

    public final ErrorScope sourceInfo;

    public final ErrorKind template;
    public final List children;

    public final boolean flag;
    public final String[] args;
    public final String message;

    @Override
    public final TypeExtras getExtras() {
        return TypeExtras.EMPTY;
    }

    @Override
    public final SourceConstructor getSource() {
        return source;
    }

    @Override
    public final boolean isFlagged() {
        return flag;
    }

    public DebugMessageError(SourceConstructor source, ErrorScope sourceInfo, ErrorKind template, List children, boolean flag, String... args) {

        super();

        this.source = source;
        this.sourceInfo = sourceInfo;
        this.template = template;
        this.children = children;
        this.flag = flag;

        this.args = args;
        // The format string may not use more placeholders than args supplies, or String.format
        // throws MissingFormatArgumentException; surplus arguments are ignored.
        this.message = String.format(this.template.getDebugMessage(), Arrays.copyOf(this.args, this.args.length));
    }

    @Override
    public final TypeDelegate getSourceType() {
        return sourceInfo;
    }

    @Override
    public final RefinableType withDefault(TypeRefiner typeRefiner) {
        return this;
    }

    @Override
    public final FlexibleWrapper withFallback(TypeRefiner typeRefiner) {
        return this;
    }

    @Override
    public final FlexibleWrapper withExtras(TypeExtras typeExtras) {
        return this;
    }

    @Override
    public final NotFoundClasses2 copyWithFlag(boolean newFlag) {
        // Copying args keeps the two instances from sharing one array, and the new constructor
        // formats the message again from it.
        String[] newArgs = Arrays.copyOf(args, args.length);
        return new DebugMessageError(source, sourceInfo, template, children, newFlag, newArgs);
    }

    @Override
    public final NotFoundClasses2 copyWithExtras(TypeExtras typeExtras) {
        return this;
    }

    @Override
    public final List getChildren() {
        return children;
    }
}
