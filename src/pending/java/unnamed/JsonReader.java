package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

import io.github.xilinjia.krdb.internal.interop.LongPointerWrapper;
import io.github.xilinjia.krdb.internal.interop.NativePointer;
import io.github.xilinjia.krdb.internal.interop.realm_value_t;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class JsonReader implements Resolver, EntryMap, RealmMutableSet {
    // Selects which of the merged roles this instance plays (paint, resolver, navigator, stops, dictionary, set, json reader).
    public final int kind;
    /**
     * Paint for kind 0, ResolutionContext for 1, NavigatorFactory for 2, the float[] stop values
     * read by addStop and toString for 3, RealmClassInfo for 4, DelegatingHandler for 5, and the
     * PairValue path stack used in error messages for 6.
     */
    public Object owner;
    /**
     * JSON cursor for kind 6 (-1 once input is used up), the cached blend-mode code for kind 0,
     * and the array dimension for kind 1.
     */
    public int position;
    /**
     * Shader for kind 0, TypeBinding for 1, NodeList for 2, the sorted double[] stop positions for
     * 3, the value converter for 4, RealmClassInfo for 5, and the peeked string for 6.
     */
    public Object secondary;
    /**
     * ColorFilterWrapper for kind 0, the type-parameter index map for 1, a fresh double[] from
     * addStop for 3, the key converter for 4, the set pointer for 5, and the StringBuilder used to
     * assemble escaped strings for 6.
     */
    public Object auxiliary;
    /**
     * PathEffectWrapper for kind 0, the resolve action provided in the kind-1 constructor, the
     * dictionary pointer for 4, the TypeKey for 5, and the JSON source text for 6.
     */
    public Object input;

    /**
     * Set role: the set pointer goes into auxiliary, which getPointer returns for every kind other
     * than 4, and the class info goes into secondary, which getClassInfo returns for kind 5.
     */
    public JsonReader(TypeKey typeKey, RealmClassInfo classInfo, LongPointerWrapper setPointer, DelegatingHandler handler) {
        this.kind = 5;
        Objects.requireNonNull(handler);
        Objects.requireNonNull(classInfo);
        this.owner = handler;
        this.secondary = classInfo;
        this.auxiliary = setPointer;
        this.input = typeKey;
    }

    public JsonReader(Paint paint) {
        this.kind = 0;
        this.owner = paint;
        // Starts the cached blend code at 3, so a first setBlendMode(3) returns early without
        // touching the Paint.
        this.position = 3;
    }

    public JsonReader(String input) {
        this.kind = 6;
        Objects.requireNonNull(input);
        // The path stack starts with eight slots, every index -1 and top -1, meaning no nesting
        // has been entered; fail prints this stack through describePath.
        PairValue path = new PairValue(7, '\0');
        path.items = new Object[8];
        int[] indices = new int[8];
        for (int i = 0; i < 8; i++) {
            indices[i] = -1;
        }
        path.indices = indices;
        path.top = -1;
        this.owner = path;
        // The builder is reused across reads and reset with setLength(0) after each string it
        // builds, and position starts at 0.
        this.auxiliary = new StringBuilder();
        this.input = input;
    }

    public JsonReader(ResolutionContext context, TypeBinding typeBinding, TypeDeclaration declaration, int arrayDimension) {
        this.kind = 1;
        Objects.requireNonNull(context);
        Objects.requireNonNull(declaration);
        this.owner = context;
        this.secondary = typeBinding;
        this.position = arrayDimension;
        // Numbers the declaration's type parameters from 0 in declaration order; the LinkedHashMap
        // keeps that order. For parameters K and V this gives K to 0 and V to 1.
        ArrayList typeParameters = declaration.getTypeParameters();
        Map indexByParameter = new LinkedHashMap<>();
        int n = 0;
        for (Object typeParameter : typeParameters) {
            indexByParameter.put(typeParameter, n);
            n++;
        }
        this.auxiliary = indexByParameter;
        // Built last, after owner, secondary, position and auxiliary are assigned, because the
        // LazyTask is handed this instance; resolve later casts this value to ResolveAction.
        this.input = ((ProviderHolder) ((ResolutionContext) this.owner).holder).provider.provide(new LazyTask(19, this));
    }

    public JsonReader(DelegatingHandler handler, RealmClassInfo realmClassInfo, BijectiveConverter converter,
                      BijectiveConverter elementConverter, LongPointerWrapper realmPtr) {
        // Dictionary role: the handler is only null-checked, the class info goes into owner, the
        // value converter into secondary, the key converter into auxiliary and the native
        // dictionary pointer into input.
        this.kind = 4;
        Objects.requireNonNull(handler);
        Objects.requireNonNull(realmClassInfo);
        this.owner = realmClassInfo;
        this.secondary = converter;
        this.auxiliary = elementConverter;
        this.input = realmPtr;
    }

    public JsonReader(NavigatorFactory root) {
        this.kind = 2;
        this.owner = root;
        // findNode and findNodeByKey search this list; owner is the tree node whose children it
        // holds.
        this.secondary = new NodeList(0);
    }

    public JsonReader() {
        // Stop role: owner and secondary stay null until stop arrays are assigned to them.
        this.kind = 3;
    }

    // Bit 2 of the mask keeps the current position, bit 4 drops the hint.
    public static void fail$default(JsonReader reader, String message, int position, String hint, int mask) {
        // Mask 6 reports at the reader's current position with no hint, and mask 4 keeps the
        // caller's position but still blanks the hint, so the hint argument never reaches fail for
        // either mask used here. fail always throws, so the throw null below is never reached.
        reader.fail((mask & 2) != 0 ? reader.position : position, message, (mask & 4) != 0 ? "" : hint);
        throw null;
    }

    @Override
    public ValuePair entryAt(int index) {
        // Reads the key and value at index from the native dictionary into two out-structs, then
        // decodes the key with the converter in auxiliary and the value with the one in secondary.
        LongPointerWrapper dictionary = (LongPointerWrapper) this.input;
        final realm_value_t realm_key = new realm_value_t();
        final realm_value_t realm_value = new realm_value_t();
        long pointer = dictionary.getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        realmcJNI.realm_dictionary_get(pointer, index, realm_key.a, realm_key, realm_value.a, realm_value);
        BijectiveConverter keyConverter = (BijectiveConverter) this.auxiliary;
        Object key = keyConverter.restore(keyConverter.fromRealmValue(realm_key));
        BijectiveConverter valueConverter = (BijectiveConverter) this.secondary;
        Object value = valueConverter.restore(valueConverter.fromRealmValue(realm_value));
        return new ValuePair(key, value);
    }

    /**
     * Consumes the first character that is not a space, tab, CR or LF and returns its token code
     * from RememberScope.charToToken. If the input ends first, or position is already -1, position
     * is set to the length and 10 is returned. Example: on "  ," from 0, position becomes 3 and
     * the code for ',' is returned.
     */
    public byte nextNonWhitespaceToken() {
        final String s = (String) this.input;
        int next;
        for (int n = this.position; n != -1 && n < s.length(); n = next) {
            next = n + 1;
            final char char1 = s.charAt(n);
            if (char1 != ' ' && char1 != '\n' && char1 != '\r' && char1 != '\t') {
                this.position = next;
                return RememberScope.charToToken(char1);
            }
        }
        this.position = s.length();
        return 10;
    }

    @Override
    public boolean containsValue(final Object o) {
        // Encodes o with the value converter; the native call writes the index of a matching value
        // into array, and -1 means no entry holds it.
        final NativeValueScope arena = new NativeValueScope(14);
        final BijectiveConverter converter = (BijectiveConverter) this.secondary;
        final LongPointerWrapper dictionary = (LongPointerWrapper) this.input;
        final realm_value_t a = converter.toRealmValue(arena, converter.transform(o));
        final long[] array = new long[1];
        long pointer = dictionary.getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        realmcJNI.realm_dictionary_contains_value(pointer, a.a, a, array);
        final boolean b = array[0] != -1L;
        arena.close();
        return b;
    }

    @Override
    public BijectiveConverter getConverter() {
        // The key converter lives in auxiliary for the dictionary role.
        return (BijectiveConverter) this.auxiliary;
    }

    /**
     * Consumes the next significant token and requires it to equal b. On a mismatch the error
     * points at position - 1 (the character just consumed) and quotes it, or says EOF when
     * position has reached the end of the source.
     */
    public byte expectToken(final byte b) {
        final String source = (String) this.input;
        final byte nextNonWhitespaceToken = nextNonWhitespaceToken();
        if (nextNonWhitespaceToken != b) {
            final String description = RememberScope.tokenDescription(b);
            final int current = this.position;
            final int n = current - 1;
            fail$default(this, TextUtil.concat("Expected ", description, ", but had '",
                    current != source.length() && n >= 0 ? String.valueOf(source.charAt(n)) : "EOF", "' instead"), n, null, 4);
            throw null;
        }
        return nextNonWhitespaceToken;
    }

    /**
     * Same whitespace skip as nextNonWhitespaceToken, but compares the raw character to c. A
     * cursor of -1 fails at once, and running out of input sets position to -1 before failing, so
     * later reads see the input as used up.
     */
    public void expectChar(final char c) {
        int n = this.position;
        if (n == -1) {
            failExpected(c);
            throw null;
        }
        final String s = (String) this.input;
        int next;
        for (; n < s.length(); n = next) {
            next = n + 1;
            final char char1 = s.charAt(n);
            if (char1 != ' ' && char1 != '\n' && char1 != '\r' && char1 != '\t') {
                this.position = next;
                if (char1 != c) {
                    failExpected(c);
                    throw null;
                }
                return;
            }
        }
        this.position = -1;
        failExpected(c);
        throw null;
    }

    public long readLong() {
        // Starts at the first significant character; checkIndex turns a past-the-end index into
        // -1, which the next check rejects as EOF.
        int start = checkIndex(skipWhitespace());
        final String source = (String) this.input;
        if (start >= source.length() || start == -1) {
            fail$default(this, "EOF", 0, null, 6);
            throw null;
        }
        boolean quoted;
        // A leading quote allows numbers written as strings, such as "42" in quotes; the matching
        // closing quote is required after the digits.
        if (source.charAt(start) == '"') {
            start++;
            if (start == source.length()) {
                fail$default(this, "EOF", 0, null, 6);
                throw null;
            }
            quoted = true;
        } else {
            quoted = false;
        }
        int current = start;
        // exponentSign 1 means a positive exponent and 0 a negative one; after an 'e' it defaults
        // to 1 until a '-' follows.
        int exponentSign = 0;
        boolean hasExponent = false;
        boolean negative = false;
        long exponent = 0L;
        long accumulator = 0L;
        while (current != source.length()) {
            final char char1 = source.charAt(current);
            if ((char1 == 'e' || char1 == 'E') && !hasExponent) {
                if (current == start) {
                    fail$default(this, "Unexpected symbol " + char1 + " in numeric literal", 0, null, 6);
                    throw null;
                }
                current++;
                exponentSign = 1;
                hasExponent = true;
                continue;
            }
            if (char1 == '-' && hasExponent) {
                if (current == start) {
                    fail$default(this, "Unexpected symbol '-' in numeric literal", 0, null, 6);
                    throw null;
                }
                current++;
                exponentSign = 0;
                continue;
            }
            if (char1 == '+' && hasExponent) {
                if (current == start) {
                    fail$default(this, "Unexpected symbol '+' in numeric literal", 0, null, 6);
                    throw null;
                }
                current++;
                exponentSign = 1;
                continue;
            }
            if (char1 == '-') {
                if (current != start) {
                    fail$default(this, "Unexpected symbol '-' in numeric literal", 0, null, 6);
                    throw null;
                }
                current++;
                negative = true;
                continue;
            }
            // Any character with a nonzero token code (a structural character such as ',' or '}')
            // ends the literal without being consumed.
            if (RememberScope.charToToken(char1) != 0) {
                break;
            }
            current++;
            // Digits are accumulated as a negative number so Long.MIN_VALUE's magnitude fits:
            // "123" goes 0, -1, -12, -123 and is negated at the end. A positive accumulator means
            // the multiplication wrapped past the long range.
            int digit = char1 - 48;
            if (digit < 0 || digit >= 10) {
                fail$default(this, "Unexpected symbol '" + char1 + "' in numeric literal", 0, null, 6);
                throw null;
            }
            if (hasExponent) {
                exponent = exponent * 10L + digit;
            } else {
                accumulator = accumulator * 10L - digit;
                if (accumulator > 0L) {
                    fail$default(this, "Numeric value overflow", 0, null, 6);
                    throw null;
                }
            }
        }
        boolean hasChars = current != start;
        // Rejects an empty literal and a lone "-".
        if (start == current || negative && start == current - 1) {
            fail$default(this, "Expected numeric literal", 0, null, 6);
            throw null;
        }
        if (quoted) {
            if (!hasChars) {
                fail$default(this, "EOF", 0, null, 6);
                throw null;
            }
            if (source.charAt(current) != '"') {
                fail$default(this, "Expected closing quotation mark", 0, null, 6);
                throw null;
            }
            current++;
        }
        this.position = current;
        // The exponent is applied in double arithmetic: "1e5" scales -1 by 100000.0 to -100000,
        // which is returned as 100000. The result must fit in a long and be whole, so "5e-1"
        // (-0.5) fails with "Can't convert".
        if (hasExponent) {
            double value = accumulator;
            double pow;
            if (exponentSign == 0) {
                pow = Math.pow(10.0, -(double) exponent);
            } else {
                if (exponentSign != 1) {
                    Failures.noWhenBranchMatched();
                    return 0L;
                }
                pow = Math.pow(10.0, exponent);
            }
            double scaled = value * pow;
            if (scaled > 9.223372036854776E18 || scaled < -9.223372036854776E18) {
                fail$default(this, "Numeric value overflow", 0, null, 6);
                throw null;
            }
            if (Math.floor(scaled) != scaled) {
                fail$default(this, "Can't convert " + scaled + " to Long", 0, null, 6);
                throw null;
            }
            accumulator = (long) scaled;
        }
        // A negative literal is already in the accumulator's sign. A positive one is negated,
        // which cannot work for Long.MIN_VALUE, so "9223372036854775808" fails while
        // "-9223372036854775808" is accepted.
        if (negative) {
            return accumulator;
        }
        if (accumulator == Long.MIN_VALUE) {
            fail$default(this, "Numeric value overflow", 0, null, 6);
            throw null;
        }
        return -accumulator;
    }

    /**
     * Returns and clears a string that readLenientString left in secondary; otherwise reads a
     * quoted string with escapes from the cursor.
     */
    public String takePeekedString() {
        final String peeked = (String) this.secondary;
        if (peeked != null) {
            this.secondary = null;
            return peeked;
        }
        return readEscapedString();
    }

    /**
     * Returns a pending peeked string first. Otherwise a quote (token 1) leads to an escaped
     * quoted read, and a character with token 0 starts a bare run that ends at the next structural
     * character, so "true," read from 0 gives "true" with position 4. Any other token fails.
     */
    public String readString() {
        final StringBuilder buffer = (StringBuilder) this.auxiliary;
        final String source = (String) this.input;
        final String peeked = (String) this.secondary;
        if (peeked != null) {
            this.secondary = null;
            return peeked;
        }
        int current = skipWhitespace();
        if (current >= source.length() || current == -1) {
            fail$default(this, "EOF", current, null, 4);
            throw null;
        }
        byte token = RememberScope.charToToken(source.charAt(current));
        if (token == 1) {
            return takePeekedString();
        }
        if (token != 0) {
            fail$default(this, "Expected beginning of the string, but got " + source.charAt(current), 0, null, 6);
            throw null;
        }
        boolean usedBuffer = false;
        while (RememberScope.charToToken(source.charAt(current)) == 0) {
            current++;
            // Reaching the end of input ends the run: the characters so far are returned and
            // position is left at the end.
            if (current >= source.length()) {
                buffer.append(source, this.position, current);
                int next = checkIndex(current);
                if (next == -1) {
                    this.position = current;
                    buffer.append(source, 0, 0);
                    String result = buffer.toString();
                    buffer.setLength(0);
                    return result;
                }
                current = next;
                usedBuffer = true;
            }
        }
        int start = this.position;
        String result;
        if (!usedBuffer) {
            result = source.subSequence(start, current).toString();
        } else {
            buffer.append(source, start, current);
            result = buffer.toString();
            buffer.setLength(0);
        }
        this.position = current;
        return result;
    }

    public String readNotNullString() {
        String value = readString();
        // Only a bare null is rejected. A quoted "null" passes because the character just before
        // the cursor is then its closing quote.
        if (Equality.areEqual(value, "null") && ((String) this.input).charAt(this.position - 1) != '"') {
            fail$default(this, "Unexpected 'null' value instead of string literal", 0, null, 6);
            throw null;
        }
        return value;
    }

    /**
     * Builds the message as text, " at path: " and the path description, plus a newline and the
     * hint when the hint is not empty, and throws the exception that SdkUtils builds from the
     * source and position. It never returns.
     */
    public void fail(final int position, final String s, String s2) {
        Objects.requireNonNull(s2);
        String suffix = s2.length() == 0 ? "" : "\n".concat(s2);
        final String string = TextUtil.startBuilder(s, " at path: ")
                .append(((PairValue) this.owner).describePath()).append(suffix).toString();
        throw SdkUtils.jsonInputException((String) this.input, string, position);
    }

    /**
     * Searches this node's own list, then its ancestors, without descending into child factories;
     * this node itself is the excluded one.
     */
    public NavigatorController getNodeAt(final int n) {
        return this.findNode(n, (NavigatorFactory) this.owner, null, false);
    }

    /**
     * Walks the node list for the first entry whose key matches s or whose entry returns a value
     * for s. When none matches and b is set, the search moves to the parent's list and continues
     * upward, returning null for a blank s or when no parent is left.
     */
    public NavigatorController findNodeByKey(final String s, final boolean b) {
        Objects.requireNonNull(s);
        final NodeList nodes = (NodeList) this.secondary;
        Objects.requireNonNull(nodes);
        Iterator iterator = ((IterableSequence) SequenceUtil.asSequence(new IteratorSupplier(3, nodes))).iterator();
        Object candidate;
        NavigatorController node;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            node = (NavigatorController) candidate;
        } while (!IntParser.matchesIgnoreCase((String) node.entry.key, s, false) && node.entry.getValue(s) == null);
        final NavigatorController navigatorController = (NavigatorController) candidate;
        if (navigatorController == null) {
            if (b) {
                final NavigatorFactory parent = ((NavigatorFactory) this.owner).parent;
                if (parent != null) {
                    JsonReader parentNodes = parent.imbuedType;
                    Objects.requireNonNull(parentNodes);
                    if (StringSplitter.isBlank(s)) {
                        return null;
                    }
                    return parentNodes.findNodeByKey(s, true);
                }
            }
            return null;
        }
        return navigatorController;
    }

    /**
     * Lookup order: the entry at index n in this list (which, when match is given, must equal
     * match and share its parent); then, if deep, each child factory except exclude; then the
     * parent.
     */
    public NavigatorController findNode(final int n, final NavigatorController exclude, final NavigatorController match, final boolean deep) {
        final NavigatorController navigatorFactory = (NavigatorFactory) this.owner;
        final NodeList list = (NodeList) this.secondary;
        NavigatorController navigatorController3 = (NavigatorController) list.get(n);
        if (match != null) {
            if (Equality.areEqual(navigatorController3, match) && Equality.areEqual(navigatorController3.parent, match.parent)) {
                return navigatorController3;
            }
            navigatorController3 = null;
        } else if (navigatorController3 != null) {
            return navigatorController3;
        }
        if (deep) {
            Iterator iterator = ((IterableSequence) SequenceUtil.asSequence(new IteratorSupplier(3, list))).iterator();
            do {
                if (!iterator.hasNext()) {
                    navigatorController3 = null;
                    break;
                }
                final NavigatorController navigatorController4 = (NavigatorController) iterator.next();
                if (navigatorController4 instanceof NavigatorFactory && !navigatorController4.equals(exclude)) {
                    // Passes this node as exclude so the child does not climb back into the node
                    // that is already searching it.
                    navigatorController3 = ((NavigatorFactory) navigatorController4).imbuedType.findNode(n, navigatorFactory, match, true);
                } else {
                    navigatorController3 = null;
                }
            } while (navigatorController3 == null);
        }
        if (navigatorController3 == null) {
            // Climbing to the parent also passes this node as exclude, so the parent's deep search
            // skips the subtree already searched and the two never call each other back and forth.
            final NavigatorFactory parent = navigatorFactory.parent;
            if (parent != null && !parent.equals(exclude)) {
                final NavigatorFactory currentParent = navigatorFactory.parent;
                return currentParent.imbuedType.findNode(n, navigatorFactory, match, deep);
            }
            return null;
        }
        return navigatorController3;
    }

    /**
     * Maps '0'-'9' to 0-9, 'a'-'f' to 10-15 and 'A'-'F' to 10-15; 'B' (66) gives 66 - 55 = 11. Any
     * other character fails with the reader's position.
     */
    public int hexToInt(final CharSequence charSequence, final int n) {
        final int char1 = charSequence.charAt(n);
        if (48 <= char1 && char1 < 58) {
            return char1 - 48;
        }
        if (97 <= char1 && char1 < 103) {
            return char1 - 87;
        }
        if (65 > char1 || char1 >= 71) {
            fail$default(this, "Invalid " + "toHexChar" + " char '" + (char) char1 + "' in unicode escape", 0, null, 6);
            throw null;
        }
        return char1 - 55;
    }

    /**
     * BUTT maps to 0, ROUND to 1 and SQUARE to 2, the same codes setStrokeCapCode accepts.
     */
    public int getStrokeCapCode() {
        final Paint.Cap strokeCap = ((Paint) this.owner).getStrokeCap();
        if (strokeCap == Paint.Cap.ROUND) {
            return 1;
        }
        if (strokeCap == Paint.Cap.SQUARE) {
            return 2;
        }
        return 0;
    }

    /**
     * MITER maps to 0, ROUND to 1 and BEVEL to 2, the same codes setStrokeJoinCode accepts.
     */
    public int getJoinCode() {
        final Paint.Join strokeJoin = ((Paint) this.owner).getStrokeJoin();
        if (strokeJoin == Paint.Join.BEVEL) {
            return 2;
        }
        if (strokeJoin == Paint.Join.ROUND) {
            return 1;
        }
        return 0;
    }

    /**
     * Collects the matches of each child except navigatorController. The result is the first
     * non-null value among the given matchResult, the first child match, and, when b is set and
     * the parent is not navigatorController, the parent's matchChildren result.
     */
    public MatchResult resolveFirstMatch(final MatchResult matchResult, final CountdownHandler countdownHandler, final boolean b, final NavigatorController navigatorController) {
        final NavigatorFactory navigatorFactory = (NavigatorFactory) this.owner;
        final ArrayList list = new ArrayList<>();
        final Iterator iterator = navigatorFactory.iterator();
        MatchResult match;
        while (true) {
            final NavigatorIterator children = (NavigatorIterator) iterator;
            final boolean hasNext = children.hasNext();
            match = null;
            if (!hasNext) {
                break;
            }
            final NavigatorController child = (NavigatorController) children.next();
            if (!Equality.areEqual(child, navigatorController)) {
                match = child.match(countdownHandler);
            }
            if (match != null) {
                list.add(match);
            }
        }
        final MatchResult matchResult3 = (MatchResult) ListUtil.firstOrNull(list);
        final NavigatorFactory parent = navigatorFactory.parent;
        // match is always null once the loop above ends, so when the parent step does not apply
        // the third candidate is null.
        return (MatchResult) ListUtil.firstOrNull(ArrayUtil.filterNotNull(new MatchResult[]{matchResult, matchResult3,
                parent != null && b && !parent.equals(navigatorController) ? parent.matchChildren(countdownHandler, navigatorFactory) : match}));
    }

    /**
     * A lookahead that never consumes input. It requires token code 6, then a string equal to s,
     * then token code 5, and returns the string after that or null. The finally block restores
     * position and clears any peeked string.
     */
    public String tryReadKey(final String s, final boolean b) {
        Objects.requireNonNull(s);
        final int saved = this.position;
        try {
            if (this.nextNonWhitespaceToken() != 6 || !Equality.areEqual(this.readLenientString(b), s)) {
                return null;
            }
            // readLenientString left the key in secondary; clearing it stops the next read from
            // returning the key again.
            this.secondary = null;
            if (this.nextNonWhitespaceToken() != 5) {
                return null;
            }
            return this.readLenientString(b);
        } finally {
            this.position = saved;
            this.secondary = null;
        }
    }

    /**
     * Unlike nextNonWhitespaceToken, this leaves position on the significant character without
     * consuming it. At the end of input position becomes -1 and 10 is returned.
     */
    public byte peekToken() {
        final String source = (String) this.input;
        int current = this.position;
        while (true) {
            current = checkIndex(current);
            if (current == -1) {
                break;
            }
            final char char1 = source.charAt(current);
            if (char1 != '\t' && char1 != '\n' && char1 != '\r' && char1 != ' ') {
                this.position = current;
                return RememberScope.charToToken(char1);
            }
            current++;
        }
        this.position = current;
        return 10;
    }

    /**
     * With b set, a quoted string or a bare word (token 1 or 0) is accepted; otherwise only a
     * quoted string is. Anything else returns null without consuming. The result is also kept in
     * secondary, so the next readString returns it again.
     */
    public String readLenientString(final boolean b) {
        final byte peekToken = this.peekToken();
        String s;
        if (b) {
            if (peekToken != 1 && peekToken != 0) {
                return null;
            }
            s = this.readString();
        } else {
            if (peekToken != 1) {
                return null;
            }
            s = this.takePeekedString();
        }
        this.secondary = s;
        return s;
    }

    /**
     * An index at or past the end becomes -1; negative indexes pass through unchanged.
     */
    public int checkIndex(final int n) {
        if (n < ((String) this.input).length()) {
            return n;
        }
        return -1;
    }

    /**
     * Scales 0..1 to 0..255 and rounds half to even with Math.rint: 0.5 gives 127.5, which becomes
     * 128.
     */
    public void setAlpha2(final float n) {
        ((Paint) this.owner).setAlpha((int) (float) Math.rint(n * 255.0F));
    }

    /**
     * The last applied code is cached in position, so asking for the same mode again leaves the
     * Paint alone. API 29 and above use Paint.setBlendMode; older versions get a
     * PorterDuffXfermode.
     */
    public void setBlendMode(final int position) {
        if (this.position == position) {
            return;
        }
        this.position = position;
        final Paint paint = (Paint) this.owner;
        if (Build.VERSION.SDK_INT >= 29) {
            paint.setBlendMode(LazyFactory.toBlendMode(position));
            return;
        }
        paint.setXfermode(new PorterDuffXfermode(LazyFactory.toPorterDuffMode(position)));
    }

    @Override
    public NativePointer getPointer() {
        // The dictionary role keeps its pointer in input; every other kind returns auxiliary,
        // which holds the set pointer for kind 5.
        switch (this.kind) {
            case 4:
                return (LongPointerWrapper) this.input;
            default:
                return (LongPointerWrapper) this.auxiliary;
        }
    }

    /**
     * ColorUtils3 turns the long color into the int that Paint.setColor takes.
     */
    public void setColor2(final long n) {
        ((Paint) this.owner).setColor(ColorUtils3.toColorInt(n));
    }

    /**
     * Inserts a stop and keeps secondary sorted. A miss from binarySearch (-insertionPoint - 1) is
     * turned back into the insertion point, and an equal position is inserted at the index that
     * was found. Both arrays grow by one and their tails shift right. Example: [0.0, 1.0] plus 0.5
     * gives index 1 and [0.0, 0.5, 1.0]. owner and secondary must already be arrays of equal
     * length.
     */
    public void addStop(final double n, final float n2) {
        final int length = ((float[]) this.owner).length + 1;
        int index = Arrays.binarySearch((double[]) this.secondary, n);
        if (index < 0) {
            index = -index - 1;
        }
        this.secondary = Arrays.copyOf((double[]) this.secondary, length);
        this.owner = Arrays.copyOf((float[]) this.owner, length);
        // auxiliary is replaced by a zeroed array of the new length each time a stop is added.
        this.auxiliary = new double[length];
        final double[] array = (double[]) this.secondary;
        System.arraycopy(array, index, array, index + 1, length - index - 1);
        final float[] values = (float[]) this.owner;
        System.arraycopy(values, index, values, index + 1, length - index - 1);
        ((double[]) this.secondary)[index] = n;
        ((float[]) this.owner)[index] = n2;
    }

    /**
     * The wrapper is kept in auxiliary; null clears the Paint's color filter.
     */
    public void setColorFilter2(final ColorFilterWrapper auxiliary) {
        this.auxiliary = auxiliary;
        ((Paint) this.owner).setColorFilter((auxiliary != null) ? auxiliary.filter : null);
    }

    @Override
    public void setPosition(final int position) {
        this.position = position;
    }

    /**
     * Any nonzero value turns bitmap filtering on.
     */
    public void setFilterBitmap2(final int n) {
        int b;
        if (n != 0) {
            b = 1;
        }
        else {
            b = 0;
        }
        ((Paint) this.owner).setFilterBitmap(b != 0);
    }

    /**
     * An invalid managed object, or one with no object reference (unmanaged, which is logged), is
     * reported as absent without a native call. Otherwise the set is searched, and the found flag
     * written to array2 is returned.
     */
    @Override
    public boolean contains(final Object o) {
        final RealmModelObject realmModelObject = (RealmModelObject) o;
        if (realmModelObject != null && !ObjectState.isValid((ManagedObject) realmModelObject)) {
            return false;
        }
        final NativeValueScope arena = new NativeValueScope(14);
        ObjectReference io_realm_kotlin_objectReference;
        if (realmModelObject != null) {
            io_realm_kotlin_objectReference = ((ManagedObject) realmModelObject).getIo_realm_kotlin_objectReference();
            if (io_realm_kotlin_objectReference == null) {
                ErrorLogger.logError("Cannot lookup unmanaged objects in realm");
                return false;
            }
        }
        else {
            io_realm_kotlin_objectReference = null;
        }
        Objects.requireNonNull(io_realm_kotlin_objectReference);
        final realm_value_t value = arena.toValue(io_realm_kotlin_objectReference);
        final LongPointerWrapper longPointerWrapper = (LongPointerWrapper) this.auxiliary;
        final long[] array = new long[1];
        final boolean[] array2 = new boolean[1];
        long pointer = longPointerWrapper.getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        realmcJNI.realm_set_find(pointer, value.a, value, array, array2);
        final boolean b = array2[0];
        arena.close();
        return b;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    /**
     * The Paint gets the wrapper's effect, or none for null, and the wrapper is kept in input.
     */
    public void setPathEffect2(final PathEffectWrapper pathEffectWrapper) {
        ((Paint) this.owner).setPathEffect((pathEffectWrapper != null) ? pathEffectWrapper.effect : null);
        this.input = pathEffectWrapper;
    }

    @Override
    public RealmClassInfo getClassInfo() {
        // The dictionary role keeps its class info in owner; kind 5 keeps it in secondary.
        switch (this.kind) {
            case 4:
                return (RealmClassInfo) this.owner;
            default:
                return (RealmClassInfo) this.secondary;
        }
    }

    /**
     * The shader is also kept in secondary.
     */
    public void setShader2(final Shader secondary) {
        this.secondary = secondary;
        ((Paint) this.owner).setShader(secondary);
    }

    @Override
    public Resolution resolve(final ResolveInput resolveInput) {
        Objects.requireNonNull(resolveInput);
        // The locally provided action is asked first; only when it returns null is the request
        // passed to the context's resolver.
        final LocalResolution localResolution = (LocalResolution) ((ResolveAction) this.input).invoke(resolveInput);
        if (localResolution != null) {
            return localResolution;
        }
        return ((Resolver) ((ResolutionContext) this.owner).resolver).resolve(resolveInput);
    }

    /**
     * 1 selects ROUND, 2 selects SQUARE, and every other code leaves BUTT.
     */
    public void setStrokeCapCode(final int n) {
        Paint.Cap strokeCap = Paint.Cap.BUTT;
        if (n == 2) {
            strokeCap = Paint.Cap.SQUARE;
        }
        else if (n == 1) {
            strokeCap = Paint.Cap.ROUND;
        }
        else if (n == 0) {
            strokeCap = Paint.Cap.BUTT;
        }
        ((Paint) this.owner).setStrokeCap(strokeCap);
    }

    @Override
    public ValuePair lookup(final Object o) {
        final NativeValueScope arena = new NativeValueScope(14);
        // The key is encoded with the key converter. Of the pair the interop call returns, the
        // first element's value is decoded with the value converter and the second element is
        // passed through unchanged.
        final BijectiveConverter keyConverter = (BijectiveConverter) this.auxiliary;
        final realm_value_t a = keyConverter.toRealmValue(arena, keyConverter.transform(o));
        final BijectiveConverter valueConverter = (BijectiveConverter) this.secondary;
        final ValuePair b = io.github.xilinjia.krdb.internal.interop.b.b(arena, (LongPointerWrapper) this.input, a);
        final ValuePair result = new ValuePair(valueConverter.restore(valueConverter.fromRealmValue(((RealmValueHolder) b.first).value)), b.second);
        arena.close();
        return result;
    }

    /**
     * 1 selects ROUND, 2 selects BEVEL, and every other code selects MITER.
     */
    public void setStrokeJoinCode(final int n) {
        Paint.Join strokeJoin;
        if (n != 0) {
            if (n != 2) {
                if (n != 1) {
                    strokeJoin = Paint.Join.MITER;
                }
                else {
                    strokeJoin = Paint.Join.ROUND;
                }
            }
            else {
                strokeJoin = Paint.Join.BEVEL;
            }
        }
        else {
            strokeJoin = Paint.Join.MITER;
        }
        ((Paint) this.owner).setStrokeJoin(strokeJoin);
    }

    @Override
    public Object get(int position) {
        final LongPointerWrapper set = (LongPointerWrapper) this.auxiliary;
        final realm_value_t a = new realm_value_t();
        long pointer = set.getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        // Reads the element at position into an out-struct; a null-typed value gives null, and any
        // other value is turned into an object through its key, the TypeKey, the handler and the
        // class info.
        realmcJNI.realm_set_get(pointer, position, a.a, a);
        final RealmValueType rlm_TYPE_NULL = RealmValueType.RLM_TYPE_NULL;
        final RealmValueTypeCompanion companion = RealmValueType.Companion;
        int nativeType = realmcJNI.realm_value_t_type_get(a.a, a);
        Objects.requireNonNull(companion);
        if (rlm_TYPE_NULL != RealmValueTypeCompanion.fromNativeValue(nativeType)) {
            final TypeKey typeKey = (TypeKey) this.input;
            final DelegatingHandler handler = (DelegatingHandler) this.owner;
            final RealmClassInfo klass = (RealmClassInfo) this.secondary;
            if (realmcJNI.realm_value_t_type_get(a.a, a) != rlm_TYPE_NULL.getNativeValue()) {
                return InteropUtilsKt.getObjectByKey(KeyFactory.fromRealmValue(a), typeKey, handler, klass);
            }
        }
        return null;
    }

    public void setStrokeWidth2(final float n) {
        ((Paint) this.owner).setStrokeWidth(n);
    }

    /**
     * n is the index of the first of four hex digits. The digits are combined into one 16-bit
     * char, so "0041" gives (4 << 4) + 1 = 65, 'A', and the index after the digits is returned.
     */
    public int readUnicodeEscape(final CharSequence charSequence, final int n) {
        final int n2 = n + 4;
        // At least one character must follow the four digits, so an escape that ends the input
        // fails as unexpected EOF.
        if (n2 >= charSequence.length()) {
            this.position = n;
            if (n2 >= charSequence.length()) {
                fail$default(this, "Unexpected EOF during unicode escape", 0, null, 6);
                throw null;
            }
            return readUnicodeEscape(charSequence, this.position);
        }
        final StringBuilder buffer = (StringBuilder) this.auxiliary;
        final int high = (this.hexToInt(charSequence, n) << 12) + (this.hexToInt(charSequence, n + 1) << 8)
                + (this.hexToInt(charSequence, n + 2) << 4);
        buffer.append((char) (this.hexToInt(charSequence, n + 3) + high));
        return n2;
    }

    /**
     * 1 selects STROKE; any other value selects FILL.
     */
    public void setStyle2(final int n) {
        ((Paint) this.owner).setStyle((n == 1) ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    @Override
    public boolean importEntry(final Object o, final UpdatePolicy updatePolicy, final LinkedHashMap map) {
        // Casts and hands off to the RealmMutableSet default implementation.
        return RealmMutableSet.super.importEntry((RealmModelObject) o, updatePolicy, map);
    }

    /**
     * Moves position past whitespace and returns it. A cursor of -1 is returned as is, and at the
     * end of input the result is the length, not -1.
     */
    public int skipWhitespace() {
        int n = this.position;
        if (n == -1) {
            return n;
        }
        final String s = (String) this.input;
        for (; n < s.length(); n++) {
            final char char1 = s.charAt(n);
            if (char1 != ' ' && char1 != '\n' && char1 != '\r' && char1 != '\t') {
                break;
            }
        }
        this.position = n;
        return n;
    }

    @Override
    public Object getResultAt(final NativePointer nativePointer, int n) {
        // Reads entry n of the native results behind nativePointer and decodes it with the value
        // converter in secondary.
        Objects.requireNonNull(nativePointer);
        final BijectiveConverter converter = (BijectiveConverter) this.secondary;
        final realm_value_t a = new realm_value_t();
        long pointer = ((LongPointerWrapper) nativePointer).getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        realmcJNI.realm_results_get(pointer, n, a.a, a);
        return converter.restore(converter.fromRealmValue(a));
    }

    /**
     * Skips whitespace and consumes a single ',' when it is next, returning whether it did.
     */
    public boolean consumeComma() {
        final int skipWhitespace = this.skipWhitespace();
        if (skipWhitespace < ((CharSequence) this.input).length() && skipWhitespace != -1 && ((String) this.input).charAt(skipWhitespace) == ',') {
            ++this.position;
            return true;
        }
        return false;
    }

    /**
     * The same validity and reference checks as contains lead to false without a native call;
     * otherwise the element is erased and the flag the native call writes is returned.
     */
    @Override
    public boolean erase(final Object o) {
        final RealmModelObject realmModelObject = (RealmModelObject) o;
        if (realmModelObject != null && !ObjectState.isValid((ManagedObject) realmModelObject)) {
            return false;
        }
        final NativeValueScope arena = new NativeValueScope(14);
        final Map emptyMap = EmptyMaps.EMPTY;
        ObjectReference io_realm_kotlin_objectReference;
        if (realmModelObject != null) {
            io_realm_kotlin_objectReference = ((ManagedObject) realmModelObject).getIo_realm_kotlin_objectReference();
            if (io_realm_kotlin_objectReference == null) {
                ErrorLogger.logError("Cannot lookup unmanaged objects in realm");
                return false;
            }
        }
        else {
            io_realm_kotlin_objectReference = null;
        }
        final realm_value_t value = arena.toValue(io_realm_kotlin_objectReference);
        final LongPointerWrapper longPointerWrapper = (LongPointerWrapper) this.auxiliary;
        final boolean[] array = new boolean[1];
        long pointer = longPointerWrapper.getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        realmcJNI.realm_set_erase(pointer, value.a, value, array);
        final boolean b = array[0];
        arena.close();
        return b;
    }

    /**
     * When a quote was expected, the cursor steps back one character and reads a bare word. If
     * that word is null, the error carries a coercion hint; the finally block restores position
     * either way. Otherwise the error quotes the character just before the cursor, or says EOF at
     * the end of input.
     */
    public void failExpected(final char c) {
        final String s = (String) this.input;
        final int saved = this.position;
        if (saved > 0 && c == '"') {
            final int n2 = saved - 1;
            String string;
            try {
                this.position = n2;
                string = this.readString();
            } finally {
                this.position = saved;
            }
            if (Equality.areEqual(string, "null")) {
                fail(this.position - 1, "Expected string literal but 'null' literal was found",
                        "Use 'coerceInputValues = true' in 'Json {}' builder to coerce nulls if property has a default value.");
                throw null;
            }
        }
        final String description = RememberScope.tokenDescription(RememberScope.charToToken(c));
        final int n = this.position;
        final int previous = n - 1;
        fail$default(this, TextUtil.concat("Expected ", description, ", but had '",
                n != s.length() && previous >= 0 ? String.valueOf(s.charAt(previous)) : "EOF", "' instead"), previous, null, 4);
        throw null;
    }

    /**
     * Byte arrays are compared by content, because array equals compares identity.
     */
    @Override
    public boolean valuesEqual(final Object o, final Object obj) {
        if (o instanceof byte[]) {
            return Arrays.equals((byte[]) o, obj != null ? (byte[]) obj : null);
        }
        return Equality.areEqual(o, obj);
    }

    /**
     * Leaves position on the next significant character and reports whether a value could start
     * there: false for ',', ':', ']', '}', for the end of input, and for a cursor of -1.
     */
    public boolean hasNext() {
        int n = this.position;
        if (n == -1) {
            return false;
        }
        final String s = (String) this.input;
        for (; n < s.length(); n++) {
            final char char1 = s.charAt(n);
            if (char1 != ' ' && char1 != '\n' && char1 != '\r' && char1 != '\t') {
                this.position = n;
                return char1 != ',' && char1 != ':' && char1 != ']' && char1 != '}';
            }
        }
        this.position = n;
        return false;
    }

    @Override
    public ValuePair putEntry(final Object o, final Object o2, final UpdatePolicy updatePolicy, final Map map) {
        // Both key and value are encoded, the key with auxiliary's converter and the value with
        // secondary's. The first element of the returned pair is decoded as a value, and the
        // second is passed through.
        Objects.requireNonNull(updatePolicy);
        Objects.requireNonNull(map);
        final NativeValueScope arena = new NativeValueScope(14);
        final BijectiveConverter keyConverter = (BijectiveConverter) this.auxiliary;
        final realm_value_t a = keyConverter.toRealmValue(arena, keyConverter.transform(o));
        final BijectiveConverter valueConverter = (BijectiveConverter) this.secondary;
        final realm_value_t a2 = valueConverter.toRealmValue(arena, valueConverter.transform(o2));
        final ValuePair d = io.github.xilinjia.krdb.internal.interop.b.d(arena, (LongPointerWrapper) this.input, a, a2);
        final ValuePair result = new ValuePair(valueConverter.restore(valueConverter.fromRealmValue(((RealmValueHolder) d.first).value)), d.second);
        arena.close();
        return result;
    }

    @Override
    public boolean remove(final Object o) {
        // Casts and hands off to the RealmMutableSet default implementation.
        return RealmMutableSet.super.remove((RealmModelObject) o);
    }

    /**
     * Matches s at index n without regard to ASCII case. Each source character is ORed with 0x20,
     * so "TRUE" matches "true", and s must therefore be lowercase. On success position moves just
     * past the literal.
     */
    public void expectLiteral(final int n, final String s) {
        final String source = (String) this.input;
        if (source.length() - n < s.length()) {
            fail$default(this, "Unexpected end of boolean literal", 0, null, 6);
            throw null;
        }
        final int length = s.length();
        for (int i = 0; i < length; ++i) {
            if (s.charAt(i) != (source.charAt(n + i) | 0x20)) {
                fail$default(this, "Expected valid boolean literal prefix, but had '" + this.readString() + "'", 0, null, 6);
                throw null;
            }
        }
        this.position = s.length() + n;
    }

    @Override
    public String toString() {
        // Kind 3 prints the positions and values, kind 6 prints the source and cursor, and every
        // other kind uses Object.toString.
        final int kind = this.kind;
        if (kind == 3) {
            final StringBuilder sb = new StringBuilder();
            sb.append("pos =");
            sb.append(Arrays.toString((double[]) this.secondary));
            sb.append(" period=");
            sb.append(Arrays.toString((float[]) this.owner));
            return sb.toString();
        }
        if (kind != 6) {
            return super.toString();
        }
        return TextBuilders.appendAndClose(new StringBuilder("JsonReader(source='").append((Object) (String) this.input)
                .append("', currentPosition="), this.position, ')');
    }

    @Override
    public boolean addObject(final Object o, final UpdatePolicy updatePolicy, final Map map) {
        RealmModelObject realmModelObject = (RealmModelObject) o;
        Objects.requireNonNull(updatePolicy);
        Objects.requireNonNull(map);
        // The arena holds the native value built for the insert until the call returns.
        final NativeValueScope arena = new NativeValueScope(14);
        final DelegatingHandler handler = (DelegatingHandler) this.owner;
        final RealmClassInfo klass = (RealmClassInfo) this.secondary;
        ObjectReference io_realm_kotlin_objectReference = null;
        if (realmModelObject != null) {
            final ObjectReference realmObjectReference = ((ManagedObject) realmModelObject).getIo_realm_kotlin_objectReference();
            if (realmObjectReference != null) {
                // A managed object must belong to this set's realm. An outdated one is refused
                // with an exception and not inserted.
                if (!Equality.areEqual(realmObjectReference.realm, klass)) {
                    throw new IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.");
                }
            }
            else {
                // An object with no realm reference is first copied into the realm using the given
                // update policy and cache map, and the managed copy is what gets inserted.
                realmModelObject = RealmObjectCopier.copyOrUpdate(handler, klass.getSchema(), realmModelObject, updatePolicy, map);
            }
        }
        else {
            realmModelObject = null;
        }
        if (realmModelObject != null) {
            io_realm_kotlin_objectReference = ((ManagedObject) realmModelObject).getIo_realm_kotlin_objectReference();
        }
        Objects.requireNonNull(io_realm_kotlin_objectReference);
        final realm_value_t value = arena.toValue(io_realm_kotlin_objectReference);
        final LongPointerWrapper longPointerWrapper = (LongPointerWrapper) this.auxiliary;
        final long[] array = new long[1];
        final boolean[] array2 = new boolean[1];
        long pointer = longPointerWrapper.getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        realmcJNI.realm_set_insert(pointer, value.a, value, array, array2);
        // The returned value is the flag the native insert writes into array2.
        final boolean b = array2[0];
        arena.close();
        return b;
    }

    @Override
    public Object find(final Object o) {
        // Encodes the key with auxiliary's converter, looks it up in the dictionary in input, and
        // decodes the value the lookup writes into a2 with secondary's converter.
        final NativeValueScope arena = new NativeValueScope(14);
        final BijectiveConverter keyConverter = (BijectiveConverter) this.auxiliary;
        final realm_value_t a = keyConverter.toRealmValue(arena, keyConverter.transform(o));
        final LongPointerWrapper longPointerWrapper = (LongPointerWrapper) this.input;
        final boolean[] array = new boolean[1];
        final realm_value_t a2 = new realm_value_t();
        long pointer = longPointerWrapper.getPtr$cinterop_release();
        int loadState = NativeLibrary.loadState;
        realmcJNI.realm_dictionary_find(pointer, a.a, a, a2.a, a2, array);
        final BijectiveConverter valueConverter = (BijectiveConverter) this.secondary;
        final Object restore = valueConverter.restore(valueConverter.fromRealmValue(a2));
        arena.close();
        return restore;
    }

    public String readEscapedString() {
        final StringBuilder sb = (StringBuilder) this.auxiliary;
        final String s = (String) this.input;
        // Consumes the opening quote; position then points at the string's first character.
        expectChar('"');
        final int position = this.position;
        final int indexOfChar = StringSplitter.indexOfChar(s, '"', position, 4);
        // With no closing quote, the rest is read only to build the error message, which quotes
        // the character at the new cursor or says EOF.
        if (indexOfChar == -1) {
            this.readString();
            final int position3 = this.position;
            fail$default(this, TripleConcat.concat("Expected quotation mark '\"', but had '",
                    position3 != s.length() && position3 >= 0 ? String.valueOf(s.charAt(position3)) : "EOF", "' instead"),
                    position3, null, 4);
            throw null;
        }
        // Fast path: with no backslash before the closing quote, the text between the quotes is
        // returned as a substring.
        for (int i = position; i < indexOfChar; i++) {
            if (s.charAt(i) == '\\') {
                // Slow path: plain runs from segmentStart are copied into the builder and each
                // escape is decoded in its place, until an unescaped quote ends the loop. Example:
                // a\nb becomes 'a', a newline and 'b'.
                int segmentStart = this.position;
                char current = s.charAt(i);
                boolean usedBuffer = false;
                for (; current != '"'; current = s.charAt(i)) {
                    if (current == '\\') {
                        sb.append(s, segmentStart, i);
                        i++;
                        final int escapeIndex = checkIndex(i);
                        if (escapeIndex == -1) {
                            fail$default(this, "Expected escape sequence to continue, got EOF", 0, null, 6);
                            throw null;
                        }
                        int next = escapeIndex + 1;
                        final char escaped = s.charAt(escapeIndex);
                        if (escaped == 'u') {
                            next = readUnicodeEscape(s, next);
                        } else {
                            char replacement;
                            // Escape letters below 'u' are looked up in EscapeTable.ESCAPES, where
                            // 0 marks an invalid escape; 'u' goes to readUnicodeEscape and
                            // anything above 'u' is invalid.
                            if (escaped < 'u') {
                                replacement = EscapeTable.ESCAPES[escaped];
                            } else {
                                replacement = '\0';
                            }
                            if (replacement == '\0') {
                                fail$default(this, "Invalid escaped char '" + escaped + "'", 0, null, 6);
                                throw null;
                            }
                            sb.append(replacement);
                        }
                        // The next plain run starts right after the escape; an escape that ends
                        // the input fails as unexpected EOF.
                        segmentStart = checkIndex(next);
                        if (segmentStart == -1) {
                            fail$default(this, "Unexpected EOF", segmentStart, null, 4);
                            throw null;
                        }
                    } else {
                        i++;
                        if (i < s.length()) {
                            continue;
                        }
                        sb.append(s, segmentStart, i);
                        segmentStart = checkIndex(i);
                        if (segmentStart == -1) {
                            fail$default(this, "Unexpected EOF", segmentStart, null, 4);
                            throw null;
                        }
                    }
                    i = segmentStart;
                    usedBuffer = true;
                }
                String result;
                if (!usedBuffer) {
                    result = s.subSequence(segmentStart, i).toString();
                } else {
                    sb.append(s, segmentStart, i);
                    result = sb.toString();
                    sb.setLength(0);
                }
                // Position moves past the closing quote, which is also where the fast path leaves
                // it.
                this.position = i + 1;
                return result;
            }
        }
        this.position = indexOfChar + 1;
        return s.substring(position, indexOfChar);
    }

}
