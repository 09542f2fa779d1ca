/*
 * Static string helpers that split the input into lines, change each line, and join them again
 * with "\n". trimIndent and trimMargin both drop the first and last line when they are blank and
 * keep blank lines in between.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringIndentUtils extends ListBuilders
{
    /**
     * Prefixes every line of the string with four spaces.
     */
    public static String prependIndent(String receiver) {
        SequenceSource lineSource = new SequenceSource(4, receiver);
        IndentMapper indentMapper = new IndentMapper("    ", 26);
        // Every line, blank ones included, gets the four-space indent before the join.
        return SequenceFunctions.joinToString(new MappedSequence(lineSource, indentMapper), "\n");
    }

    /**
     * Removes the smallest common indent from all lines and drops a blank first and last line.
     * Blank lines do not count toward the common indent.
     */
    public static String trimIndent(String receiver) {
        List left = StringSplitter.lines(receiver);
        ArrayList nonBlankLines = new ArrayList<>();
        Iterator iterator = left.iterator();
        while (iterator.hasNext()) {
            Object line = iterator.next();
            // Blank lines are left out, so they cannot pull the common indent down to 0.
            if (!StringSplitter.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }

        ArrayList indents = new ArrayList<>(CollectionUtils.sizeOrDefault(nonBlankLines, 10));
        Iterator lineIterator = nonBlankLines.iterator();
        while (lineIterator.hasNext()) {
            String element = (String) lineIterator.next();
            int length = element.length();
            int index = 0;
            while (true) {
                // When no non-whitespace character is found the loop gives -1, and the full length
                // is used instead.
                if (index >= length) {
                    index = -1;
                    break;
                }
                if (!ColorMath.isWhitespace(element.charAt(index))) {
                    break;
                }
                index++;
            }
            if (index == -1) {
                index = element.length();
            }
            indents.add(Integer.valueOf(index));
        }

        Iterator indentIterator = indents.iterator();
        Comparable min;
        // With no non-blank lines the minimum is null, so the indent to remove is 0.
        if (!indentIterator.hasNext()) {
            min = null;
        } else {
            min = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable candidate = (Comparable) indentIterator.next();
                if (min.compareTo(candidate) > 0) {
                    min = candidate;
                }
            }
        }
        Integer minIndent = (Integer) min;
        int indentSize = minIndent != null ? minIndent.intValue() : 0;
        int length = receiver.length();
        // Example: lines "", "    a", "      b", "  " give indents 4 and 6, so 4 is removed. The
        // first and last blank lines are dropped, and the result is "a\n  b".
        int lastLineIndex = left.size() - 1;
        ArrayList result = new ArrayList<>();

        int index = 0;
        for (Object element : left) {
            int nextIndex = index + 1;
            // The index can only go negative after an int overflow, which is reported as an index
            // overflow.
            if (index < 0) {
                ListBuilders.throwIndexOverflow();
                throw null;
            }

            String line = (String) element;
            String trimmedLine;
            // A line is dropped only when it is blank and is the first or last line; every other
            // line loses its first indentSize characters.
            if (index != 0 && index != lastLineIndex || !StringSplitter.isBlank(line)) {
                trimmedLine = StringSplitter.drop(indentSize, line);
            } else {
                trimmedLine = null;
            }

            if (trimmedLine != null) {
                result.add(trimmedLine);
            }
            index = nextIndex;
        }

        // The output is never longer than the input, so the input length is used as the capacity.
        StringBuilder builder = new StringBuilder(length);
        ByteCollectionsKt.joinTo(result, builder, "\n", null, null, null, 124);
        return builder.toString();
    }

    /**
     * Removes leading whitespace followed by "|" from every line and drops a blank first and last line.
     * Lines without the prefix are kept as they are.
     */
    public static String trimMargin(String receiver) {
        // The prefix "|" is fixed and not blank, so this branch always runs.
        if (!StringSplitter.isBlank("|")) {
            List left = StringSplitter.lines(receiver);
            int length = receiver.length();
            int lastLineIndex = left.size() - 1;
            ArrayList destination = new ArrayList<>();

            Iterator iterator = left.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    ListBuilders.throwIndexOverflow();
                    throw null;
                }

                String line = (String) item;
                // As in trimIndent, a blank first or last line is dropped and other lines are
                // examined.
                if (index != 0 && index != lastLineIndex || !StringSplitter.isBlank(line)) {
                    int lineLength = line.length();
                    int firstNonWhitespace = 0;
                    while (true) {
                        if (firstNonWhitespace >= lineLength) {
                            firstNonWhitespace = -1;
                            break;
                        }
                        if (!ColorMath.isWhitespace(line.charAt(firstNonWhitespace))) {
                            break;
                        }
                        firstNonWhitespace++;
                    }

                    String stripped;
                    // If a line is all whitespace, or its first non-whitespace character is not
                    // "|", the line is kept unchanged. For example, "  x|y" stays as it is.
                    if (firstNonWhitespace == -1 || !IntParser.startsWith(firstNonWhitespace, line, "|", false)) {
                        stripped = null;
                    } else {
                        // Example: "   |abc" has its first non-whitespace at 3, so substring(4)
                        // gives "abc". Spaces after the bar are kept.
                        stripped = line.substring("|".length() + firstNonWhitespace);
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                } else {
                    line = null;
                }

                if (line != null) {
                    destination.add(line);
                }
                index = nextIndex;
            }

            StringBuilder builder = new StringBuilder(length);
            ByteCollectionsKt.joinTo(destination, builder, "\n", null, null, null, 124);
            return builder.toString();
        }
        ErrorLogger.reportIllegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}
