/*
 * SVG element whose token name is always the fixed string switch.
 */
package unnamed;

public final class SwitchToken extends SvgElement {

  @Override
  public final String getTokenName() {
    return "switch";
  }

}
