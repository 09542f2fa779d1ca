package unnamed;

import java.text.CharacterIterator;

/**
 * Iterates over text indices 0 up to endIndex, exclusive. endIndex is not checked against
 * text.length().
 */
public final class CharSequenceIterator implements CharacterIterator {

    public final CharSequence text;

    public final int endIndex;

    public int position;

    /**
     * Constructor
     *
     * @param text     subject text
     * @param endIndex index of end position
     */
    public CharSequenceIterator(CharSequence text, int endIndex) {
        this.text = text;
        this.endIndex = endIndex;
        this.position = 0;
    }

    /**
     * Create a clone of this iterator
     *
     * @return clone of this iterator
     * @see Object#clone()
     */
    @Override
    public Object clone() {
        try {
            // This is a field copy: the clone shares the same text but moves its own position.
            return super.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new InternalError(); // won't happen
        }
    }

    /**
     * Get character at current position. If the position is endIndex, return DONE
     *
     * @return current character in text
     * @see java.text.CharacterIterator#current()
     */
    @Override
    public char current() {
        // A position equal to endIndex means past the end, so DONE is returned instead of reading
        // the text.
        if (position == endIndex) {
            return DONE;
        } else {
            return text.charAt(position);
        }
    }

    /**
     * Set current position to start position, and get the character at the position.
     *
     * @return character at start position
     * @see java.text.CharacterIterator#first()
     */
    @Override
    public char first() {
        position = 0;
        return current();
    }

    /**
     * Get begin index.
     *
     * @return start index
     * @see CharacterIterator#getBeginIndex()
     */
    @Override
    public int getBeginIndex() {
        return 0;
    }

    /**
     * Get end index
     *
     * @return end index
     * @see java.text.CharacterIterator#getEndIndex()
     */
    @Override
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Get current position.
     *
     * @return position
     * @see java.text.CharacterIterator#getIndex()
     */
    @Override
    public int getIndex() {
        return position;
    }

    /**
     * Set position to the last character position and get current character.
     *
     * @return last character
     * @see java.text.CharacterIterator#last()
     */
    @Override
    public char last() {
        // For an empty range, the position is left at endIndex and DONE is returned.
        if (endIndex == 0) {
            position = endIndex;
            return DONE;
        } else {
            position = endIndex - 1;
            return text.charAt(position);
        }
    }

    /**
     * Increase position and get current characters.
     *
     * @return current character
     * @see java.text.CharacterIterator#next()
     */
    @Override
    public char next() {
        position += 1;
        // Clamps to endIndex, so repeated calls keep returning DONE without moving further.
        if (position >= endIndex) {
            position = endIndex;
            return DONE;
        } else {
            return text.charAt(position);
        }
    }

    /**
     * Decrease position and get current characters.
     *
     * @return current character
     * @see java.text.CharacterIterator#previous()
     */
    @Override
    public char previous() {
        // At the start, DONE is returned and the position stays at 0.
        if (position <= 0) {
            return DONE;
        } else {
            position -= 1;
            return text.charAt(position);
        }
    }

    /**
     * Set position to given position and get current character.
     *
     * @param position position to start get next character
     * @return character at given position
     * @see java.text.CharacterIterator#setIndex(int)
     */
    @Override
    public char setIndex(int position) {
        if (position > endIndex || position < 0) {
            ErrorLogger.reportError("invalid position");
            return 0;
        } else {
            // endIndex itself is accepted here, and current() then returns DONE.
            this.position = position;
        }
        return current();
    }
}
