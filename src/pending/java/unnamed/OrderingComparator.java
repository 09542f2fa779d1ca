/*
 * Orders many unrelated types with one Comparator class. The kind passed to the constructor picks
 * which branch of compare runs, and each branch casts both arguments to the type it expects, so
 * objects of another type throw ClassCastException. The five shared instances cover kinds 0 to 4;
 * other kinds need a direct constructor call, and any kind with no case of its own falls to the
 * default branch, which orders by position. Kind 0 uses isMediaPackage, and kind 2 uses rankOf,
 * which turns descriptors into numeric ranks that compare then sorts in descending order.
 */
package unnamed;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Many comparators share one class; kind chooses the rule in compare, and only kinds 0 to 4 have
 * shared instances.
 */
public final class OrderingComparator implements Comparator {
    /**
     * Set once in the constructor, so an instance always applies the same rule; values outside 0
     * to 28, negatives included, reach the default branch of compare.
     */
    public final int kind;
    public static final OrderingComparator mediaAppFirst = new OrderingComparator(0);
    public static final OrderingComparator focusAncestorOrder = new OrderingComparator(1);
    public static final OrderingComparator typeThenNameOrder = new OrderingComparator(2);
    /**
     * This is kind 4, the scope rule; topOrder below holds kind 3, the descending zIndex rule, so
     * the declaration order doesn't follow the kind numbers.
     */
    public static final OrderingComparator scopeOrder = new OrderingComparator(4);
    public static final OrderingComparator topOrder = new OrderingComparator(3);

    public OrderingComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Ranks a descriptor for kind 2: enum entry 8, constructor 7, function 6 without a dispatch
     * receiver or 5 with one, property 4 or 3 the same way, class 2, package fragment 1, else 0.
     */
    public static int rankOf(Descriptor descriptor) {
        // A null argument is reported, then a NullPointerException is thrown.
        if (descriptor == null) {
            DescriptorUtils.reportNullArgument(36);
            throw null;
        }
        int flags = DescriptorUtils.flags;
        // The enum-entry check runs before the instanceof tests, so an enum entry gets 8 whatever
        // other descriptor type it also has.
        if (DescriptorUtils.isKind(descriptor, ClassKind.ENUM_ENTRY)) {
            return 8;
        }
        if (descriptor instanceof ConstructorDescriptor) {
            return 7;
        }
        if (descriptor instanceof FunctionDescriptor) {
            FunctionDescriptor fn = (FunctionDescriptor) descriptor;
            // A null dispatch receiver gives the higher rank, so under kind 2 a function without a
            // receiver sorts before one with a receiver; properties follow the same pattern one
            // step lower.
            return fn.dispatchReceiver() == null ? 6 : 5;
        }
        if (descriptor instanceof PropertyDescriptor) {
            PropertyDescriptor prop = (PropertyDescriptor) descriptor;
            return prop.dispatchReceiver() == null ? 4 : 3;
        }
        if (descriptor instanceof ClassHandle) {
            return 2;
        }
        // Package fragments rank 1 and all other descriptors 0, so any unlisted descriptor type
        // sorts last under kind 2.
        return descriptor instanceof PackageFragment ? 1 : 0;
    }

    private static boolean isMediaPackage(String pkg) {
        // Each of the four words is checked by StringSplitter.containsText with false as its third
        // argument, and the first match ends the check.
        return StringSplitter.containsText(pkg, "photo", false) ||
                StringSplitter.containsText(pkg, "gallery", false) ||
                StringSplitter.containsText(pkg, "album", false) ||
                StringSplitter.containsText(pkg, "media", false);
    }

    @Override
    public final int compare(Object p1, Object p2) {
        // Every case ends in a return, so no branch falls through into the next.
        switch (kind) {
            // Packages whose name contains photo, gallery, album or media sort before the rest;
            // packages of the same group compare equal.
            case 0: {
                ResolveInfo appA = (ResolveInfo) p1;
                ResolveInfo appB = (ResolveInfo) p2;
                // The getClass calls work as null checks, so a null ResolveInfo or package name
                // throws NullPointerException here rather than later.
                appA.getClass();
                String pkgA = appA.activityInfo.packageName;
                pkgA.getClass();
                appB.getClass();
                String pkgB = appB.activityInfo.packageName;
                pkgB.getClass();
                boolean mediaA = isMediaPackage(pkgA);
                boolean mediaB = isMediaPackage(pkgB);
                // Example: if only pkgA matches a media word, mediaA is true and mediaB false, so
                // -1 places A first; if both match or neither does, 0 is returned.
                if (mediaA != mediaB) {
                    return mediaA ? -1 : 1;
                }
                return 0;
            }
            // Focusable entities sort before the rest; two focusable ones compare by the order of
            // the first ancestors that differ.
            case 1: {
                FocusEntity entityA = (FocusEntity) p1;
                FocusEntity entityB = (FocusEntity) p2;
                // Ancestor chains are compared only when both entities are focusable; if both
                // resolve to the same focus node, the areEqual check below skips the chains and 0
                // is returned.
                if (PaddingModifier.isFocusable(entityA) && PaddingModifier.isFocusable(entityB)) {
                    FocusNode firstFocusNode = ComposeUpdater.findFocusNode(entityA);
                    FocusNode secondFocusNode = ComposeUpdater.findFocusNode(entityB);
                    if (!Intrinsics.areEqual(firstFocusNode, secondFocusNode)) {
                        // Ancestor chains are collected root first by prepending each parent.
                        FocusNode[] ancestorsA = new FocusNode[16];
                        int idxA = 0;
                        FocusNode n = firstFocusNode;
                        // Prepending each parent builds a root-first chain; the array doubles
                        // whenever it is full.
                        while (n != null) {
                            // needed is the size after one more node is added; with 16 slots the
                            // first resize happens on the seventeenth node and grows the array to
                            // 32.
                            int needed = idxA + 1;
                            if (ancestorsA.length < needed) {
                                FocusNode[] bigger = new FocusNode[Math.max(needed, ancestorsA.length * 2)];
                                System.arraycopy(ancestorsA, 0, bigger, 0, ancestorsA.length);
                                ancestorsA = bigger;
                            }
                            if (idxA != 0) {
                                // Shifts the idxA nodes already collected right by one, so the
                                // newly found ancestor lands at index 0; each step copies the
                                // whole chain, so cost grows with the square of depth.
                                System.arraycopy(ancestorsA, 0, ancestorsA, 1, idxA);
                            }
                            ancestorsA[0] = n;
                            idxA++;
                            n = n.parent();
                        }
                        // The second chain is built from secondFocusNode in the same way, so index
                        // 0 of both arrays holds a root.
                        FocusNode[] ancestorsB = new FocusNode[16];
                        int idxB = 0;
                        n = secondFocusNode;
                        while (n != null) {
                            int needed = idxB + 1;
                            if (ancestorsB.length < needed) {
                                FocusNode[] bigger = new FocusNode[Math.max(needed, ancestorsB.length * 2)];
                                System.arraycopy(ancestorsB, 0, bigger, 0, ancestorsB.length);
                                ancestorsB = bigger;
                            }
                            if (idxB != 0) {
                                System.arraycopy(ancestorsB, 0, ancestorsB, 1, idxB);
                            }
                            ancestorsB[0] = n;
                            idxB++;
                            n = n.parent();
                        }
                        // Chains are walked only as deep as the shorter one; if every shared
                        // position is equal, no order can be decided and fail is called.
                        int commonLen = Math.min(idxA - 1, idxB - 1);
                        if (commonLen >= 0) {
                            for (int i = 0; i <= commonLen; i++) {
                                if (!Intrinsics.areEqual(ancestorsA[i], ancestorsB[i])) {
                                    // The first differing pair decides by its order values; nodes
                                    // deeper in the longer chain are never looked at.
                                    return Intrinsics.compare(
                                            ((FocusNode) ancestorsA[i]).order(),
                                            ((FocusNode) ancestorsB[i]).order());
                                }
                            }
                        }
                        CoroutineErrors.fail("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else if (PaddingModifier.isFocusable(entityA)) {
                    return -1;
                } else if (PaddingModifier.isFocusable(entityB)) {
                    return 1;
                }
                return 0;
            }
            // Higher rank sorts first; two enum entries count as equal, others compare by name.
            case 2: {
                Descriptor a = (Descriptor) p1;
                Descriptor b = (Descriptor) p2;
                Object result = null;
                // b's rank minus a's rank puts higher ranks first: an enum entry (8) against a
                // class (2) gives 2 - 8 = -6, so the enum entry comes first.
                int rankDiff = rankOf(b) - rankOf(a);
                if (rankDiff != 0) {
                    result = rankDiff;
                } else {
                    ClassKind enumEntry = ClassKind.ENUM_ENTRY;
                    if (DescriptorUtils.isKind(a, enumEntry) && DescriptorUtils.isKind(b, enumEntry)) {
                        result = 0;
                    } else {
                        Name nameA = a.getName();
                        Name nameB = b.getName();
                        // Names of equal rank compare by String compareTo on their values, which
                        // is case-sensitive and works on UTF-16 char values.
                        int cmp = nameA.value.compareTo(nameB.value);
                        if (cmp != 0) result = cmp;
                    }
                }
                // result stays null only when ranks match and names are equal, and that maps to 0.
                return result != null ? (int) (Object) result : 0;
            }
            // Higher zIndex sorts first; on ties hashCode decides, so ties have a stable but
            // arbitrary order.
            case 3: {
                FocusNode nodeA = (FocusNode) p1;
                FocusNode nodeB = (FocusNode) p2;
                // The arguments are swapped, so a larger zIndex on nodeA gives a negative result.
                int zDiff = Intrinsics.compare(nodeB.zIndex, nodeA.zIndex);
                return zDiff != 0 ? zDiff : Intrinsics.compare(nodeA.hashCode(), nodeB.hashCode());
            }
            case 4: {
                Scope scopeA = (Scope) p1;
                Scope scopeB = (Scope) p2;
                // Orders scopes by their b field with String compareTo.
                return scopeA.b.compareTo(scopeB.b);
            }
            case 5: {
                Weighted itemA = (Weighted) p1;
                Weighted itemB = (Weighted) p2;
                // Kinds 5 and 6 apply the same rule, ordering by weight through
                // MathUtils.compareValues.
                return MathUtils.compareValues(itemA.weight, itemB.weight);
            }
            case 6: {
                Weighted itemA = (Weighted) p1;
                Weighted itemB = (Weighted) p2;
                return MathUtils.compareValues(itemA.weight, itemB.weight);
            }
            case 7: {
                SessionConfig cfgA = (SessionConfig) p1;
                SessionConfig cfgB = (SessionConfig) p2;
                // Width first, then height; subtraction assumes the dimensions are small enough
                // not to overflow.
                int widthDiff = cfgA.width - cfgB.width;
                return widthDiff != 0 ? widthDiff : cfgA.height - cfgB.height;
            }
            // Strings are compared from index 4; if one is a prefix of the other past that point,
            // the shorter comes first.
            case 8: {
                String strA = (String) p1;
                String strB = (String) p2;
                strA.getClass();
                strB.getClass();
                // Example: "abcdXY" and "wxyzXZ" skip their first four characters, tie at X, then
                // Y against Z gives -1.
                int minLen = Math.min(strA.length(), strB.length());
                // The first four characters are not compared.
                for (int i = 4; i < minLen; i++) {
                    char cA = strA.charAt(i);
                    char cB = strB.charAt(i);
                    if (cA == cB) continue;
                    // Only the sign of Intrinsics.compare is used, and the result is always 1 or
                    // -1, because equal characters continue the loop.
                    return Intrinsics.compare(cA, cB) >= 0 ? 1 : -1;
                }
                int lenA = strA.length();
                int lenB = strB.length();
                // Equal lengths with all compared characters equal give 0 even when the first four
                // characters differ.
                if (lenA == lenB) return 0;
                return lenA < lenB ? -1 : 1;
            }
            case 9: {
                ClassHandle handleA = (ClassHandle) p1;
                ClassHandle handleB = (ClassHandle) p2;
                // Both handles are resolved again on every comparison, and names are compared on
                // the resolved info, not on the handles.
                ClassInfo infoA = ClassResolver.resolve(handleA);
                ClassInfo infoB = ClassResolver.resolve(handleB);
                return MathUtils.compareValues(infoA.info.name, infoB.info.name);
            }
            case 10: {
                SortableItem itemA = (SortableItem) p1;
                SortableItem itemB = (SortableItem) p2;
                return MathUtils.compareValues(itemA.sortKey, itemB.sortKey);
            }
            case 11: {
                View viewA = (View) p1;
                View viewB = (View) p2;
                // cache is read but not used.
                WeakHashMap cache = ViewTags.cache;
                // getZ on Android views is elevation plus translationZ, so both kinds of lift
                // count toward this order.
                float zA = viewA.getZ();
                float zB = viewB.getZ();
                // Higher Z sorts first.
                return zA > zB ? -1 : (zA < zB ? 1 : 0);
            }
            case 12: {
                Timestamped tsA = (Timestamped) p1;
                Timestamped tsB = (Timestamped) p2;
                long timeA = tsA.getTimestamp();
                long timeB = tsB.getTimestamp();
                // Ascending by timestamp.
                return timeA < timeB ? -1 : (timeB == timeA ? 0 : 1);
            }
            // Lower zIndex first, ties broken by hashCode; kind 3 is the reverse.
            case 13: {
                FocusNode nodeA = (FocusNode) p1;
                FocusNode nodeB = (FocusNode) p2;
                int zDiff = Intrinsics.compare(nodeA.zIndex, nodeB.zIndex);
                return zDiff != 0 ? zDiff : Intrinsics.compare(nodeA.hashCode(), nodeB.hashCode());
            }
            case 14: {
                NamedItem itemA = (NamedItem) p1;
                NamedItem itemB = (NamedItem) p2;
                return MathUtils.compareValues(itemA.getName(), itemB.getName());
            }
            // Items with a recyclerView come first, then pinned ones, then higher rank, then lower
            // order.
            case 15: {
                ScrollState stateA = (ScrollState) p1;
                ScrollState stateB = (ScrollState) p2;
                // A missing recyclerView sorts last: when only A lacks one, 1 moves A after B, and
                // when only B lacks one, -1 keeps A first.
                boolean boolBMissing = stateB.recyclerView == null;
                if (stateA.recyclerView == null != boolBMissing) {
                    return stateA.recyclerView == null ? 1 : -1;
                }
                if (stateA.isPinned != stateB.isPinned) {
                    return stateA.isPinned ? -1 : 1;
                }
                // Example: ranks 5 for A and 3 for B give 3 - 5 = -2, so A goes first; equal ranks
                // fall through to ascending order.
                int rankDiff = stateB.rank - stateA.rank;
                if (rankDiff != 0) return rankDiff;
                int orderDiff = stateA.order - stateB.order;
                return orderDiff != 0 ? orderDiff : 0;
            }
            case 16: {
                Method methodA = (Method) p1;
                Method methodB = (Method) p2;
                // Overloaded methods share a name and compare equal, so their relative order is
                // left to the sort algorithm.
                return MathUtils.compareValues(methodA.getName(), methodB.getName());
            }
            case 17: {
                MediaType typeA = (MediaType) p1;
                MediaType typeB = (MediaType) p2;
                MediaTypeRegistry registry = MediaTypes.registry;
                Integer result = MediaTypeResolver.compareMediaTypes(typeA, typeB);
                // A null result from the resolver counts as equal.
                return result != null ? (int) result : 0;
            }
            case 18: {
                Prioritized itemA = (Prioritized) p1;
                Prioritized itemB = (Prioritized) p2;
                // Integer.compare sorts ascending by priority and gives only -1, 0 or 1.
                return Integer.compare(itemA.priority, itemB.priority);
            }
            case 19: {
                Ordered itemA = (Ordered) p1;
                Ordered itemB = (Ordered) p2;
                // Ascending by order, lower values first.
                return itemA.order - itemB.order;
            }
            // Both values are constant, so all keys compare equal.
            case 20: {
                SortKeyA keyA = (SortKeyA) p1;
                SortKeyA keyB = (SortKeyA) p2;
                keyA.getClass();
                Integer valA = 2;
                keyB.getClass();
                Integer valB = 2;
                return MathUtils.compareValues(valA, valB);
            }
            case 21: {
                SortKeyB keyA = (SortKeyB) p1;
                SortKeyB keyB = (SortKeyB) p2;
                keyA.getClass();
                Integer valA = 0;
                keyB.getClass();
                Integer valB = 0;
                return MathUtils.compareValues(valA, valB);
            }
            // Reversed: the second pair's key goes first, so order is descending.
            case 22: {
                Pair2 pairA = (Pair2) p1;
                Pair2 pairB = (Pair2) p2;
                return MathUtils.compareValues(
                        (SortKey) pairB.second, (SortKey) pairA.second);
            }
            case 23: {
                Map.Entry entryA = (Map.Entry) p1;
                Map.Entry entryB = (Map.Entry) p2;
                // Keys are cast to Integer, so entries with keys of another type throw
                // ClassCastException; kinds 23 and 24 share this rule.
                return MathUtils.compareValues((Integer) entryA.getKey(), (Integer) entryB.getKey());
            }
            case 24: {
                Map.Entry entryA = (Map.Entry) p1;
                Map.Entry entryB = (Map.Entry) p2;
                return MathUtils.compareValues((Integer) entryA.getKey(), (Integer) entryB.getKey());
            }
            case 25: {
                SessionConfig cfgA = (SessionConfig) p1;
                SessionConfig cfgB = (SessionConfig) p2;
                // Only width is compared, so two configs of equal width tie whatever their
                // heights, unlike kind 7.
                return cfgA.width - cfgB.width;
            }
            case 26: {
                Indexed itemA = (Indexed) p1;
                Indexed itemB = (Indexed) p2;
                // Ascending by value through MathUtils.compareValues; kind 27 applies the same
                // rule to Ranked items.
                return MathUtils.compareValues(itemA.value, itemB.value);
            }
            case 27: {
                Ranked itemA = (Ranked) p1;
                Ranked itemB = (Ranked) p2;
                return MathUtils.compareValues(itemA.value, itemB.value);
            }
            case 28: {
                View viewA = (View) p1;
                View viewB = (View) p2;
                // Ascending by top edge; subtraction is relied on not to overflow.
                return viewA.getTop() - viewB.getTop();
            }
            default: {
                Positioned itemA = (Positioned) p1;
                Positioned itemB = (Positioned) p2;
                // Any kind without its own case, such as 29 or -1, lands here and sorts ascending
                // by position.
                return itemA.position - itemB.position;
            }
        }
    }
}
