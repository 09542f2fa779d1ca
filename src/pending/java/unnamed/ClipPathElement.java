/*
 * SVG element that reports the tag name clipPath and carries a nullable enabled flag.
 */
package unnamed;

public final class ClipPathElement extends SvgElement implements SvgTagged {
  public Boolean clipEnabled;

  @Override
  public final String getTagName() {
    return "clipPath";
  }
}
