/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor stores up
 * to three captured values and a kind number. invoke picks its branch by kind, casts the captured
 * values and the argument to that branch's types, and returns the branch's result. Some branches
 * only forward to screen-level functions. The others do their work inline: saved-state
 * registration, selection updates on a pointer event, span-style merging across a mapped list,
 * applying text edits, hardware-key editing commands with undo and redo, building a text context
 * menu, and swapping layout references. All fields are final, so an instance runs the same branch
 * with the same captured inputs on every call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.daltanor.audio.ui.components.ChipItem;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.components.list.VListKt;
import com.daltanor.audio.ui.product.edit.RenameDeviceScreenKt;
import com.daltanor.audio.ui.product.edit.RenameDeviceViewModel;
import com.daltanor.audio.ui.product.setting.SettingKt;
import com.daltanor.audio.ui.product.setting.SettingViewModel;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialScreenKt;
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Callers must pass the captured values in the order and types that the chosen kind expects,
 * because each branch casts them without checking. A mismatch with a non-null value shows up as a
 * ClassCastException when invoke runs, not when the object is built.
 */
public final class CompositeCallback implements Function1 {
    /**
     * Selects the branch of invoke. Kinds 0 to 10 have their own cases; any other value falls to
     * the default branch, which builds list items.
     */
    public final int kind;
    /**
     * The meaning of the three captured values depends on kind. For example, kinds 0 and 3 take a
     * lifecycle owner, a view model and a string; kind 4 takes a flag, a target range and a style.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last in the argument list even though it is the first field, so call sites read
     * first, second, third, then kind.
     */
    public CompositeCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        // Set only by kind 2, and only when the selection was actually updated; it decides whether
        // the event is consumed and the captured flag raised.
        boolean handled = false;
        switch (this.kind) {
            case 0:
                // Delegates to the rename screen's lifecycle observer with the captured owner,
                // view model and string; the invoke argument is the effect scope.
                result = RenameDeviceScreenKt.observeLifecycle((LifecycleOwner) this.first, (RenameDeviceViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
                break;
            case 1:
                // Registers a saved-state holder under a key. If the key is already in the
                // registry, it is reported through SelectionAdjustment.fail, and the branch yields
                // null if that call returns.
                SavedStateStore savedStateStore = (SavedStateStore) this.first;
                Object key = this.second;
                SavedStateHolder2 savedStateHolder2 = (SavedStateHolder2) this.third;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                RegistryMap registry = savedStateStore.registry;
                if (registry.contains(key)) {
                    SelectionAdjustment.fail("Key ", key, " was used multiple times ");
                    result = null;
                } else {
                    // Drops any stored value for the key before registering the holder, so after
                    // this branch the key sits in the registry and not in the values map.
                    savedStateStore.values.remove(key);
                    registry.set(key, savedStateHolder2);
                    // Returns early with a disposer that captures the same store, key and holder,
                    // so the break below is reached only on the duplicate-key path.
                    return new CompositeDisposer(savedStateStore, key, savedStateHolder2, 4);
                }
                break;
            case 2:
                // Updates the selection at the event position only when a selection is active over
                // non-empty text and the button state reports a current value. Only then is the
                // event consumed and the captured flag set to true; otherwise both are left
                // exactly as they were.
                TextFieldState textFieldState = (TextFieldState) this.first;
                SelectionAdjustment selectionAdjustment = (SelectionAdjustment) this.second;
                BooleanRef booleanRef = (BooleanRef) this.third;
                SemanticsKey semanticsKey = (SemanticsKey) obj;
                long position = semanticsKey.position;
                SelectionState selectionState = (SelectionState) textFieldState.selectionState;
                // Because of the length check, an active selection over empty text never triggers
                // an update here.
                if (selectionState.isActive() && selectionState.value().annotated.value.length() != 0) {
                    ButtonState buttonState = selectionState.buttonState;
                    if (buttonState != null && buttonState.current() != null) {
                        textFieldState.updateSelection(selectionState.value(), position, false, selectionAdjustment);
                        handled = true;
                    }
                }
                if (handled) {
                    semanticsKey.consume();
                    booleanRef.element = true;
                }
                result = Unit.INSTANCE;
                break;
            case 3:
                // Same shape as kind 0, but forwards to the settings screen's lifecycle observer.
                result = SettingKt.observeLifecycle((LifecycleOwner) this.first, (SettingViewModel) this.second, (String) this.third, (DisposableEffectScope) obj);
                break;
            case 4:
                // Runs once per range while a sequence of ranges is mapped, and the captured flag
                // carries state from one call to the next. The flag records whether the previous
                // range equalled the target range. When it does, a following SpanStyle range with
                // exactly the target's bounds gets its style replaced.
                BooleanRef booleanRef2 = (BooleanRef) this.first;
                StyledRange styledRange = (StyledRange) this.second;
                SpanStyle spanStyle = (SpanStyle) this.third;
                StyledRange styledRange2 = (StyledRange) obj;
                StyledRange mergedRange = styledRange2;
                if (booleanRef2.element) {
                    Object rangeStyle = styledRange2.style;
                    int rangeEnd = styledRange2.end;
                    int rangeStart = styledRange2.start;
                    // Example: target A spans 0..5, and the ranges are A then B, a SpanStyle also
                    // spanning 0..5. On the call for A the flag is false, so A comes back
                    // unchanged and the flag becomes true. On the call for B the flag is true and
                    // the bounds match, so B becomes a new range with the captured style over
                    // 0..5, and the flag turns false because B does not equal A.
                    if ((rangeStyle instanceof SpanStyle) && rangeStart == styledRange.start && rangeEnd == styledRange.end) {
                        if (spanStyle == null) {
                            // A null captured style is replaced with a default SpanStyle. The
                            // replacement lives only in the local variable, so each such call
                            // builds a fresh one and the field stays null.
                            spanStyle = new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        mergedRange = new StyledRange(spanStyle, rangeStart, rangeEnd);
                    }
                }
                // Updated after the check, so it describes the current range for the next call
                // rather than affecting this one.
                booleanRef2.element = styledRange.equals(styledRange2);
                result = mergedRange;
                break;
            case 5:
                // Applies the list of edits to the holder and pushes the resulting snapshot to the
                // current session, if there is one. It then hands the same snapshot to the
                // captured callback, so the session always sees the update before the callback
                // does.
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.first;
                Function1 function1 = (Function1) this.second;
                FlowScope flowScope = (FlowScope) this.third;
                List list = (List) obj;
                TextSession textSession = (TextSession) flowScope.current;
                SelectionSnapshot snapshot = multiTypeHolder.applyEdits(list);
                if (textSession != null) {
                    textSession.update(null, snapshot);
                }
                function1.invoke(snapshot);
                result = Unit.INSTANCE;
                break;
            case 6:
                // Runs one editing command against the selection builder passed in. The captured
                // handler supplies clipboard, edit sending, single-line mode and history. The
                // captured flag is written only by NEW_LINE and TAB, in single-line mode.
                EditorCommand editorCommand = (EditorCommand) this.first;
                KeyInputHandler keyInputHandler = (KeyInputHandler) this.second;
                BooleanRef booleanRef3 = (BooleanRef) this.third;
                SelectionBuilder selectionBuilder = (SelectionBuilder) obj;
                // Every listed command falls through to return Unit. Only a constant that is not
                // listed reaches the default branch, which calls Checks.unreachable.
                switch (editorCommand) {
                    case COPY:
                        keyInputHandler.clipboard.copy(false);
                        break;
                    case PASTE:
                        keyInputHandler.clipboard.paste();
                        break;
                    case CUT:
                        keyInputHandler.clipboard.cut();
                        break;
                    case LEFT_CHAR: {
                        // Resets cachedX before a horizontal move. The vertical and page moves are
                        // the cases that leave cachedX in place.
                        selectionBuilder.state.cachedX = null;
                        int length = selectionBuilder.text.value.length();
                        long selection = selectionBuilder.selection;
                        // With empty text, neither the caret nor the selection changes.
                        if (length > 0) {
                            // A collapsed caret moves one character left. A selection instead
                            // collapses to its max end when reversed and to its min end otherwise;
                            // for example, a forward selection spanning 2..6 becomes a caret at 2.
                            if (TextRange.isCollapsed(selection)) {
                                selectionBuilder.moveLeft();
                            } else if (selectionBuilder.isReversed()) {
                                int offset = TextRange.getMax(selection);
                                selectionBuilder.setSelection(offset, offset);
                            } else {
                                int offset = TextRange.getMin(selection);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        break;
                    }
                    case RIGHT_CHAR: {
                        selectionBuilder.state.cachedX = null;
                        int length = selectionBuilder.text.value.length();
                        long selection = selectionBuilder.selection;
                        if (length > 0) {
                            // Mirrors LEFT_CHAR: a caret moves one character right, and a
                            // selection collapses to its min end when reversed and its max end
                            // otherwise, so a forward 2..6 becomes a caret at 6.
                            if (TextRange.isCollapsed(selection)) {
                                selectionBuilder.moveRight();
                            } else if (selectionBuilder.isReversed()) {
                                int offset = TextRange.getMin(selection);
                                selectionBuilder.setSelection(offset, offset);
                            } else {
                                int offset = TextRange.getMax(selection);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        break;
                    }
                    case LEFT_WORD: {
                        selectionBuilder.state.cachedX = null;
                        String text = selectionBuilder.text.value;
                        if (selectionBuilder.text.value.length() > 0) {
                            // A reversed selection collapses to the next word end, and any other
                            // selection to the previous word end. If the lookup returns null, the
                            // selection is left unchanged.
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.nextWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            } else {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.previousWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case RIGHT_WORD: {
                        selectionBuilder.state.cachedX = null;
                        String text = selectionBuilder.text.value;
                        if (selectionBuilder.text.value.length() > 0) {
                            // The pairing here is the opposite of LEFT_WORD: a reversed selection
                            // takes the previous word end, otherwise the next word end. Both
                            // results collapse to a caret.
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.previousWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            } else {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.nextWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case PREV_PARAGRAPH:
                        selectionBuilder.moveToPrevParagraph();
                        break;
                    case NEXT_PARAGRAPH:
                        selectionBuilder.moveToNextParagraph();
                        break;
                    case UP:
                        // Vertical moves need a layout, and with no layout or with empty text the
                        // caret stays put. verticalOffset receives -1 for up and 1 for down, and
                        // its result becomes a collapsed caret.
                        if (selectionBuilder.text.value.length() > 0) {
                            TextLayoutResult textLayoutResult = selectionBuilder.layout;
                            if (textLayoutResult != null) {
                                int offset = selectionBuilder.verticalOffset(textLayoutResult, -1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        break;
                    case DOWN:
                        if (selectionBuilder.text.value.length() > 0) {
                            TextLayoutResult textLayoutResult2 = selectionBuilder.layout;
                            if (textLayoutResult2 != null) {
                                int offset = selectionBuilder.verticalOffset(textLayoutResult2, 1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        break;
                    case PAGE_UP:
                        // Page moves follow the same pattern, using the page layout and pageOffset
                        // with -1 for up and 1 for down; a null page layout leaves the caret
                        // alone.
                        if (selectionBuilder.text.value.length() > 0) {
                            PageLayout pageLayout = selectionBuilder.pageLayout;
                            if (pageLayout != null) {
                                int offset = selectionBuilder.pageOffset(pageLayout, -1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        break;
                    case PAGE_DOWN:
                        if (selectionBuilder.text.value.length() > 0) {
                            PageLayout pageLayout2 = selectionBuilder.pageLayout;
                            if (pageLayout2 != null) {
                                int offset = selectionBuilder.pageOffset(pageLayout2, 1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        break;
                    case LINE_START:
                        selectionBuilder.moveToLineStart();
                        break;
                    case LINE_END:
                        selectionBuilder.moveToLineEnd();
                        break;
                    case LINE_LEFT:
                        // Picks the line boundary by direction: a reversed selection goes to the
                        // line start, otherwise to the line end. LINE_RIGHT below swaps the two.
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.moveToLineStart();
                            } else {
                                selectionBuilder.moveToLineEnd();
                            }
                        }
                        break;
                    case LINE_RIGHT:
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.moveToLineEnd();
                            } else {
                                selectionBuilder.moveToLineStart();
                            }
                        }
                        break;
                    case HOME:
                        // HOME collapses to offset 0 and END collapses to the text length, for
                        // example 11 for "hello world". Both do nothing on empty text.
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            selectionBuilder.setSelection(0, 0);
                        }
                        break;
                    case END:
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            int textLength = selectionBuilder.text.value.length();
                            selectionBuilder.setSelection(textLength, textLength);
                        }
                        break;
                    case DELETE_PREV_CHAR: {
                        // Each delete command builds a KeyCommand with its own code and lets the
                        // builder turn it into edits. A null list sends nothing to the handler.
                        List edits = selectionBuilder.applyCommand(new KeyCommand(13));
                        if (edits != null) {
                            keyInputHandler.sendEdits(edits);
                        }
                        break;
                    }
                    case DELETE_NEXT_CHAR: {
                        List edits = selectionBuilder.applyCommand(new KeyCommand(14));
                        if (edits != null) {
                            keyInputHandler.sendEdits(edits);
                        }
                        break;
                    }
                    case DELETE_PREV_WORD: {
                        List edits = selectionBuilder.applyCommand(new KeyCommand(15));
                        if (edits != null) {
                            keyInputHandler.sendEdits(edits);
                        }
                        break;
                    }
                    case DELETE_NEXT_WORD: {
                        List edits = selectionBuilder.applyCommand(new KeyCommand(16));
                        if (edits != null) {
                            keyInputHandler.sendEdits(edits);
                        }
                        break;
                    }
                    case DELETE_FROM_LINE_START: {
                        List edits = selectionBuilder.applyCommand(new KeyCommand(17));
                        if (edits != null) {
                            keyInputHandler.sendEdits(edits);
                        }
                        break;
                    }
                    case DELETE_TO_LINE_END: {
                        List edits = selectionBuilder.applyCommand(new KeyCommand(18));
                        if (edits != null) {
                            keyInputHandler.sendEdits(edits);
                        }
                        break;
                    }
                    case NEW_LINE:
                        // In single-line mode, this runs the field's action for lastIndex and
                        // stores the action's result in the captured flag. Otherwise a newline is
                        // sent as a single edit.
                        if (keyInputHandler.singleLine) {
                            booleanRef3.element = keyInputHandler.session.callback.actions.runner.perform(keyInputHandler.lastIndex);
                        } else {
                            keyInputHandler.sendEdits(ListBuilders.listOf(new KeyInputResult("\n", 1)));
                        }
                        break;
                    case TAB:
                        if (keyInputHandler.singleLine) {
                            // In single-line mode, Tab is reported as unhandled through the flag
                            // instead of inserting a tab character.
                            booleanRef3.element = false;
                        } else {
                            keyInputHandler.sendEdits(ListBuilders.listOf(new KeyInputResult("\t", 1)));
                        }
                        break;
                    case SELECT_ALL:
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            // Selects from 0 to the text length, for example 0..5 for "hello".
                            selectionBuilder.setSelection(0, selectionBuilder.text.value.length());
                        }
                        break;
                    case SELECT_LEFT_CHAR:
                        // Each SELECT variant performs the same move as its plain counterpart and
                        // then calls commitSelection; the plain variants never call it.
                        selectionBuilder.moveLeft();
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_RIGHT_CHAR:
                        selectionBuilder.moveRight();
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_LEFT_WORD: {
                        selectionBuilder.state.cachedX = null;
                        String text = selectionBuilder.text.value;
                        if (selectionBuilder.text.value.length() > 0) {
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.nextWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            } else {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.previousWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    }
                    case SELECT_RIGHT_WORD: {
                        selectionBuilder.state.cachedX = null;
                        String text = selectionBuilder.text.value;
                        if (selectionBuilder.text.value.length() > 0) {
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.previousWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            } else {
                                selectionBuilder.state.cachedX = null;
                                if (text.length() > 0) {
                                    Number wordEnd = selectionBuilder.nextWordEnd();
                                    if (wordEnd != null) {
                                        int offset = wordEnd.intValue();
                                        selectionBuilder.setSelection(offset, offset);
                                    }
                                }
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    }
                    case SELECT_PREV_PARAGRAPH:
                        selectionBuilder.moveToPrevParagraph();
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_NEXT_PARAGRAPH:
                        selectionBuilder.moveToNextParagraph();
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_LINE_START:
                        selectionBuilder.moveToLineStart();
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_LINE_END:
                        selectionBuilder.moveToLineEnd();
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_LINE_LEFT:
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.moveToLineStart();
                            } else {
                                selectionBuilder.moveToLineEnd();
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_LINE_RIGHT:
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            if (selectionBuilder.isReversed()) {
                                selectionBuilder.moveToLineEnd();
                            } else {
                                selectionBuilder.moveToLineStart();
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_UP:
                        if (selectionBuilder.text.value.length() > 0) {
                            TextLayoutResult textLayoutResult3 = selectionBuilder.layout;
                            if (textLayoutResult3 != null) {
                                int offset = selectionBuilder.verticalOffset(textLayoutResult3, -1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_DOWN:
                        if (selectionBuilder.text.value.length() > 0) {
                            TextLayoutResult textLayoutResult4 = selectionBuilder.layout;
                            if (textLayoutResult4 != null) {
                                int offset = selectionBuilder.verticalOffset(textLayoutResult4, 1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_PAGE_UP:
                        if (selectionBuilder.text.value.length() > 0) {
                            PageLayout pageLayout3 = selectionBuilder.pageLayout;
                            if (pageLayout3 != null) {
                                int offset = selectionBuilder.pageOffset(pageLayout3, -1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_PAGE_DOWN:
                        if (selectionBuilder.text.value.length() > 0) {
                            PageLayout pageLayout4 = selectionBuilder.pageLayout;
                            if (pageLayout4 != null) {
                                int offset = selectionBuilder.pageOffset(pageLayout4, 1);
                                selectionBuilder.setSelection(offset, offset);
                            }
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_HOME:
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            selectionBuilder.setSelection(0, 0);
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case SELECT_END:
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            int textLength = selectionBuilder.text.value.length();
                            selectionBuilder.setSelection(textLength, textLength);
                        }
                        selectionBuilder.commitSelection();
                        break;
                    case DESELECT:
                        // Collapses the selection to a caret at one of its ends; empty text is
                        // left alone.
                        selectionBuilder.state.cachedX = null;
                        if (selectionBuilder.text.value.length() > 0) {
                            long selection = selectionBuilder.selection;
                            int unused = TextRange.DEFAULT;
                            // The collapse point is taken from the low 32 bits of the packed range.
                            int offset = (int) (selection & 4294967295L);
                            selectionBuilder.setSelection(offset, offset);
                        }
                        break;
                    case UNDO: {
                        // A snapshot of the current source, text and selection goes to the history
                        // first, so the state being left is recorded before the stacks change.
                        SelectionObserver selectionObserver = keyInputHandler.history;
                        if (selectionObserver != null) {
                            selectionObserver.record(SelectionSnapshot.copyOf(selectionBuilder.source, selectionBuilder.text, selectionBuilder.selection, 4));
                        }
                        SelectionObserver selectionObserver2 = keyInputHandler.history;
                        if (selectionObserver2 != null) {
                            SelectionSnapshot restored = null;
                            StackNode undoTop = selectionObserver2.undoStack;
                            // Undo needs at least two entries: the top moves to the redo stack and
                            // the entry beneath it becomes the restored state. With one entry or
                            // none, nothing is restored and onChange is not called.
                            if (undoTop != null) {
                                StackNode previous = (StackNode) undoTop.next;
                                if (previous != null) {
                                    selectionObserver2.undoStack = previous;
                                    // totalLength is kept in step with the undo stack, so a pop
                                    // subtracts the popped text's length. For example, popping a
                                    // top snapshot whose text is "hello" lowers totalLength by 5.
                                    selectionObserver2.totalLength -= ((SelectionSnapshot) undoTop.value).annotated.value.length();
                                    SelectionSnapshot undone = (SelectionSnapshot) undoTop.value;
                                    StackNode redoTop = selectionObserver2.redoStack;
                                    // The undone snapshot is pushed onto the redo stack, where
                                    // REDO can bring it back.
                                    selectionObserver2.redoStack = new StackNode(redoTop, undone);
                                    restored = (SelectionSnapshot) previous.value;
                                }
                            }
                            if (restored != null) {
                                keyInputHandler.onChange.invoke(restored);
                            }
                        }
                        break;
                    }
                    case REDO: {
                        SelectionObserver selectionObserver3 = keyInputHandler.history;
                        if (selectionObserver3 != null) {
                            SelectionSnapshot restored = null;
                            StackNode redoTop = selectionObserver3.redoStack;
                            // Moves the top redo snapshot back onto the undo stack, adds its text
                            // length to totalLength and restores it. Unlike UNDO, nothing is
                            // recorded first, and an empty redo stack leaves everything unchanged.
                            if (redoTop != null) {
                                selectionObserver3.redoStack = (StackNode) redoTop.next;
                                SelectionSnapshot redone = (SelectionSnapshot) redoTop.value;
                                StackNode undoTop = selectionObserver3.undoStack;
                                selectionObserver3.undoStack = new StackNode(undoTop, redone);
                                int totalLength = selectionObserver3.totalLength;
                                selectionObserver3.totalLength = redone.annotated.value.length() + totalLength;
                                restored = (SelectionSnapshot) redoTop.value;
                            }
                            if (restored != null) {
                                keyInputHandler.onChange.invoke(restored);
                            }
                        }
                        break;
                    }
                    case CHARACTER_PALETTE:
                    // These commands are accepted and ignored, and still return Unit.
                    case CENTER:
                        break;
                    default:
                        // Reached only for a constant that is not listed above; null is returned
                        // if unreachable itself returns.
                        Checks.unreachable();
                        return null;
                }
                result = Unit.INSTANCE;
                break;
            case 7: {
                // Fills the context menu's entry list: a divider, then Cut, Copy, Paste, Select
                // all and Autofill, each only when its condition holds, then another divider. Each
                // entry takes its label from the context's resources and its key and icon from the
                // action.
                SelectionState menuSelection = (SelectionState) this.first;
                CoroutineScope scope = (CoroutineScope) this.second;
                Context context = (Context) this.third;
                CallbackRegistryOwner callbackRegistryOwner = (CallbackRegistryOwner) obj;
                EntryList entries = callbackRegistryOwner.items;
                MenuDivider divider = MenuDivider.DIVIDER;
                entries.add(divider);

                ContextMenuAction cutAction = ContextMenuAction.Cut;
                // Cut needs a non-collapsed selection, an editable field and a clipboard; Copy
                // below drops only the editable requirement.
                boolean cutEnabled = !TextRange.isCollapsed(menuSelection.value().selection) && menuSelection.isEditable() && menuSelection.clipboard != null;
                SelectionTask cutTask = new SelectionTask(menuSelection, null, 1);
                // Cut, copy and paste run their task through the captured coroutine scope. Their
                // actions are built whether or not the entry is added.
                ScopedLauncher cutLauncher = new ScopedLauncher(15, scope, cutTask);
                Resources cutResources = context.getResources();
                EntryAction cutEntryAction = new EntryAction(20, cutLauncher, null);
                if (cutEnabled) {
                    Object cutKey = cutAction.getKey();
                    String cutLabel = cutResources.getString(cutAction.getStringId_9Hzcbyc());
                    int cutDrawableId = cutAction.getDrawableId_3I4p1mQ();
                    entries.add(new ContextMenuEntry(cutKey, cutLabel, cutDrawableId, cutEntryAction));
                }

                ContextMenuAction copyAction = ContextMenuAction.Copy;
                boolean copyEnabled = !TextRange.isCollapsed(menuSelection.value().selection) && menuSelection.clipboard != null;
                SelectionTask copyTask = new SelectionTask(menuSelection, null, 2);
                ScopedLauncher copyLauncher = new ScopedLauncher(15, scope, copyTask);
                Resources copyResources = context.getResources();
                EntryAction copyEntryAction = new EntryAction(20, copyLauncher, null);
                if (copyEnabled) {
                    Object copyKey = copyAction.getKey();
                    String copyLabel = copyResources.getString(copyAction.getStringId_9Hzcbyc());
                    int copyDrawableId = copyAction.getDrawableId_3I4p1mQ();
                    entries.add(new ContextMenuEntry(copyKey, copyLabel, copyDrawableId, copyEntryAction));
                }

                ContextMenuAction pasteAction = ContextMenuAction.Paste;
                // Paste needs an editable field, a true canPaste state and a clipboard; the
                // selection may be collapsed.
                boolean pasteEnabled = menuSelection.isEditable() && ((Boolean) menuSelection.canPaste.getValue()).booleanValue() && menuSelection.clipboard != null;
                SelectionTask pasteTask = new SelectionTask(menuSelection, null, 3);
                ScopedLauncher pasteLauncher = new ScopedLauncher(15, scope, pasteTask);
                Resources pasteResources = context.getResources();
                EntryAction pasteEntryAction = new EntryAction(20, pasteLauncher, null);
                if (pasteEnabled) {
                    Object pasteKey = pasteAction.getKey();
                    String pasteLabel = pasteResources.getString(pasteAction.getStringId_9Hzcbyc());
                    int pasteDrawableId = pasteAction.getDrawableId_3I4p1mQ();
                    entries.add(new ContextMenuEntry(pasteKey, pasteLabel, pasteDrawableId, pasteEntryAction));
                }

                ContextMenuAction selectAllAction = ContextMenuAction.SelectAll;
                // Select all appears only while the selection does not already cover the whole
                // text. With the text "hello", a 1..3 selection (length 2) shows it and a 0..5
                // selection (length 5) hides it. Empty text with a caret gives 0 against 0, so it
                // is hidden.
                boolean selectAllEnabled = TextRange.getLength(menuSelection.value().selection) != menuSelection.value().annotated.value.length();
                SelectionCommand selectAllFollowUp = new SelectionCommand(menuSelection, 0);
                SelectionCommand selectAllCommand = new SelectionCommand(menuSelection, 1);
                Resources selectAllResources = context.getResources();
                // Select all is the only entry whose action gets a second command instead of null.
                EntryAction selectAllEntryAction = new EntryAction(20, selectAllCommand, selectAllFollowUp);
                if (selectAllEnabled) {
                    Object selectAllKey = selectAllAction.getKey();
                    String selectAllLabel = selectAllResources.getString(selectAllAction.getStringId_9Hzcbyc());
                    int selectAllDrawableId = selectAllAction.getDrawableId_3I4p1mQ();
                    entries.add(new ContextMenuEntry(selectAllKey, selectAllLabel, selectAllDrawableId, selectAllEntryAction));
                }

                ContextMenuAction autofillAction = ContextMenuAction.Autofill;
                // Autofill is offered only for an editable field with a collapsed caret, which is
                // the opposite of what Cut and Copy require.
                boolean autofillEnabled = menuSelection.isEditable() && TextRange.isCollapsed(menuSelection.value().selection);
                SelectionCommand autofillCommand = new SelectionCommand(menuSelection, 2);
                Resources autofillResources = context.getResources();
                EntryAction autofillEntryAction = new EntryAction(20, autofillCommand, null);
                if (autofillEnabled) {
                    Object autofillKey = autofillAction.getKey();
                    String autofillLabel = autofillResources.getString(autofillAction.getStringId_9Hzcbyc());
                    int autofillDrawableId = autofillAction.getDrawableId_3I4p1mQ();
                    entries.add(new ContextMenuEntry(autofillKey, autofillLabel, autofillDrawableId, autofillEntryAction));
                }

                // The same divider instance closes the group.
                entries.add(divider);
                result = Unit.INSTANCE;
                break;
            }
            case 8:
                // Delegates to the theme dialog's option builder with the captured list, callback
                // and options, plus the composer argument.
                result = ThemeDialogKt.themeOptionItems((List) this.first, (Function1) this.second, (DialogOptions) this.third, (Composer) obj);
                break;
            case 9:
                LayoutRef layoutRef = (LayoutRef) this.first;
                LayoutRef layoutRef2 = (LayoutRef) this.second;
                LayoutRef layoutRef3 = (LayoutRef) this.third;
                // Swaps the reference inside a layout. A root layout takes the first captured
                // reference. A child layout whose spec marker is a LayoutMarker takes the second,
                // and any other child takes the third. A null replacement keeps the original
                // object, and other layout types pass through unchanged.
                Layout2 layout2 = (Layout2) obj;
                if (layout2 instanceof RootLayout) {
                    if (layoutRef != null) {
                        layout2 = new RootLayout(layoutRef);
                    }
                } else if (layout2 instanceof ChildLayout) {
                    ChildLayout childLayout = (ChildLayout) layout2;
                    if (childLayout.spec.marker instanceof LayoutMarker) {
                        if (layoutRef2 != null) {
                            // The child's spec is reused, so only the reference changes.
                            layout2 = new ChildLayout(layoutRef2, childLayout.spec);
                        }
                    } else if (layoutRef3 != null) {
                        layout2 = new ChildLayout(layoutRef3, childLayout.spec);
                    }
                }
                result = layout2;
                break;
            case 10:
                // Forwards the selected chip to the tutorial handler together with the captured
                // view model, scope and state holder.
                result = V2TutorialScreenKt.onChipSelected((V2TutorialViewModel) this.first, (CoroutineScope) this.second, (StateHolder) this.third, (ChipItem) obj);
                break;
            default:
                // Any kind below 0 or above 10 lands here and builds list items from the three
                // captured Function3 values.
                result = VListKt.emitVList2Items((Function3) this.first, (Function3) this.second, (Function3) this.third, (Composer) obj);
                break;
        }
        return result;
    }
}
