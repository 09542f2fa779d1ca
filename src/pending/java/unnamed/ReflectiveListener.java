/*
 * Implements one Function1 whose invoke runs a different handler chosen by dispatchId, against the
 * receiver kept by the base class. Ids 0 to 16 have their own cases, and any other value falls to
 * key-event handling. Each case casts the argument to the type it expects, so a mismatched id and
 * argument fail with ClassCastException. The handlers end a collection session by launching
 * coroutines for the stored entries, turn slider progress into a color, set a bottom sheet from an
 * inset size, broadcast table invalidations, compute an overscroll stretch, and turn key events
 * into text commits or editor commands.
 */
package unnamed;

import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.github.xilinjia.krdb.internal.interop.NativePointer;

import java.util.Collection;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReflectiveListener extends CallableReferenceBase implements Function1 {
    /**
     * Picks the case that invoke runs; it is fixed at construction and shared by every call on
     * this instance.
     */
    public final int dispatchId;

    /**
     * The base constructor takes its arguments in a different order from this one, with flags
     * placed before owner.
     */
    public ReflectiveListener(int arity, Object receiver, Class owner, String name, String signature, int flags, int dispatchId) {
        super(arity, flags, owner, receiver, name, signature);
        this.dispatchId = dispatchId;
    }

    @Override
    public final Object invoke(Object p) {
        int id = this.dispatchId;
        switch (id) {
            case 0: {
                // A true argument starts collecting. A false argument flushes the stored entries
                // through coroutines and then resets the state.
                boolean collecting = ((Boolean) p).booleanValue();
                FlowHolder owner = (FlowHolder) this.receiver;
                HashTableStorage snapshotState = owner.snapshotState;

                if (collecting) {
                    owner.startCollecting();
                } else {
                    // If no collector is set, nothing is launched, but the table, lastEntry and
                    // the finish call below still run.
                    if (owner.collector != null) {
                        // Scan the occupied slots of the table, eight control bytes per group
                        Object[] entries = snapshotState.vector;
                        long[] groups = snapshotState.groups;
                        // The loop runs only when the groups array holds at least two words, so a
                        // shorter array skips straight to lastEntry.
                        int lastGroup = groups.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = groups[group];
                                // A group whose masked test equals this constant is skipped as a
                                // whole, without looking at any of its eight slots.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // For every group before lastGroup the shifted sign bit is 0
                                    // and limit is 8. At group == lastGroup, ~0 is -1, so >>>31
                                    // gives 1 and limit is 7.
                                    int limit = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < limit; slot++) {
                                        // A slot counts as occupied when the high bit of its
                                        // control byte, the low byte of word, is clear.
                                        if ((0xFFL & word) < 128L) {
                                            // The slot index is group * 8 + slot, so group 2 and
                                            // slot 5 read entries[21].
                                            ChromaValue data = (ChromaValue) entries[(group << 3) + slot];
                                            CoroutineBuilders.launch(owner.getCoroutineScope(), null, null, new StringHelper_3CollectSuspendLambda(owner, data, null, 0), 3);
                                        }
                                        // The shift moves the next slot's control byte into the
                                        // low eight bits for the following test.
                                        word >>= 8;
                                    }
                                    // A limit other than 8 means the last group was just scanned,
                                    // so the loop ends here.
                                    if (limit != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }

                        // The separately held lastEntry is launched with mode 1, unlike the table
                        // entries, which use mode 0.
                        ChromaValue vector = owner.lastEntry;
                        if (vector != null) {
                            CoroutineBuilders.launch(owner.getCoroutineScope(), null, null, new StringHelper_3CollectSuspendLambda(owner, vector, null, 1), 3);
                        }
                    }

                    // Clearing comes after the launches, which have already been given their
                    // entries, and lastEntry is dropped so the next session starts empty.
                    snapshotState.clear();
                    owner.lastEntry = null;
                    owner.finishCollecting();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                // The getClass call throws NullPointerException when the receiver is null, before
                // the static normalize runs.
                String key = (String) p;
                ((StringKeyHelper) this.receiver).getClass();
                return StringKeyHelper.normalize(key);
            }
            case 2: {
                // Progress is scaled to 0..255 and truncated, so 0.5 gives 127. The same value
                // goes to the progress bar and to setModeColor.
                float progress = ((Number) p).floatValue();
                ColorPickerFragment owner = (ColorPickerFragment) this.receiver;
                ColorPickerBinding binding = owner.binding;

                int value = 255;
                binding.getClass();
                binding.progress.setProgress((int) (value * progress));
                owner.setModeColor((int) (value * progress), owner.currentSelection);
                return Unit.INSTANCE;
            }
            case 3: {
                int nsBottom = ((Number) p).intValue();
                ColorPickerFragment owner = (ColorPickerFragment) this.receiver;

                // On SDK levels below 35, the value passed to the behavior's o is the raw display
                // height minus nsBottom, with no inset correction and no clamp.
                if (Build.VERSION.SDK_INT < 35) {
                    BottomSheetBehavior behavior = owner.bottomSheetBehavior;


                    if (behavior != null) {
                        behavior.o(owner.getResources().getDisplayMetrics().heightPixels - nsBottom);
                        // The log reads l() and F after o has run, so it shows the values that
                        // follow the update.
                        Logger3.logger.log("Legacy nsBottom " + (owner.binding.container.getChildAt(0).getHeight() + " " + owner.bottomSheetBehavior.l() + "  " + (owner.bottomSheetBehavior.F) +"  size " + nsBottom + " "));

                    } else {
                        // With no behavior set this throws, and the throw null after it is never
                        // reached.
                        RuntimeChecks.throwUninitializedPropertyAccessException("behavior");
                        throw null;
                    }
                } else {
                    // On SDK 35 and higher, the system-bar insets of the sheet's root window are
                    // taken off the display height first.
                    CoordinatorLayout button = owner.binding.sheet;
                    WeakHashMap allViews = ViewTags.tags;
                    WindowInsetsHolder windowInsetsCompat = ViewCompatHelper.getRootWindowInsets(button);
                    SystemBarInsets systemBarInsets;
                    // With no root insets, or no insets of that type, zero-sized EMPTY insets are
                    // used, so the height is not reduced.
                    if (windowInsetsCompat == null || (systemBarInsets = windowInsetsCompat.impl.getInsets(519)) == null) {
                        systemBarInsets = SystemBarInsets.EMPTY;
                    }

                    int heightPixels = owner.getResources().getDisplayMetrics().heightPixels;

                    int verticalInsets = systemBarInsets.bottom + systemBarInsets.top;

                    // For example, a height of 2400 with top and bottom insets of 100 and 50
                    // leaves 2250 of available height.
                    int availableHeight = heightPixels - verticalInsets;

                    BottomSheetBehavior behavior = owner.bottomSheetBehavior;

                    if (behavior != null) {
                        // The result is clamped at 0. With 2250 available and an nsBottom of 3000,
                        // o receives 0 and not -750.
                        behavior.o(Math.max(0, availableHeight - nsBottom));
                        Logger3.logger.log("Android 15+ nsBottom size="+nsBottom + " availableHeight=" + availableHeight + " expandedOffset=" + owner.bottomSheetBehavior.l() + " systemBars=" + systemBarInsets);
                    } else {
                        RuntimeChecks.throwUninitializedPropertyAccessException("behavior");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String query = (String) p;
                // Cases 4, 5, 6, 9, 10 and 11 pass the argument to a single receiver call and
                // return its result unchanged.
                return ((SearchController) this.receiver).search(query);
            }
            case 5: {
                ComponentKey componentKey = (ComponentKey) p;
                return ((InvalidationTracker2) this.receiver).lookupEntry(componentKey);
            }
            case 6: {
                ObserverKey observerKey = (ObserverKey) p;
                return new InvalidationObserverWrapper((InvalidationTracker2) this.receiver, observerKey);
            }
            case 7: {
                Set viewIds = (Set) p;
                ObserverRegistry observerRegistry = (ObserverRegistry) this.receiver;
                // The lock is held only while the observer map's values are copied into a list.
                ReentrantLock reentrantLock = observerRegistry.lock;
                reentrantLock.lock();
                Iterable observers;
                try {
                    observers = ByteCollectionsKt.toList(observerRegistry.map.values());
                } finally {
                    reentrantLock.unlock();
                }

                // Iterating the copy lets each broadcast run with the lock released, and observers
                // added meanwhile are not seen in this pass.
                for (TableObserverEntry observer : (Iterable<TableObserverEntry>) observers) {
                    observer.getClass();
                    // An observer with no table ids keeps this empty collection and is never
                    // notified.
                    Collection<String> invalidatedTables = EmptyCollections.EMPTY;
                    int[] tableIds = observer.tableIds;
                    int length = tableIds.length;
                    if (length != 0) {
                        if (length != 1) {
                            SelectedColumnList selectedColumnList = new SelectedColumnList();

                            int index = 0;

                            // index runs in step with tableIds, so tableNames[index] is the name
                            // that matches each id found in viewIds.
                            for (int tableId : tableIds) {
                                int next = index + 1;
                                if (viewIds.contains(Integer.valueOf(tableId))) {
                                    selectedColumnList.add(observer.tableNames[index]);
                                }
                                index = next;
                            }

                            // With ids 3, 7 and 9, where only 7 is in viewIds, the list holds only
                            // tableNames[1].
                            invalidatedTables = ListUtils.toList(selectedColumnList);
                        } else {
                            // A single id uses the prebuilt allNames when it matches, and
                            // otherwise the empty default stays.
                            if (viewIds.contains(Integer.valueOf(tableIds[0]))) {
                                invalidatedTables = observer.allNames;
                            }
                        }
                    }

                    if (!invalidatedTables.isEmpty()) {
                        MultiTypeHolder multiTypeHolder = observer.holder;
                        multiTypeHolder.getClass();
                        invalidatedTables.getClass();

                        ConnectionHolder connectionHolder = (ConnectionHolder) multiTypeHolder.secondary;
                        // Nothing is broadcast once the connection's stopped flag is set, or while
                        // its service is null.
                        if (!((AtomicBoolean) connectionHolder.stopped).get()) {
                            try {
                                InvalidationService invalidationService = (InvalidationService) connectionHolder.service;
                                if (invalidationService != null) {
                                    int clientId = connectionHolder.clientId;
                                    Collection<String> collection = invalidatedTables;
                                    // The names are sent as an array together with this
                                    // connection's clientId.
                                    invalidationService.broadcast((String[]) collection.toArray(new String[0]), clientId);
                                }
                            } catch (RemoteException e) {
                                // A RemoteException is only logged, so the loop goes on to the
                                // remaining observers.
                                Log.w("ROOM", "Cannot broadcast invalidation", e);
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 8: {
                Throwable throwable = (Throwable) p;
                ((ErrorListener) this.receiver).onError(throwable);
                return Unit.INSTANCE;
            }
            case 9: {
                QueryKey key = (QueryKey) p;
                return ((QueryResolver) this.receiver).resolve(key);
            }
            case 10: {
                ComponentKey componentKey = (ComponentKey) p;
                return ((QueryExecutor) this.receiver).executeQuery(componentKey);
            }
            case 11: {
                ComponentKey translatedStage = (ComponentKey) p;
                return ((QueryExecutor) this.receiver).executeCount(translatedStage);
            }
            case 12: {
                ((NativePointer) p).getClass();
                WeakHolder weakHolder = (WeakHolder) this.receiver;
                weakHolder.getClass();
                // If the weak reference has been cleared, the case does nothing and returns Unit.
                CallbackTarget callbackTarget = (CallbackTarget) weakHolder.ref.get();
                if (callbackTarget != null) {
                    CallbackState callbackState = callbackTarget.getState();

                    // A new snapshot of the current source and entry values replaces the holder's
                    // value, so readers see the whole update at once.
                    callbackState.snapshotHolder.value = new CallbackSnapshot(callbackState.source, ((IWriteLockCallback) callbackState.holder.values).entries.values());
                }

                return Unit.INSTANCE;
            }
            case 13: {
                SuspendContinuation continuation = (SuspendContinuation) p;
                return EventDispatcher2.dispatch((EventDispatcher2) this.receiver, continuation);
            }
            case 14: {
                float delta = ((Number) p).floatValue();
                OverscrollController controller = (OverscrollController) this.receiver;
                AnimatedFloat offsetAnim = controller.offsetAnim;
                AnimatedFloat limitAnim = controller.limitAnim;

                // While a fling runs, nothing is consumed and the offset and stretch stay as they
                // are.
                if (controller.isFlinging()) return 0.0F;
                float newOffset = offsetAnim.getValue() + delta;
                float consumed;
                float stretch;
                // The offset cannot go below 0, so a negative delta can reduce it at most to zero.
                if (newOffset < 0) {
                    newOffset = 0;
                }
                // The consumed amount is the change actually applied. An offset of 10 with a delta
                // of -15 becomes 0, so -10 is returned, not -15.
                consumed = newOffset - offsetAnim.getValue();

                controller.offsetAnim.setValue(newOffset);

                // Up to the limit the stretch follows the offset directly; getOffset is read after
                // the new offset has been set.
                if (controller.getOffset() <= limitAnim.getValue()) {
                    stretch = controller.getOffset();
                } else {
                    // Past the limit the stretch grows with diminishing returns, capped at twice the overshoot ratio
                    double sign = (float) controller.getOffset() / limitAnim.getValue();
                    float normalized = (float) Math.abs(sign) - 1.0F;

                    float expanded = normalized < 0.0F ? 0.0F : normalized;

                    float expanded2 = expanded > 2.0F ? 2.0F : expanded;
                    // With a limit of 100 and an offset of 200, the ratio is 2 and the overshoot
                    // is 1, giving 1 - 1/4 = 0.75. From an offset of 300 on, the overshoot is
                    // clamped to 2 and the factor is 1.
                    float stretchFactor = expanded2 - (float) Math.pow(expanded2, 2.0) / 4.0F;

                    // Those factors give a stretch of 175 for an offset of 200, and 200, twice the
                    // limit, for any offset at or past 300.
                    stretch = (stretchFactor * limitAnim.getValue()) + limitAnim.getValue();
                }

                controller.stretchAnim.setValue(stretch);
                // The return value is the consumed amount, not the stretch, so callers learn how
                // much of the delta was used.
                return consumed;
            }
            case 15: {
                ComposeStateHolder composeStateHolder;
                OffsetMath offsetMath = (OffsetMath) p;
                long lid = offsetMath.offset;

                composeStateHolder = (ComposeStateHolder) this.receiver;
                composeStateHolder.getClass();

                // The sync coroutine is launched only if ViewModelLookup.find returns a non-null
                // ScopeState for the holder.
                ScopeState hidState = (ScopeState) ViewModelLookup.find(composeStateHolder, TextStyleDefaults.primaryStyle);

                if (hidState != null) {
                    OffsetUpdate offsetUpdate = new OffsetUpdate(composeStateHolder, lid);
                    ComposeStateHolder_2SyncCoroutine coroutine = new ComposeStateHolder_2SyncCoroutine(composeStateHolder, lid, hidState, offsetUpdate, null);

                    // The coroutine gets the offset from the argument, the state that was found
                    // and an OffsetUpdate for the same offset.
                    CoroutineBuilders.launch(composeStateHolder.getCoroutineScope(), null, null, coroutine, 3);

                }

                return Unit.INSTANCE;
            }
            case 16: {
                Function1 function1 = (Function1) p;
                ((CallbackRegistryOwner) this.receiver).observers.add(function1);
                return Unit.INSTANCE;
            }
            default: {
                // The result is a Boolean that says whether the key event was handled.
                KeyEventWrapper keyEventWrapper = (KeyEventWrapper) p;

                KeyEvent nativeKeyEvent = keyEventWrapper.nativeKeyEvent;

                KeyInputHandler keyInputHandler = ((KeyInputHandler) this.receiver);
                TextInputState textInputState = keyInputHandler.state;
                // When the field is not editable, typed text is dropped, and only commands whose
                // getEditsText is false run.
                boolean editable = keyInputHandler.editable;

                boolean status = false;

                // A typed character, combined with a pending dead key (accent) if there is one
                CommitTextCommand input;
                // Only key-down events whose Unicode character is not an ISO control character can
                // produce typed text.
                if (nativeKeyEvent.getAction() == KeyEvent.ACTION_DOWN && !Character.isISOControl(nativeKeyEvent.getUnicodeChar())) {
                    DeadKeyTracker deadKeys = keyInputHandler.deadKeys;
                    int unicodeChar = nativeKeyEvent.getUnicodeChar();
                    Integer codePoint;
                    // A dead key stores its accent and yields no code point, so this event falls
                    // through to command mapping below.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Dead key: remember it for the next key press
                        deadKeys.pendingDeadChar = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer pending = deadKeys.pendingDeadChar;
                        if (pending != null) {
                            deadKeys.pendingDeadChar = null;
                            // getDeadChar returns 0 when the accent and the character do not
                            // combine. The plain character is then used, and the pending accent is
                            // dropped either way.
                            int deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar);
                            codePoint = deadChar != 0 ? deadChar : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        // The code point is appended as such, so a supplementary character becomes
                        // two chars in the committed string.
                        String string = new StringBuilder().appendCodePoint(codePoint).toString();
                        input = new CommitTextCommand(string, 1);
                    } else {
                        input = null;
                    }
                } else {
                    input = null;
                }

                if (input != null) {
                    // When editable, the commit is dispatched, the composition is cleared and true
                    // is returned. Otherwise false is returned, with no fallback to commands.
                    if (editable) {
                        keyInputHandler.dispatchInput(ListBuilders.singletonList(input));
                        textInputState.composition = null;
                        status = true;
                    }
                    return status;
                }

                // Key-to-command mapping runs only for key type 2, and other types return false.
                int type = PacketParser.getKeyType(nativeKeyEvent);
                EditorCommand editorCommand = null;
                if (type == 2) {
                    keyInputHandler.keyDispatch.getClass();

                    // Each mapping stage asks ViewFinder.getKeyCategory again and compares the
                    // category with fixed values, stopping at the first stage that sets a command.
                    int category = ViewFinder.getKeyCategory(nativeKeyEvent);
                    if (category == 9) {
                        int keyCode = nativeKeyEvent.getKeyCode();

                        long i = StringResolver.toKey(keyCode);

                        if (KeyBindings.matches(i, KeyBindings.LEFT)) {
                            editorCommand = EditorCommand.SELECT_LINE_LEFT;
                        } else if (KeyBindings.matches(i, KeyBindings.RIGHT)) {
                            editorCommand = EditorCommand.SELECT_LINE_RIGHT;
                        } else if (KeyBindings.matches(i, KeyBindings.UP)) {
                            editorCommand = EditorCommand.SELECT_HOME;
                        } else if (KeyBindings.matches(i, KeyBindings.DOWN)) {
                            editorCommand = EditorCommand.SELECT_END;
                        }
                    } else if (category == 1) {
                        int keyCode = nativeKeyEvent.getKeyCode();

                        long i = StringResolver.toKey(keyCode);

                        if (KeyBindings.matches(i, KeyBindings.LEFT)) {
                            editorCommand = EditorCommand.LINE_LEFT;
                        } else if (KeyBindings.matches(i, KeyBindings.RIGHT)) {
                            editorCommand = EditorCommand.LINE_RIGHT;
                        } else if (KeyBindings.matches(i, KeyBindings.UP)) {
                            editorCommand = EditorCommand.HOME;
                        } else if (KeyBindings.matches(i, KeyBindings.DOWN)) {
                            editorCommand = EditorCommand.END;
                        }
                    }

                    // The backspace stage runs only when no line or home-end command matched. It
                    // maps categories 0, 8 and 12 to deleting one character and 2 or 10 to
                    // deleting a word.
                    if (editorCommand == null) {
                        int deleteCategory = ViewFinder.getKeyCategory(nativeKeyEvent);
                        if (KeyBindings.matches(StringResolver.toKey(nativeKeyEvent.getKeyCode()), KeyBindings.BACKSPACE_ALT)) {
                            if (deleteCategory != 0 && deleteCategory != 8) {
                                if (deleteCategory != 12) {
                                    if (deleteCategory == 2 || deleteCategory == 10) {
                                        editorCommand = EditorCommand.DELETE_PREV_WORD;
                                    } else if (deleteCategory == 1) {
                                        editorCommand = EditorCommand.DELETE_FROM_LINE_START;
                                    } else {
                                        editorCommand = null;
                                    }
                                } else {
                                    editorCommand = EditorCommand.DELETE_PREV_CHAR;
                                }
                            } else {
                                editorCommand = EditorCommand.DELETE_PREV_CHAR;
                            }
                        }

                        // The word and paragraph stage runs next, then the clipboard, undo and
                        // plain-navigation stage.
                        if (editorCommand == null) {
                            int wordCategory = ViewFinder.getKeyCategory(nativeKeyEvent);
                            if (wordCategory == 10) {
                                int keyCode = nativeKeyEvent.getKeyCode();
                                long adjusted = StringResolver.toKey(keyCode);
                                if (KeyBindings.matches(adjusted, KeyBindings.LEFT) || KeyBindings.matches(adjusted, KeyBindings.WORD_LEFT)) {
                                    editorCommand = EditorCommand.SELECT_LEFT_WORD;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.RIGHT) || KeyBindings.matches(adjusted, KeyBindings.WORD_RIGHT)) {
                                    editorCommand = EditorCommand.SELECT_RIGHT_WORD;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.UP) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_UP)) {
                                    editorCommand = EditorCommand.SELECT_PREV_PARAGRAPH;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.DOWN) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_DOWN)) {
                                    editorCommand = EditorCommand.SELECT_NEXT_PARAGRAPH;
                                } else {
                                    editorCommand = null;
                                }
                            } else if (wordCategory == 2) {
                                int keyCode = nativeKeyEvent.getKeyCode();
                                long adjusted = StringResolver.toKey(keyCode);
                                if (KeyBindings.matches(adjusted, KeyBindings.LEFT) || KeyBindings.matches(adjusted, KeyBindings.WORD_LEFT)) {
                                    editorCommand = EditorCommand.LEFT_WORD;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.RIGHT) || KeyBindings.matches(adjusted, KeyBindings.WORD_RIGHT)) {
                                    editorCommand = EditorCommand.RIGHT_WORD;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.UP) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_UP)) {
                                    editorCommand = EditorCommand.PREV_PARAGRAPH;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.DOWN) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_DOWN)) {
                                    editorCommand = EditorCommand.NEXT_PARAGRAPH;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.BACKSPACE)) {
                                    editorCommand = EditorCommand.DELETE_PREV_CHAR;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.DELETE)) {
                                    editorCommand = EditorCommand.DELETE_NEXT_WORD;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.DESELECT)) {
                                    editorCommand = EditorCommand.DESELECT;
                                } else {
                                    editorCommand = null;
                                }
                            } else if (wordCategory == 8) {
                                int keyCode = nativeKeyEvent.getKeyCode();
                                long adjusted = StringResolver.toKey(keyCode);
                                if (KeyBindings.matches(adjusted, KeyBindings.HOME) || KeyBindings.matches(adjusted, KeyBindings.LINE_START_ALT)) {
                                    editorCommand = EditorCommand.SELECT_LINE_START;
                                } else if (KeyBindings.matches(adjusted, KeyBindings.END) || KeyBindings.matches(adjusted, KeyBindings.LINE_END_ALT)) {
                                    editorCommand = EditorCommand.SELECT_LINE_END;
                                } else {
                                    editorCommand = null;
                                }
                            } else if (wordCategory == 1 && KeyBindings.matches(StringResolver.toKey(nativeKeyEvent.getKeyCode()), KeyBindings.DELETE)) {
                                editorCommand = EditorCommand.DELETE_TO_LINE_END;
                            } else {
                                editorCommand = null;
                            }

                            // This last stage holds most single-key bindings such as arrows,
                            // paging, enter, tab and delete, all under category 0.
                            if (editorCommand == null) {
                                int editCategory = ViewFinder.getKeyCategory(nativeKeyEvent);
                                if (editCategory == 10) {
                                    int keyCode = nativeKeyEvent.getKeyCode();
                                    long adjusted = StringResolver.toKey(keyCode);
                                    if (KeyBindings.matches(adjusted, KeyBindings.UNDO)) {
                                        editorCommand = EditorCommand.REDO;
                                    } else {
                                        editorCommand = null;
                                    }
                                } else if (editCategory == 2) {
                                    int keyCode = nativeKeyEvent.getKeyCode();
                                    long adjusted = StringResolver.toKey(keyCode);
                                    if (!KeyBindings.matches(adjusted, KeyBindings.COPY) && !KeyBindings.matches(adjusted, KeyBindings.COPY_ALT) && !KeyBindings.matches(adjusted, KeyBindings.COPY_ALT2)) {
                                        if (KeyBindings.matches(adjusted, KeyBindings.PASTE)) {
                                            editorCommand = EditorCommand.PASTE;
                                        } else if (KeyBindings.matches(adjusted, KeyBindings.CUT)) {
                                            editorCommand = EditorCommand.CUT;
                                        } else if (KeyBindings.matches(adjusted, KeyBindings.SELECT_ALL)) {
                                            editorCommand = EditorCommand.SELECT_ALL;
                                        } else if (KeyBindings.matches(adjusted, KeyBindings.REDO)) {
                                            editorCommand = EditorCommand.REDO;
                                        } else if (KeyBindings.matches(adjusted, KeyBindings.UNDO)) {
                                            editorCommand = EditorCommand.UNDO;
                                        } else {
                                            editorCommand = null;
                                        }
                                    } else {
                                        editorCommand = EditorCommand.COPY;
                                    }
                                } else if (editCategory == 8) {
                                    int keyCode = nativeKeyEvent.getKeyCode();
                                    long adjusted = StringResolver.toKey(keyCode);
                                    if (KeyBindings.matches(adjusted, KeyBindings.LEFT) || KeyBindings.matches(adjusted, KeyBindings.WORD_LEFT)) {
                                        editorCommand = EditorCommand.SELECT_LEFT_CHAR;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.RIGHT) || KeyBindings.matches(adjusted, KeyBindings.WORD_RIGHT)) {
                                        editorCommand = EditorCommand.SELECT_RIGHT_CHAR;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.UP) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_UP)) {
                                        editorCommand = EditorCommand.SELECT_UP;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.DOWN) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_DOWN)) {
                                        editorCommand = EditorCommand.SELECT_DOWN;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.PAGE_UP) || KeyBindings.matches(adjusted, KeyBindings.PAGE_UP_ALT)) {
                                        editorCommand = EditorCommand.SELECT_PAGE_UP;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.PAGE_DOWN) || KeyBindings.matches(adjusted, KeyBindings.PAGE_DOWN_ALT)) {
                                        editorCommand = EditorCommand.SELECT_PAGE_DOWN;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.HOME) || KeyBindings.matches(adjusted, KeyBindings.LINE_START_ALT)) {
                                        editorCommand = EditorCommand.SELECT_LINE_START;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.END) || KeyBindings.matches(adjusted, KeyBindings.LINE_END_ALT)) {
                                        editorCommand = EditorCommand.SELECT_LINE_END;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.COPY_ALT) || KeyBindings.matches(adjusted, KeyBindings.COPY_ALT2)) {
                                        editorCommand = EditorCommand.PASTE;
                                    } else {
                                        editorCommand = null;
                                    }
                                } else if (editCategory == 0) {
                                    int keyCode = nativeKeyEvent.getKeyCode();
                                    long adjusted = StringResolver.toKey(keyCode);
                                    if (KeyBindings.matches(adjusted, KeyBindings.LEFT) || KeyBindings.matches(adjusted, KeyBindings.WORD_LEFT)) {
                                        editorCommand = EditorCommand.LEFT_CHAR;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.RIGHT) || KeyBindings.matches(adjusted, KeyBindings.WORD_RIGHT)) {
                                        editorCommand = EditorCommand.RIGHT_CHAR;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.UP) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_UP)) {
                                        editorCommand = EditorCommand.UP;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.DOWN) || KeyBindings.matches(adjusted, KeyBindings.PARAGRAPH_DOWN)) {
                                        editorCommand = EditorCommand.DOWN;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.CENTER)) {
                                        editorCommand = EditorCommand.CENTER;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.PAGE_UP) || KeyBindings.matches(adjusted, KeyBindings.PAGE_UP_ALT)) {
                                        editorCommand = EditorCommand.PAGE_UP;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.PAGE_DOWN) || KeyBindings.matches(adjusted, KeyBindings.PAGE_DOWN_ALT)) {
                                        editorCommand = EditorCommand.PAGE_DOWN;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.HOME) || KeyBindings.matches(adjusted, KeyBindings.LINE_START_ALT)) {
                                        editorCommand = EditorCommand.LINE_START;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.END) || KeyBindings.matches(adjusted, KeyBindings.LINE_END_ALT)) {
                                        editorCommand = EditorCommand.LINE_END;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.ENTER) || KeyBindings.matches(adjusted, KeyBindings.ENTER_ALT)) {
                                        editorCommand = EditorCommand.NEW_LINE;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.BACKSPACE_ALT)) {
                                        editorCommand = EditorCommand.DELETE_PREV_CHAR;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.DELETE)) {
                                        editorCommand = EditorCommand.DELETE_NEXT_CHAR;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.PASTE_ALT)) {
                                        editorCommand = EditorCommand.PASTE;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.CUT_ALT)) {
                                        editorCommand = EditorCommand.CUT;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.COPY_ALT3)) {
                                        editorCommand = EditorCommand.COPY;
                                    } else if (KeyBindings.matches(adjusted, KeyBindings.TAB)) {
                                        editorCommand = EditorCommand.TAB;
                                    } else {
                                        editorCommand = null;
                                    }
                                } else {
                                    editorCommand = null;
                                }
                            }
                        }
                    }

                    // A command runs only if it leaves the text unchanged or the field is
                    // editable, so an edit on a read-only field returns false.
                    if (editorCommand != null && (!editorCommand.getEditsText() || editable)) {
                        // The result starts as true, and the callback can set it to false to
                        // report the event as unhandled.
                        BooleanHolder result = new BooleanHolder();
                        result.value = true;
                        CompositeCallback commandCallback = new CompositeCallback(editorCommand, keyInputHandler, result, 6);
                        SelectionState state = keyInputHandler.selection;
                        // The builder starts from the current selection, the options, the source
                        // text and the input state, and the command changes this builder, not the
                        // stored state.
                        SelectionBuilder builder = new SelectionBuilder(state, keyInputHandler.options, keyInputHandler.source.getText(), textInputState);
                        commandCallback.invoke(builder);

                        // Publish the new selection only if the command changed range or text
                        if (!TextRangeUtils.sameRange(builder.range, state.range) || !RuntimeChecks.areEqual(builder.text, state.text)) {
                            // The copied state takes the builder's text and range, and onUpdate
                            // receives it only when one of them differs.
                            SelectionState nextSelection = SelectionState.copy(state, builder.text, builder.range, 4);

                            Function1 stateUpdate = keyInputHandler.onUpdate;
                            stateUpdate.invoke(nextSelection);
                        }
                        SelectionTracker selectionTracker = keyInputHandler.observer;


                        if (selectionTracker != null) {
                            // The tracker is marked dirty after any command has run, even when
                            // onUpdate was not called.
                            selectionTracker.dirty = true;
                        }
                        status = result.value;
                    }
                }

                // status is false unless a command ran, in which case it is the callback's final
                // result.
                return status;
            }
        }
    }
}
