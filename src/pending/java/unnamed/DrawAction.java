/*
 * Packs five unrelated function bodies into one Function1, and switching_field chooses which one
 * invoke runs. The three Object fields and longValue take a different meaning in each variant.
 * Variant 0 shrinks text to fit a layout, and 1 draws a path offset by a rectangle. Variant 2
 * writes per-character bounding boxes for a text range into a shared float array, one paragraph
 * per call. Variant 3 draws a pull-to-refresh arc and arrow, and any other value stores an object
 * into a parent object's field through native calls.
 */
package unnamed;

import android.text.Layout;

import com.daltanor.audio.ui.components.AutoResizedTextKt;

import io.github.xilinjia.krdb.internal.interop.realm_value_t;
import io.github.xilinjia.krdb.internal.interop.realmcJNI;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawAction implements Function1 {
   // Selects which of the merged actions invoke runs.
   public final int switching_field;
   /**
    * longValue is a size-related argument in variant 0, a color in 1 and 3, a packed text range in
    * 2, and the key passed to realm_set_value in the default case.
    */
   public final Object first;
   public final Object second;
   public final long longValue;
   public final Object third;

   /**
    * The two general constructors differ only in parameter order, and both store the variant
    * exactly as given.
    */
   public DrawAction(final Object first, final long longValue, final Object second, final Object third, int variant) {
      this.switching_field = variant;
      this.first = first;
      this.longValue = longValue;
      this.second = second;
      this.third = third;
   }

   public DrawAction(final Object first, final Object second, final long longValue, final Object third, int variant) {
      this.switching_field = variant;
      this.first = first;
      this.second = second;
      this.longValue = longValue;
      this.third = third;
   }

   /**
    * Fixes variant 2: the float array receives the boxes, cursor is the next free slot in it, and
    * yOffset is the running height of the paragraphs already handled.
    */
   public DrawAction(final long longValue, final float[] bounds, final ArrayCursor cursor, final OffsetHolder yOffset) {
      this.switching_field = 2;
      this.first = bounds;
      this.second = cursor;
      this.longValue = longValue;
      this.third = yOffset;
   }

   @Override
   public final Object invoke(final Object input) {
      switch (this.switching_field) {
         case 0 -> {
            // The input is the text layout result; the style, constraint and two state holders
            // come from the fields.
            return AutoResizedTextKt.shrinkTextToFitOnLayout((TextStyleSpec)this.first, this.longValue, (MutableValueState)this.second, (MutableValueState)this.third, (TextLayoutSnapshot)input);
         }
         case 1 -> {
            RectValue bounds = (RectValue) this.first;
            MutableHolder pathHolder = (MutableHolder) this.second;
            long color = this.longValue;
            FillBrush brush = (FillBrush) this.third;
            NodeDrawScope scope = (NodeDrawScope) input;
            // The content is drawn first so that the path lands on top of it; the translation is
            // undone in finally, so the shared transform is restored even if drawing throws.
            scope.drawContent();
            float left = bounds.left;
            float top = bounds.top;
            CanvasDrawingScope canvasScope = scope.canvasDrawScope;
            ((DrawingTransform) canvasScope.drawContext.transform).translate(left, top);
            try {
               DrawingScope.drawPathDefault(scope, (OutlinePath) pathHolder.value, color, 0L, 0.0F, brush, 0, 890);
            } finally {
               ((DrawingTransform) canvasScope.drawContext.transform).translate(-left, -top);
            }
            return Unit.INSTANCE;
         }
         case 2 -> {
            float[] bounds = (float[]) this.first;
            ArrayCursor cursor = (ArrayCursor) this.second;
            OffsetHolder yOffsetHolder = (OffsetHolder) this.third;
            ParagraphEntry entry = (ParagraphEntry) input;
            int paragraphStart = entry.startIndex;
            TextParagraph paragraph = entry.paragraph;
            int paragraphEnd = entry.endIndex;
            long range = this.longValue;
            // Clips the requested range to this paragraph, taking the larger start and the smaller
            // end; for a paragraph spanning 10..30 and a range of 5..20, that gives 10..20.
            int start = paragraphStart > TextRangeOps.start(range) ? entry.startIndex : TextRangeOps.start(range);
            int end = paragraphEnd >= TextRangeOps.end(range) ? TextRangeOps.end(range) : paragraphEnd;
            long localRange = TextRangeBuilder.of(entry.toLocalIndex(start), entry.toLocalIndex(end));
            int arrayStart = cursor.value;
            LineLayout lineLayout = paragraph.layout;
            int startOffset = TextRangeOps.start(localRange);
            int endOffset = TextRangeOps.end(localRange);
            Layout layout = lineLayout.layout;
            int length = layout.getText().length();
            if (startOffset < 0) {
               Checks.fail("startOffset must be > 0");
            }
            if (startOffset >= length) {
               Checks.fail("startOffset must be less than text length");
            }
            if (endOffset <= startOffset) {
               Checks.fail("endOffset must be greater than startOffset");
            }
            if (endOffset > length) {
               Checks.fail("endOffset must be smaller or equal to text length");
            }
            // Each character needs four slots, left, top, right and bottom, so five characters
            // need 20 free floats from arrayStart on.
            int requiredSize = (endOffset - startOffset) * 4;
            if (bounds.length - arrayStart < requiredSize) {
               Checks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
            }
            int line = layout.getLineForOffset(startOffset);
            // endOffset is exclusive, so the last line is the one holding the character just
            // before it.
            int lastLine = layout.getLineForOffset(endOffset - 1);
            CharPositionCache positions = new CharPositionCache(lineLayout);
            if (line <= lastLine) {
               while (true) {
                  int lineStart = layout.getLineStart(line);
                  int lineEnd = lineLayout.getLineEnd(line);
                  // Clips the character range to the current line, so only characters both in the
                  // range and on this line get boxes.
                  int charIndex = Math.max(startOffset, lineStart);
                  int lineLimit = Math.min(endOffset, lineEnd);
                  float lineTop = lineLayout.getLineTop(line);
                  float lineBottom = lineLayout.getLineBottom(line);
                  // A paragraph direction of 1 means left-to-right. A character running against
                  // the paragraph direction takes its right edge from charIndex and its left edge
                  // from charIndex + 1. The last argument to positions.get is true exactly when
                  // the character and paragraph directions agree.
                  boolean ltrParagraph = layout.getParagraphDirection(line) == 1;
                  for (; charIndex < lineLimit; charIndex++) {
                     boolean rtlChar = layout.isRtlCharAt(charIndex);
                     float left;
                     float right;
                     if (ltrParagraph && !rtlChar) {
                        left = positions.get(charIndex, false, false, true);
                        right = positions.get(charIndex + 1, true, true, true);
                     } else if (ltrParagraph && rtlChar) {
                        right = positions.get(charIndex, false, false, false);
                        left = positions.get(charIndex + 1, true, true, false);
                     } else if (!ltrParagraph && rtlChar) {
                        right = positions.get(charIndex, false, false, true);
                        left = positions.get(charIndex + 1, true, true, true);
                     } else {
                        left = positions.get(charIndex, false, false, false);
                        right = positions.get(charIndex + 1, true, true, false);
                     }
                     bounds[arrayStart] = left;
                     bounds[arrayStart + 1] = lineTop;
                     bounds[arrayStart + 2] = right;
                     bounds[arrayStart + 3] = lineBottom;
                     arrayStart += 4;
                  }
                  if (line == lastLine) {
                     break;
                  }
                  line++;
               }
            }
            int cursorStart = cursor.value;
            // Gives the end of this paragraph's boxes, four slots per character; for example, a
            // cursor of 8 and 3 characters give 20.
            int arrayEnd = TextRangeOps.length(localRange) * 4 + cursorStart;
            // Shift the written boxes down by the height of the preceding paragraphs.
            for (int index = cursor.value; index < arrayEnd; index += 4) {
               int topIndex = index + 1;
               float boxTop = bounds[topIndex];
               float yOffset = yOffsetHolder.value;
               bounds[topIndex] = boxTop + yOffset;
               bounds[index + 3] += yOffset;
            }
            // The shift above must use the old offset, so the offset grows by this paragraph's
            // height only afterwards; the next call then writes after these boxes and below them.
            cursor.value = arrayEnd;
            float previousOffset = yOffsetHolder.value;
            yOffsetHolder.value = paragraph.getHeight() + previousOffset;
            return Unit.INSTANCE;
         }
         case 3 -> {
            OverscrollController controller = (OverscrollController) this.first;
            ObservableValue alphaState = (ObservableValue) this.second;
            long color = this.longValue;
            ArrowPath arrowPath = (ArrowPath) this.third;
            DrawingScope scope = (DrawingScope) input;
            // For example, progress 0.7 gives clamped 0.3 and adjustedPercent 0.5, with no
            // overshoot. Then rotation is (0.2 - 0.25) * 0.5 = -0.025, startAngle is -9, endAngle
            // is (0.4 - 0.025) * 360 = 135 and scale is 0.5.
            float progress = controller.getPosition() / controller.threshold.getFloatValue();
            float clamped = Math.min(1.0F, progress) - 0.4F;
            float overshoot = 0.0F;
            float adjustedPercent = Math.max(clamped, 0.0F) * 5.0F / 3.0F;
            float extra = Math.abs(progress) - 1.0F;
            // overshoot is max(0, |progress| - 1) capped at 2, so overshoot - overshoot² / 4 rises
            // from 0 to 1 at the cap.
            if (!(extra < 0.0F)) {
               overshoot = extra;
            }
            if (overshoot > 2.0F) {
               overshoot = 2.0F;
            }
            float rotation = (0.4F * adjustedPercent + -0.25F + (overshoot - (float) Math.pow(overshoot, 2.0) / 4.0F)) * 0.5F;
            float startAngle = rotation * 360.0F;
            float endAngle = (0.8F * adjustedPercent + rotation) * 360.0F;
            float scale = Math.min(1.0F, adjustedPercent);
            ArrowShape arrow = new ArrowShape(0);
            arrow.endAngle = endAngle;
            arrow.scale = scale;
            float alpha = ((Number) alphaState.getValue()).floatValue();
            long center = scope.getCenter();
            DrawingContext context = scope.getDrawContext();
            // The canvas state and size are saved before the rotation and restored in finally, so
            // the rotation does not leak into later drawing.
            long previousSize = context.getSize();
            context.getCanvas().save();
            try {
               ((DrawingTransform) context.transform).rotate(center, rotation);
               float arcRadius = scope.toPx(RefreshIndicator.arcRadius);
               float strokeWidth = RefreshIndicator.strokeWidth;
               float radius = scope.toPx(strokeWidth) / 2.0F + arcRadius;
               // sizeCenter packs the center's x float bits in the high 32 bits and y in the low
               // 32. The bounds form a square around the center whose half side is the arc radius
               // plus half the stroke width.
               RectValue arcBounds = new RectValue(Float.intBitsToFloat((int) (CommonUtils.sizeCenter(scope.getSize()) >> 32)) - radius,
                     Float.intBitsToFloat((int) (CommonUtils.sizeCenter(scope.getSize()) & 0xffffffffL)) - radius,
                     Float.intBitsToFloat((int) (CommonUtils.sizeCenter(scope.getSize()) >> 32)) + radius,
                     Float.intBitsToFloat((int) (CommonUtils.sizeCenter(scope.getSize()) & 0xffffffffL)) + radius);
               // The sweep is the span from startAngle to endAngle, and the same bounds place the
               // arrow.
               DrawingScope.drawArcDefault(scope, color, startAngle, endAngle - startAngle, arcBounds.getTopLeft(), arcBounds.getSize(), alpha,
                     new StrokeStyle(scope.toPx(strokeWidth), 0.0F, 2, 0, null, 26), 768);
               RefreshIndicator.drawArrow(scope, arrowPath, arcBounds, color, alpha, arrow);
            } finally {
               DrawContextUtils.restore(context, previousSize);
            }
            return Unit.INSTANCE;
         }
         default -> {
            ObjectReference reference = (ObjectReference) this.first;
            UpdateMode updatePolicy = (UpdateMode) this.second;
            Map cache = (Map) this.third;
            ObjectScope value = (ObjectScope) input;
            KotlinClass objectClass = ReflectionBridge.factory.getOrCreateKotlinClass(RealmObjectBase.class);
            // The reference must pass checkValid before its mediator and owner are used.
            RealmObjectBase realmObject = ((ObjectScopeImpl) value).asRealmObject(objectClass);
            reference.checkValid();
            Mediator mediator = reference.mediator;
            RealmReferenceOwner owner = reference.owner;
            ObjectReference existingReference = ((ManagedObject) realmObject).getIo_realm_kotlin_objectReference();
            // An object already bound to a reference must share this reference's owner, or an
            // illegal-argument error is raised and null is returned. An unbound object is first
            // copied in through the owner's live reference, using the update policy and cache.
            if (existingReference != null) {
               if (!CommonUtils.areEqual(existingReference.owner, owner)) {
                  Errors.illegalArgument("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.");
                  return null;
               }
            } else {
               realmObject = RealmObjectCopier.copyToRealm(mediator, owner.liveReference(), realmObject, updatePolicy, cache);
            }
            ObjectReference objectReference = ((ManagedObject) realmObject).getIo_realm_kotlin_objectReference();
            // The object's reference is converted to a native value, which is freed once
            // realm_set_value has used it.
            ValueAllocator allocator = new ValueAllocator(14);
            realm_value_t realmValue = allocator.toRealmValue(objectReference);
            long objectPtr = reference.objectPointer.getPtr$cinterop_release();
            int initToken = RealmInterop.initToken;
            long valuePtr = realmValue.swigCPtr;
            realmcJNI.realm_set_value(objectPtr, this.longValue, valuePtr, realmValue, false);
            Unit unit = Unit.INSTANCE;
            allocator.free();
            return Unit.INSTANCE;
         }
      }
   }
}
