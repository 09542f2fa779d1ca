package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the account SDK's screens (StatefulBaseActivity): an AppCompat activity, so that the
 * screens have the support action bar, fragments and AppCompat theming.
 */
public abstract class fx extends AppCompatActivity {
}
