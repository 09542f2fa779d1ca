/*
 * Measures its child, and when the node is attached and the PADDING value is a positive number,
 * grows the result to at least that size in pixels on each axis and records horizontal and
 * vertical offsets that centre the child in it. The offsets live in a map created once and reused
 * by later measurements; until the first padded measurement the layout gets an empty map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AlignmentLineNode extends LayoutNodeBase implements MeasureModifier, IntrinsicModifier{

  public LinkedHashMap alignmentLines;

  @Override
  public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
    float padding = ((Dp) ValueProvider.getValue(this, AlignmentLines.PADDING)).value;
    // Negative padding is clamped to 0, which then fails the positive check and leaves the child's
    // size unchanged.
    if (padding < 0)  padding = 0;
    Placeable placeable = measurable.measure(constraints);
    boolean needsPadding = isAttached() && !Float.isNaN(padding) && Dp.compare(padding, 0f) > 0;
    int paddingPx = !Float.isNaN(padding) ? measureScope.toPx(padding) : 0;
    int width = placeable.width;
    if (needsPadding)
         width = Math.max(width, paddingPx);

    int height = placeable.height;
    if (needsPadding)
         height = Math.max(height, paddingPx);

    if (needsPadding) {
      LinkedHashMap lines = this.alignmentLines;
      if (lines == null) {
        int mapCapacity = 2;
        lines = new LinkedHashMap(mapCapacity);
        this.alignmentLines = lines;
      }

      Object key = AlignmentLines.HORIZONTAL;
      // With paddingPx 48 and a child 30 pixels wide the offset is round(18 / 2) = 9; a child
      // wider than the padding gives a negative value, clamped to 0.
      int horizontalCenter = Math.round((paddingPx - placeable.width) / 2f);
      if (horizontalCenter < 0)  horizontalCenter = 0;
      lines.put(key, horizontalCenter);
      key = AlignmentLines.VERTICAL;
      int verticalCenter = Math.round((paddingPx - placeable.height) / 2f);
      if (verticalCenter < 0)  verticalCenter = 0;
      lines.put(key, verticalCenter);
    }

    Map alignmentLines = this.alignmentLines;
    if (alignmentLines == null)
        alignmentLines = EmptyMap.EMPTY;
    return measureScope.layout(width, height, alignmentLines, new LayoutPlacer(width, height, placeable));
  }
}
