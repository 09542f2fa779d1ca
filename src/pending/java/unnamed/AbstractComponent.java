/*
 * Abstract subclass of Component that declares nothing beyond what Component provides.
 */
package unnamed;

public abstract class AbstractComponent extends Component {
}
