/*
 * One click listener class shared by several buttons of ProfileNavActivity. index picks the static
 * handler that receives the activity and the clicked view: 0 upgrade guest, 1 feedback, 2 guest
 * FAQ, 3 guest about, 4 customer support, and any other value close.
 */
package unnamed;

import android.view.View;

import com.tallavik.android.ui.activity.profilenav.ProfileNavActivity;

public final class ProfileNavClickListener implements View.OnClickListener {
    public final int index;
    public final ProfileNavActivity activity;

    public ProfileNavClickListener(ProfileNavActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes outside 0 to 4 are not rejected; they act as the close button.
        switch (this.index) {
            case 0: {
                ProfileNavActivity.onUpgradeGuestClick(this.activity, view);
                break;
            }
            case 1: {
                ProfileNavActivity.onFeedbackClick(this.activity, view);
                break;
            }
            case 2: {
                ProfileNavActivity.onGuestFaqClick(this.activity, view);
                break;
            }
            case 3: {
                ProfileNavActivity.onGuestAboutClick(this.activity, view);
                break;
            }
            case 4: {
                ProfileNavActivity.onCustomerSupportClick(this.activity, view);
                break;
            }
            default: {
                ProfileNavActivity.onCloseButtonClick(this.activity, view);
            }
        }
    }
}
