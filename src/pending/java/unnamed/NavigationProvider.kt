/*
 * Registers under the name "navigation" and supplies a new NavigationGraph, bound to this
 * provider, as both its navigator and its navigator factory.
 */
package unnamed

@NavigatorName("navigation")
class NavigationProvider(config: NavigationConfig) :
    NavigationBase(config) {

    override fun createNavigator(): NavigatorController {
        return NavigationGraph(this)
    }

    override fun createNavigatorFactory(): NavigatorFactory {
        return NavigationGraph(this)
    }
}
