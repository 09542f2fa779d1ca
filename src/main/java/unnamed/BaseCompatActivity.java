package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The root of the SDK's plain AppCompat screens (TempLoggedInscreen). */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
