/*
 * Lets one listener class serve several WebLogin buttons: clickAction, fixed at construction,
 * picks which WebLogin handler onClick calls, passing it the owner and the clicked view.
 */
package unnamed;

import android.view.View;

import com.tallavik.android.ui.activity.WebLogin;
import com.tallavik.android.ui.activity.WebLogin$onCreate$2;

public final class WebLoginClickListener implements View.OnClickListener {
    public final int clickAction;
    public final WebLogin owner;

    public WebLoginClickListener(WebLogin webLogin, int clickAction) {
        this.clickAction = clickAction;
        this.owner = webLogin;
    }

    @Override
    public final void onClick(View view) {
        int clickAction = this.clickAction;
        WebLogin webLogin = this.owner;
        switch (clickAction) {
            case 0:
                WebLogin.onRetryLoginClick(webLogin, view);
                return;
            case 1:
                WebLogin.onStartAssertClick(webLogin, view);
                return;
            case 2:
                WebLogin.onCreateFingerprintClick(webLogin, view);
                return;
            // Any value other than 0, 1 and 2, such as 3 or -1, falls through to retryPageLoad.
            default:
                WebLogin$onCreate$2.retryPageLoad(webLogin, view);
                return;
        }
    }
}
