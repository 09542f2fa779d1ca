/*
 * Groups independent static helpers with an abstract contract that subclasses fill in to expose
 * annotations, type information and values stored under a TypeKey. Several helpers depend on each
 * other. readResponseHeaders parses exactly the line layout that writeResponseHeaders emits, and
 * drawLineWithArrowOptional passes its work to drawLineWithArrow. wrapWithModifier feeds
 * getInnerFilter into applyColorFilter, and getCurrentProcess searches the list built by
 * getRunningProcesses. The image-size readers read from a stream the caller has positioned, and
 * they send every exception through rethrowUnchecked, so callers see I/O errors as unchecked.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

public abstract class ComposableLambdaHelper {
  public static volatile boolean initialized;
  
  public static volatile Dispatcher fallbackDispatcher;
  
  public static volatile Dispatcher cachedDispatcher;
  
  public static CountdownHandler lastResult;
  
  public static final IntrinsicsSizer minIntrinsicsSizer = new IntrinsicsSizer(0);
  
  public static final IntrinsicsSizer maxIntrinsicsSizer = new IntrinsicsSizer(1);
  
  public static final SizedPool sizedPool = new SizedPool(10);
  
  public static final int[] pressedState = new int[] { 16842919 };
  
  public static final int[] focusedState = new int[] { 16842908 };
  
  public static final int[] selectedPressedState = new int[] { 16842913, 16842919 };
  
  public static final int[] selectedState = new int[] { 16842913 };
  
  public static final Object lock = new Object();
  
  public ComposableLambdaHelper() {}
  
  public ComposableLambdaHelper(int variant) {}
  
  /**
   * Returns a new future that has already been passed to complete with the given exception and a
   * null second argument, so the caller makes no further completion call.
   */
  public static SettableFuture failedFuture(Exception t) {
    SettableFuture future = new SettableFuture();
    future.complete(t, null);
    return future;
  }
  
  /**
   * Uses the inner type of wrapperType as the filter only when wrapperType is a ContainerWrapper.
   * For any other type getInnerFilter yields null, and applyColorFilter returns the receiver with
   * its ContainerWrapper layers removed.
   */
  public static final FlexibleWrapper wrapWithModifier(FlexibleWrapper $this$stripModifier, KType wrapperType) {
    return (FlexibleWrapper)applyColorFilter($this$stripModifier, getInnerFilter(wrapperType)); 
  }
  
  /**
   * True only when all three conditions hold: the kind equals SerialKinds.inlineKind, the
   * descriptor reports itself inline, and it has exactly one element.
   */
  public static final boolean isInlineUnsignedType(DataDescriptor $this$isInlineUnsignedType) {
    if (Intrinsics.areEqual($this$isInlineUnsignedType.getKind(), SerialKinds.inlineKind) && 
      $this$isInlineUnsignedType.isInline() && $this$isInlineUnsignedType
      .getElementsCount() == 1)
      return true; 
    return false;
  }
  
  /**
   * Rebuilds the target path from scratch: one moveTo at the first segment's start, then one
   * cubicTo per segment taking points[2..5] and the segment's end. With stroke set, a lineTo
   * returns to the start and the same cubics are drawn a second time before close. An empty list
   * produces only reset and close, with no rotation.
   */
  public static final void drawLineWithArrow(ColorPaint paint, boolean stroke, PointList path, float cx, float cy) {
    PaintPath target = (PaintPath)paint;
    // Serves only as a non-null flag showing that at least one segment was seen, which is what
    // enables the rotation below.
    PathPoint last = null;
    target.reset();
    boolean first = true;
    int i = 0;
    int i0 = path.size();
    while (i < i0) {
      PathPoint segment = (PathPoint)path.get(i);
      if (first) {
        first = false;
        last = segment;
        float[] arrayOfFloat = segment.points;
        target.moveTo(arrayOfFloat[0], arrayOfFloat[1]);
      } 
      float[] f = segment.points;
      target.cubicTo(f[2], f[3], f[4], f[5], segment.getEndX(), segment.getEndY());
      i++;
    } 
    if (stroke) {
      int size = path.size();
      boolean firstStroke = true;
      for (int j = 0; j < size; j++) {
        PathPoint pathPoint = (PathPoint)path.get(j);
        if (firstStroke) {
          firstStroke = false;
          float[] arrayOfFloat = pathPoint.points;
          target.lineTo(arrayOfFloat[0], arrayOfFloat[1]);
        } 
        float[] f = pathPoint.points;
        target.cubicTo(f[2], f[3], f[4], f[5], pathPoint.getEndX(), pathPoint.getEndY());
      } 
    } 
    target.close();
    if (last != null) {
      // This is the angle in degrees from the centre (cx, cy) to the first segment's start point.
      // Example: a start point directly right of the centre gives atan2(0, dx) = 0, so the path is
      // rotated by 270. A start point below the centre (positive dy) gives 90 and a rotation of
      // 180.
      float angle = (float)((float)Math.atan2(((PathPoint)path.get(0)).points[1] - cy, ((PathPoint)path.get(0)).points[0] - cx) * 180.0D / Math.PI);
      float[] mat = MatrixHelper.create();
      MatrixHelper.rotate(mat, -angle + 270.0F);
      target.transform(mat);
    } 
  }
  
  /**
   * Reads the status code, the request time and the response time on separate lines, then a header
   * count, then that many name:value lines. A malformed number throws NumberFormatException from
   * its parse call. A header line with no colon is logged and makes the whole read return null.
   */
  public static NetworkResponse readResponseHeaders(BufferedSource source) {
    int code = Integer.parseInt(source.readLine(Long.MAX_VALUE));
    long requestTime = Long.parseLong(source.readLine(Long.MAX_VALUE));
    long responseTime = Long.parseLong(source.readLine(Long.MAX_VALUE));
    LinkedHashMap<Object, Object> responseHeaders = new LinkedHashMap<>();
    int headerCount = Integer.parseInt(source.readLine(Long.MAX_VALUE));
    for (int index = 0; index < headerCount; index++) {
      String line = source.readLine(Long.MAX_VALUE);
      int i = StringSplitter.indexOf(line, ':', 0, 6);
      if (i != -1) {
        // Only the name is trimmed and lowercased, using Locale.ROOT so the result does not depend
        // on the device locale. The value keeps everything after the colon, including any leading
        // spaces.
        String name = StringSplitter.trim(line.substring(0, i)).toString();
        String value = line.substring(i + 1);
        Locale locale = Locale.ROOT;
        name = name.toLowerCase(locale);
        // Repeated names share one list, so "a:1" followed by "A:2" yields a -> [1, 2]. The
        // LinkedHashMap keeps names in the order they were first seen.
        List<String> values = (List<String>)responseHeaders.get(name);
        if (values == null) {
          values = new ArrayList();
          responseHeaders.put(name, values);
        } 
        values.add(value);
        continue;
      } 
      ErrorLogger.error("Unexpected header: " + line);
      return null;
    } 
    return new NetworkResponse(code, requestTime, responseTime, new Headers(MapCapacity.copyOf(responseHeaders)), null, null);
  }
  
  /**
   * Returns the ComposableLambda held in the composer's current remembered slot. It creates the
   * lambda the first time, when the slot still holds the SharedValueHolder.sharedValue marker, and
   * key is used only at that point. When the stored block differs from block by equals, the block
   * is replaced. For a tracked lambda, every recorded scope is then passed to its invalidator and
   * dropped.
   */
  public static final ComposableLambda rememberSnapshotState(int key, Callback3 block, Composer composer) {
    ComposableLambda value;
    ComposerImpl $composer = (ComposerImpl)composer;
    Object remembered = $composer.rememberedValue();
    if (remembered == SharedValueHolder.sharedValue) {
      remembered = new ComposableLambda(key, true, block);
      $composer.updateRememberedValue(remembered);
    } 
    ComposableLambda composableLambda = (ComposableLambda)remembered;
    if (!composableLambda.block.equals(block)) {
      composableLambda.block = block;
      if (composableLambda.tracked) {
        ScopeInvalidator invalidator;
        ScopeUpdateScope thisUpdateScope = composableLambda.scope;
        if (thisUpdateScope != null) {
          invalidator = thisUpdateScope.invalidator;
          if (invalidator != null)
            invalidator.invalidate(thisUpdateScope, null); 
          // Because scope and scopes are cleared after invalidation, a later block change reaches
          // only the scopes recorded after this one.
          composableLambda.scope = null;
        } 
        ArrayList<ScopeUpdateScope> otherScopes = composableLambda.scopes;
        if (otherScopes != null) {
          int i = 0;
          int l = otherScopes.size();
          while (i < l) {
            ScopeUpdateScope scopeUpdateScope = otherScopes.get(i);
            ScopeInvalidator scopeInvalidator = scopeUpdateScope.invalidator;
            if (scopeInvalidator != null)
              scopeInvalidator.invalidate(scopeUpdateScope, null); 
            i++;
          } 
          otherScopes.clear();
        } 
      } 
    } 
    value = composableLambda;
    return value;
  }
  
  /**
   * Bit 0x4 of index forces stroke to false. No other bit of index is read, and the receiver's
   * points and centre are passed through unchanged.
   */
  public static void drawLineWithArrowOptional(ArrowSpec $this$drawLineWithArrowOptional, ColorPaint paint, boolean stroke, int index) {
    if ((index & 0x4) != 0)
      stroke = false; 
    drawLineWithArrow(paint, stroke, $this$drawLineWithArrowOptional
        .points, $this$drawLineWithArrowOptional.centerX, $this$drawLineWithArrowOptional.centerY);
  }
  
  /**
   * Reads each 32-bit half as an int, converts it to float, and stores the float's raw bits back
   * in that same half. Example: packInts(3, 4) becomes the bits of 3.0f in the high half and the
   * bits of 4.0f in the low half.
   */
  public static final long swapFloatHalves(long $this$swapFloatHalves) {
    return (long)Float.floatToRawIntBits((float)(int)($this$swapFloatHalves >> 32L)) << 32L | Float.floatToRawIntBits((float)(int)($this$swapFloatHalves & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
  }
  
  public static final String buildNavTypeError(String argument, String navType, String route, String typeMap) {
    return "Route " + route + " could not find any NavType for argument " + argument + " of type " + navType + " - typeMap received was " + typeMap;
  }
  
  /**
   * Removes ContainerWrapper layers recursively. It then wraps the result only when filter is
   * non-null and not equal to it: a JavaClass becomes a ClassWrapper, a MemberWrapper becomes a
   * TypedWrapper, and any other kind reaches UnreachableCode.fail. A null or equal filter returns
   * the unwrapped value itself.
   */
  public static final FlexibleWrapper applyColorFilter(FlexibleWrapper $this$stripFlexible, KType filter) {
    if ($this$stripFlexible instanceof ContainerWrapper)
      return applyColorFilter(((ContainerWrapper)$this$stripFlexible).getInner(), filter); 
    if (filter != null && !filter.equals($this$stripFlexible)) {
      if ($this$stripFlexible instanceof JavaClass)
        return new ClassWrapper((JavaClass)$this$stripFlexible, filter); 
      if ($this$stripFlexible instanceof MemberWrapper)
        return new TypedWrapper((MemberWrapper)$this$stripFlexible, filter); 
      UnreachableCode.fail();
      return null;
    } 
    return $this$stripFlexible;
  }
  
  /**
   * Writes byte 10 as the line terminator after each number and each header line. The count
   * written is the total number of values rather than distinct names, because the reader reads one
   * line per value: {a=[1, 2]} writes 2, then "a:1" and "a:2". No space is added after the colon,
   * so values read back unchanged.
   */
  public static void writeResponseHeaders(NetworkResponse $this$writeTo, BufferedSink sink) {
    sink.writeNumber($this$writeTo.code);
    sink.writeByte(10);
    sink.writeNumber($this$writeTo.requestTime);
    sink.writeByte(10);
    sink.writeNumber($this$writeTo.responseTime);
    sink.writeByte(10);
    Set set = $this$writeTo.headers.values.entrySet();
    int count = 0;
    for (Map.Entry entry : (Set<Map.Entry>)set)
      count += ((List)entry.getValue()).size(); 
    sink.writeNumber(count);
    sink.writeByte(10);
    for (Map.Entry entry : (Set<Map.Entry>)set) {
      for (String line : (List<String>)entry.getValue()) {
        sink.writeText((String)entry.getKey());
        sink.writeText(":");
        sink.writeText(line);
        sink.writeByte(10);
      } 
    } 
  }
  
  /**
   * Masking y stops sign extension from overwriting x in the high half. Example: packInts(1, -1)
   * is 0x00000001FFFFFFFF; without the mask the result would be -1.
   */
  public static final long packInts(int x, int y) {
    return (long)x << 32L | y & 0xFFFFFFFFL;
  }
  
  public static final int computeMaskShift(int index, int size) {
    // Operator precedence makes this index << ((size % 10) * 3 + 1), so the shift ranges from 1 to
    // 28. Example: size 12 gives 2 * 3 + 1 = 7, so index 1 becomes 128.
    return index << size % 10 * 3 + 1;
  }
  
  /**
   * Appends prefix.name:suffix only when the first argument is 1 and name is not
   * QualifiedName.empty; otherwise it leaves sb untouched and returns false. Example: prefix "a",
   * name "b" and suffix "c" append "a.b:c".
   */
  public static boolean appendQualifiedName(int $this$appendQualifiedName, QualifiedName name, StringBuilder sb) {
    if ($this$appendQualifiedName != 1 || name == QualifiedName.empty)
      return false; 
    sb.append(name.getPrefix());
    sb.append('.');
    sb.append(name.getName());
    sb.append(':');
    sb.append(name.getSuffix());
    return true;
  }
  
  /**
   * After requiring equal lengths, compares each char at each index with the byte at that index.
   * The byte cast keeps only the char's low eight bits, so 'é' (0xE9) matches -23 and 'Ł' (0x141)
   * matches 0x41.
   */
  public static boolean matchesAsciiBytes(String $this$matchesAsciiBytes, byte[] target) {
    if (target.length != $this$matchesAsciiBytes.length())
      return false; 
    Iterable indices = new ValueHolder2(0, target.length - 1, 1);
    if (!(indices instanceof Collection) || !((Collection)indices).isEmpty()) {
      Iterator iterator = indices.iterator();
      while (((IntCursor)iterator).hasNext) {
        int i = ((IntIteratorBase)iterator).nextInt();
        if ((byte)$this$matchesAsciiBytes.charAt(i) != target[i])
          return false; 
      } 
    } 
    return true;
  }
  
  /**
   * Shifts each 32-bit half right by one with sign extension, halving it and rounding toward
   * negative infinity. The low half is first moved to the top so the shift sign-extends from its
   * own top bit, then it is masked back down. Example: packInts(10, -6) becomes packInts(5, -3).
   */
  public static final long unpackHalfBits(long bits) {
    return ((bits << 32L) >> 33L & 0xFFFFFFFFL) << 0L | bits >> 33L << 32L;
  }
  
  /**
   * Counts the requests in the chain whose constraints have content URI triggers. Only when there
   * are some does it add the stored workspecs with triggers whose state is not 2, 3 or 5. If the
   * total exceeds configuration.contentUriTriggerWorkersLimit, ErrorLogger.fatal reports the
   * limit, the stored count and the new count. Example: with limit 8 and 6 stored, 2 more pass and
   * 3 fail.
   */
  public static final void checkContentUriWorkerLimit(WorkDatabase $this$checkContentUriWorkerLimit, Configuration configuration, WorkChain workChain) {
    int enqueuing = 0;
    ArrayList<WorkChain> stack = ListBuilders.arrayListOf(new WorkChain[] { workChain });
    while (!stack.isEmpty()) {
      WorkChain current = (WorkChain)ByteCollectionsKt.removeLast(stack);
      List<WorkSpecHolder> children = current.requests;
      int i = 0;
      if (children.isEmpty()) {
        i = 0;
      } else {
        Iterator<WorkSpecHolder> iterator = children.iterator();
        i = 0;
        while (iterator.hasNext()) {
          WorkSpecHolder child = iterator.next();
          // The ++i < 0 test catches the count overflowing int and reports it through
          // ListBuilders.overflow.
          if (!((Collection)child.workSpec.constraints.contentUriTriggers).isEmpty() && ++i < 0)
            ListBuilders.overflow(); 
        } 
      } 
      enqueuing += i;
    } 
    if (enqueuing != 0) {
      WorkDao dao = $this$checkContentUriWorkerLimit.g();
      RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(0, "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
      RoomDatabase roomDatabase = dao.database;
      roomDatabase.assertNotSuspendingTransaction();
      // The query runs on the calling thread. The cursor and the acquired query are released in
      // finally even if reading throws, and an empty result leaves j at 0.
      Cursor cursor = roomDatabase.query(roomSQLiteQuery, null);
      int j = 0;
      try {
        if (cursor.moveToFirst())
          j = cursor.getInt(0); 
      } finally {
        cursor.close();
        roomSQLiteQuery.release();
      } 
      int limit = configuration.contentUriTriggerWorkersLimit;
      if (j + enqueuing > limit)
        ErrorLogger.fatal(LogFormatter.joinNumber(enqueuing, ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.", LogFormatter.joinNumbers(limit, j, "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ", ";\nalready enqueued count: ", ";\ncurrent enqueue operation count: "))); 
    } 
  }
  
  // Uses the NavType registered for a matching type, else one derived from the descriptor's kind.
  public static final NavType findSerializerFor(DataDescriptor $this$findSerializerFor, Map typeMap) {
    // Scans keys in the map's iteration order, and the first key with the same nullability whose
    // serializer descriptor equals this descriptor wins. If a key with matching nullability has no
    // serializer in ViewModelLookup.defaultModule, failWith is called and null is returned, even
    // if a later key would match.
    Iterator iterator = typeMap.keySet().iterator();
    Object entry;
    boolean matches;
    do {
      if (!iterator.hasNext()) {
        entry = null;
        break;
      } 
      entry = iterator.next();
      TypeEntry kType = (TypeEntry)entry;
      if ($this$findSerializerFor.isNullable() != kType.isNullable()) {
        matches = false;
      } else {
        Serializer kSerializer = FotaHost.lookupSerializer(ViewModelLookup.defaultModule, kType);
        if (kSerializer == null) {
          UnreachableCode.failWith("Cannot find KSerializer for [", $this$findSerializerFor
              .getSerialName(), "]. If applicable, custom KSerializers for custom and third-party KType is currently not supported when declared directly on a class field via @Serializable(with = ...). Please use @Serializable or @Serializable(with = ...) on the class or object declaration.");
          return null;
        } 
        matches = $this$findSerializerFor.equals(kSerializer.getDescriptor());
      } 
    } while (!matches);
    TypeEntry matchedTypeEntry = (TypeEntry)entry;
    NavType navType = (matchedTypeEntry != null) ? (NavType)typeMap.get(matchedTypeEntry) : null;
    Unset unset = Unset.instance;
    // Without a registered match, the type is picked from the descriptor's kind through
    // DescriptorKindMappings.kindCases. Cases 19 and 20 look at the kind of element 0. Any kind
    // not listed maps to the Unset sentinel.
    if (navType == null) {
      int[] cases = DescriptorKindMappings.kindCases;
      switch (cases[StringResolver.kindOf($this$findSerializerFor).ordinal()]) {
        case 1:
          navType = Intrinsics.firstKindType;
          break;
        case 2:
          navType = NavType.secondKindType;
          break;
        case 3:
          navType = NavType.thirdKindType;
          break;
        case 4:
          navType = NavType.fourthKindType;
          break;
        case 5:
          navType = Intrinsics.fifthKindType;
          break;
        case 6:
          navType = NavType.sixthKindType;
          break;
        case 7:
          navType = NavType.seventhKindType;
          break;
        case 8: {
          Class clazz = CoroutineBuilders.classOf($this$findSerializerFor);
          // The checks run Parcelable, then Enum, then Serializable. A class that is both
          // Parcelable and Serializable therefore gets a ParcelableType, and an enum, which is
          // always Serializable, still gets an EnumType.
          if (Parcelable.class.isAssignableFrom(clazz)) {
            navType = new ParcelableType(clazz);
          } else if (Enum.class.isAssignableFrom(clazz)) {
            navType = new EnumType(clazz);
          } else if (Serializable.class.isAssignableFrom(clazz)) {
            navType = new SerializableType(clazz);
          } else {
            navType = unset;
          } 
          break;
        } 
        case 9:
          navType = Intrinsics.ninthKindType;
          break;
        case 10:
          navType = Intrinsics.tenthKindType;
          break;
        case 11:
          navType = Intrinsics.eleventhKindType;
          break;
        case 12:
          navType = Intrinsics.twelfthKindType;
          break;
        case 13:
          navType = Intrinsics.thirteenthKindType;
          break;
        case 14:
          navType = NavType.fourteenthKindType;
          break;
        case 15:
          navType = NavType.fifteenthKindType;
          break;
        case 16:
          navType = Intrinsics.sixteenthKindType;
          break;
        case 17:
          navType = NavType.seventeenthKindType;
          break;
        case 18:
          navType = NavType.eighteenthKindType;
          break;
        case 19:
          // Lists accept only element kinds mapped to 1 and 2. Arrays at case 20 accept eight
          // element kinds, and the last of these builds an ArrayType from the element's class.
          switch (cases[StringResolver.kindOf($this$findSerializerFor.getElementDescriptor(0)).ordinal()]) {
            case 1:
              navType = NavType.firstKindListType;
              break;
            case 2:
              navType = Intrinsics.secondKindListType;
              break;
            default:
              navType = unset;
              break;
          } 
          break;
        case 20:
          switch (cases[StringResolver.kindOf($this$findSerializerFor.getElementDescriptor(0)).ordinal()]) {
            case 1:
              navType = NavType.firstKindArrayType;
              break;
            case 2:
              navType = Intrinsics.secondKindArrayType;
              break;
            case 3:
              navType = NavType.thirdKindArrayType;
              break;
            case 4:
              navType = NavType.fourthKindArrayType;
              break;
            case 5:
              navType = Intrinsics.fifthKindArrayType;
              break;
            case 6:
              navType = NavType.sixthKindArrayType;
              break;
            case 7:
              navType = NavType.seventhKindArrayType;
              break;
            case 8:
              navType = new ArrayType(CoroutineBuilders.classOf($this$findSerializerFor.getElementDescriptor(0)));
              break;
            default:
              navType = unset;
              break;
          } 
          break;
        case 21: {
          Class clazz = CoroutineBuilders.classOf($this$findSerializerFor);
          if (Enum.class.isAssignableFrom(clazz)) {
            navType = new EnumArrayType(clazz);
          } else {
            navType = unset;
          } 
          break;
        } 
        default:
          navType = unset;
          break;
      } 
    } 
    // Unset never leaves this method; callers see null for an unsupported type.
    if (navType.equals(unset))
      return null; 
    return navType;
  }
  
  /**
   * The width cap is the constraints' max width only when the width is bounded and either
   * layoutDirection is 2, 4 or 5 or isWrapContent is set; otherwise the cap is Integer.MAX_VALUE.
   * If min equals the cap, the width is fixed; otherwise the rounded receiver is clamped into
   * [min, cap]. Example: 120.6 with min 0 and max 100 gives 100 under direction 2, but 121 under
   * direction 1 without wrap content.
   */
  public static final long coerceDimension(float $this$coerceDimension, int layoutDirection, long constraints, boolean isWrapContent) {
    int max = 0;
    int maxWidth = ((layoutDirection == 2 || layoutDirection == 4 || layoutDirection == 5 || isWrapContent) && ConstraintsUtil.hasBoundedWidth(constraints)) ? ConstraintsUtil.maxWidth(constraints) : Integer.MAX_VALUE;
    int width = 0;
    if (ConstraintsUtil.minWidth(constraints) == maxWidth) {
      width = maxWidth;
    } else {
      width = MathUtils2.coerceIn(CoroutineDelay.roundToInt($this$coerceDimension), ConstraintsUtil.minWidth(constraints), maxWidth);
    } 
    // Builds the result from 0, the chosen width, 0 and the incoming max height.
    return StateFlowFactory.createConstraints(0, width, max, ConstraintsUtil.maxHeight(constraints));
  }
  
  /**
   * Starts from the serial name's hash and folds in each element name's hash as result * 31 +
   * hash. Element order therefore matters, and int overflow wraps silently. Example: a single
   * element "a" gives nameHash * 31 + 97.
   */
  public static final int descriptorHash(SerializerDescriptor $this$descriptorHash) {
    int result = $this$descriptorHash.getDescriptor().getSerialName().hashCode();
    int i = 0;
    int i1 = $this$descriptorHash.getDescriptor().getElementsCount();
    for (; i < i1; i++)
      result = result * 31 + $this$descriptorHash.getDescriptor().getElementName(i).hashCode(); 
    return result;
  }
  
  /**
   * Gets the serializer for the route object's runtime class and collects its argument values
   * using typeMap. It then passes each element, in declaration order and with its NavType, to the
   * builder. An element name missing from typeMap fails through ArgumentErrors.fail and returns
   * null. The result is the builder's path, path arguments and query arguments joined in that
   * order.
   */
  public static final String buildRoute(Object route, LinkedHashMap typeMap) {
    Class routeClass = route.getClass();
    SerializerDescriptor serializer = FotaHost.serializerOf(ClassReflection.instance.getKotlinClass(routeClass));
    Map arguments = new ArgumentCollector(serializer, typeMap).collect(route);
    RouteBuilder builder = new RouteBuilder(serializer);
    MergedLambda appendArgument = new MergedLambda(19, arguments, builder);
    int count = serializer.getDescriptor().getElementsCount();
    for (int i = 0; i < count; i++) {
      String name = serializer.getDescriptor().getElementName(i);
      NavType navType = (NavType)typeMap.get(name);
      if (navType == null) {
        ArgumentErrors.fail(TextConcat.enclose(']', "Cannot locate NavType for argument [", name));
        return null;
      } 
      appendArgument.invoke(i, name, navType);
    } 
    return (String)builder.path + (String)builder.pathArgs + (String)builder.queryArgs;
  }
  
  /**
   * A missing value first calls handleMissing on the holder. Both a missing value and a toString
   * that returns null yield the literal text "null".
   */
  public static final String stringifyOrNull(Holder $this$stringifyOrNull) {
    Object t = CharMatcher.extract($this$stringifyOrNull);
    if (t == null) {
      $this$stringifyOrNull.handleMissing();
      t = null;
    } 
    if (t != null) {
      String s = t.toString();
      if (s != null)
        return s; 
    } 
    return "null";
  }
  
  public static MutableValue createDefaultState() {
    Unit unit = Unit.INSTANCE;
    Lock policy = Lock.defaultPolicy;
    return new ParcelableMutableState(unit, policy);
  }
  
  /**
   * Keeps only processes with the app's uid, each as ProcessDetails2 of name, pid, importance and
   * whether the name equals the application's processName. A missing ActivityManager or a null
   * process list gives an empty result. An entry with a null name throws NullPointerException from
   * requireNonNull.
   */
  public static ArrayList getRunningProcesses(Context $this$runningProcesses) {
    int ownUid = $this$runningProcesses.getApplicationInfo().uid;
    String applicationName = $this$runningProcesses.getApplicationInfo().processName;
    Object object = $this$runningProcesses.getSystemService("activity");
    ActivityManager activityManager = (object instanceof ActivityManager) ? (ActivityManager)object : null;
    List runningProcesses;
    if (activityManager == null || (runningProcesses = activityManager.getRunningAppProcesses()) == null)
      runningProcesses = EmptyList.instance; 
    List allProcesses = ByteCollectionsKt.copyToList(runningProcesses);
    ArrayList<ActivityManager.RunningAppProcessInfo> ownProcesses = new ArrayList<>();
    for (Object element : (ArrayList)allProcesses) {
      ActivityManager.RunningAppProcessInfo it = (ActivityManager.RunningAppProcessInfo)element;
      if (it.uid == ownUid)
        ownProcesses.add(it); 
    } 
    ArrayList<ProcessDetails2> result = new ArrayList<>(CollectionUtils.sizeOrDefault(ownProcesses, 10));
    for (ActivityManager.RunningAppProcessInfo it : ownProcesses) {
      result.add(new ProcessDetails2(Objects.requireNonNull(it.processName), it.pid, it.importance, 
            Intrinsics.areEqual(it.processName, applicationName)));
    } 
    return result;
  }
  
  /**
   * A null list yields color 0. The color is then passed to ColorUtils2.withAlpha with its alpha
   * doubled and capped at 255: alpha 100 becomes 200, and alpha 200 becomes 255.
   */
  public static int getStateColor(ColorStateList $this$getStateColor, int[] state) {
    int color;
    if ($this$getStateColor != null) {
      color = $this$getStateColor.getColorForState(state, $this$getStateColor.getDefaultColor());
    } else {
      color = 0;
    } 
    return ColorUtils2.withAlpha(color, Math.min(Color.alpha(color) * 2, 255));
  }
  
  /**
   * Returns non-null only for a ContainerWrapper; its inner type becomes the filter used by
   * wrapWithModifier.
   */
  public static final KType getInnerFilter(KType $this$arrayClassFilter) {
    if ($this$arrayClassFilter instanceof ContainerWrapper)
      return ((ContainerWrapper)$this$arrayClassFilter).getInnerType(); 
    return null;
  }
  
  public abstract Annotation getAnnotation(Class annotationClass);
  
  public abstract AnnotatedElement getAnnotatedElement();
  
  public abstract JavaType getTypeInfo();
  
  public abstract Class getTypeClass();
  
  public abstract String getTypeName();
  
  public abstract ComposableLambdaHelper bindArgument(TypeKey key, Object value);
  
  public abstract Object readValue(TypeKey key);
  
  /**
   * Reads four single bytes and discards each result, so reaching the end of the stream early goes
   * unnoticed here. A checked IOException leaves through rethrowUnchecked without a throws clause.
   */
  public static void skipFourBytes(InputStream in) {
    try {
      in.read();
      in.read();
      in.read();
      in.read();
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    } 
  }
  
  /**
   * Looks for this pid among the same-uid processes. If it is not there, the result is a
   * ProcessDetails2 with the current process name, importance 0, and not marked as the main
   * process.
   */
  public static ProcessDetails2 getCurrentProcess(Context $this$currentProcess) {
    int ownPid = android.os.Process.myPid();
    ProcessDetails2 current = null;
    Iterator<ProcessDetails2> iterator = getRunningProcesses($this$currentProcess).iterator();
    while (iterator.hasNext()) {
      ProcessDetails2 it = iterator.next();
      if (it.pid == ownPid) {
        current = it;
        break;
      } 
    } 
    if (current == null) {
      String processName;
      // Above SDK 33 the name comes from Process.myProcessName. Otherwise it comes from
      // Application.getProcessName; a second attempt is cached in the static
      // EnumEntriesKt.processName, and an empty string is the last resort.
      if (Build.VERSION.SDK_INT > 33) {
        processName = android.os.Process.myProcessName();
      } else {
        processName = Application.getProcessName();
        if (processName == null) {
          if (EnumEntriesKt.processName == null)
            EnumEntriesKt.processName = Application.getProcessName(); 
          processName = EnumEntriesKt.processName;
          if (processName == null)
            processName = ""; 
        } 
      } 
      return new ProcessDetails2(processName, ownPid, 0, false);
    } 
    return current;
  }
  
  /**
   * Falls back step by step, each step reached only when the one before throws. The order is a
   * provider URI under the package's ".cropper.fileprovider" authority, a provider URI for a copy
   * in CROP_LIB_CACHE, a hand-built content URI, and a file URI under the external cache dir
   * (below SDK 29). The last resort is Uri.fromFile on the original file.
   */
  public static final Uri getFileUri(Context context, File file) {
    String authority = context.getPackageName() + ".cropper.fileprovider";
    try {
      Log.i("AIC", "Try get URI for scope storage - content://");
      return FileUriProvider.getUriForFile(context, file, authority);
    } catch (Exception e1) {
      try {
        Log.e("AIC", String.valueOf(e1.getMessage()));
        Log.w("AIC", "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices");
        // The copy keeps the file's name inside CROP_LIB_CACHE under getCacheDir. That folder is
        // not created here, so if it is absent, opening the output stream throws and the manual
        // URI step follows.
        File directory = new File(context.getCacheDir(), "CROP_LIB_CACHE");
        File cache = new File(directory, file.getName());
        InputStream inputStream1 = null;
        OutputStream outputStream1 = null;
        try {
          inputStream1 = new FileInputStream(file);
          outputStream1 = new FileOutputStream(cache);
          NoShape.copy(inputStream1, outputStream1);
          Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file");
          return FileUriProvider.getUriForFile(context, cache, authority);
        } catch (Exception cacheException) {
          Log.e("AIC", String.valueOf(cacheException.getMessage()));
          Log.i("AIC", "Trying to provide URI manually");
          String BASE_URI = "content://" + authority + "/files/my_images/";
          Files.createDirectories(Paths.get(BASE_URI));
          return Uri.parse(BASE_URI + file.getName());
        } finally {
          if (inputStream1 != null)
            inputStream1.close(); 
          if (outputStream1 != null)
            outputStream1.close(); 
        } 
      } catch (Exception e) {
        Log.e("AIC", String.valueOf(e.getMessage()));
        if (Build.VERSION.SDK_INT < 29) {
          File cacheDir = context.getExternalCacheDir();
          if (cacheDir != null)
            try {
              Log.i("AIC", "Use External storage, do not work for OS 29 and above");
              // File(parent, child) appends the absolute path beneath the cache path: "/ext/cache"
              // and "/data/x.jpg" give "/ext/cache/data/x.jpg".
              return Uri.fromFile(new File(cacheDir.getPath(), file.getAbsolutePath()));
            } catch (Exception e2) {
              Log.e("AIC", String.valueOf(e2.getMessage()));
            }  
        } 
        Log.i("AIC", "Try get URI using file://");
        return Uri.fromFile(file);
      } 
    } 
  }
  
  /**
   * Skips four bytes and requires the next byte to be 47, returning null otherwise. Two 14-bit
   * sizes, each stored as the value minus one, are then unpacked from the following four bytes.
   */
  public static Pair readVp8lDimensions(InputStream $this$readVp8lDimensions) {
    try {
      skipFourBytes($this$readVp8lDimensions);
      int signature = $this$readVp8lDimensions.read() & 0xFF;
      if (signature != 47)
        return null; 
      int width14 = $this$readVp8lDimensions.read() & 0xFF;
      int width2 = $this$readVp8lDimensions.read();
      int height14 = $this$readVp8lDimensions.read() & 0xFF;
      int height2 = $this$readVp8lDimensions.read();
      // Width takes byte 1 plus the low six bits of byte 2 shifted above it. Height takes the top
      // two bits of byte 2, then byte 3, then the low four bits of byte 4. Example: bytes 99,
      // 0xC1, 2, 0 give width 1 + (99 | 1 << 8) = 356 and height 1 + (3 | 2 << 2) = 12.
      int width = 1 + (width14 | (width2 & 0x3F) << 8);
      int height = 1 + ((width2 & 0xC0) >> 6 | height14 << 2 | (height2 & 0xF) << 10);
      return new Pair(Integer.valueOf(width), Integer.valueOf(height));
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    } 
  }
  
  /**
   * Skips seven bytes and requires the next three to be 157, 1 and 42, returning null on a
   * mismatch. It then reads width and height as full 16-bit little-endian values. Example: width
   * bytes 0x40, 0x01 give 320.
   */
  public static Pair readVp8Dimensions(InputStream $this$readVp8Dimensions) {
    try {
      $this$readVp8Dimensions.skip(7L);
      int b09 = $this$readVp8Dimensions.read() & 0xFF;
      int b10 = $this$readVp8Dimensions.read() & 0xFF;
      int b11 = $this$readVp8Dimensions.read() & 0xFF;
      if (b09 == 157 && b10 == 1 && b11 == 42) {
        int width16 = $this$readVp8Dimensions.read() & 0xFF;
        int width2 = $this$readVp8Dimensions.read() & 0xFF;
        int width = width16 | width2 << 8;
        int height6 = $this$readVp8Dimensions.read() & 0xFF;
        int height2 = $this$readVp8Dimensions.read() & 0xFF;
        int height = height6 | height2 << 8;
        return new Pair(Integer.valueOf(width), Integer.valueOf(height));
      } 
      return null;
    } catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    } 
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased, so no type check happens and the original throwable propagates as
    // it is. Because the declared return type is RuntimeException, callers can write throw
    // rethrowUnchecked(x) to end their path visibly.
    throw (T)thrown;
  }
}
