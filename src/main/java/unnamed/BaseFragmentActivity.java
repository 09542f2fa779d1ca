package unnamed;

import androidx.fragment.app.FragmentActivity;

/** The root of the SDK's fragment-hosting screens that need no action bar (ContactPermissionGDPR). */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
