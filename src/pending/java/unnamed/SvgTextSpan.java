/*
 * An SVG text container with the tag name tspan, whose getStyle returns the public style field.
 */
package unnamed;

public final class SvgTextSpan extends SvgTextContainer implements TextLayerOwner {
   public TextLayer style;

   @Override
   public final TextLayer getStyle() {
      return this.style;
   }

   @Override
   public final String getTagName() {
      return "tspan";
   }
}
