/*
 * Shows the first page of the contact-permission flow: an underlined privacy-policy label that
 * opens a web view, and yes and no radio buttons that report the choice to the host activity.
 * Checking either button calls the host and tints that button with the accent colour; unchecking
 * tints it white. The host must implement OnPermissionAction, and onResume tells it that page 0 is
 * showing.
 */
package com.tallavik.android.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.activity.WebViewActivity;

public class FragmentContactPermissionStart  extends Fragment
{
    private OnPermissionAction mlistener;
    private AppCompatTextView privacyPolicy;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // OnPermissionAction.
        mlistener = (OnPermissionAction) context;
	}


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflater.inflate(R.layout.cux_contact_permission_gdpr1,null);
	    privacyPolicy = view.findViewById(R.id.privacyPolicy);
	    String linkPrivacyPolicy = getString(R.string.cux_gdpr_marketing_policy_linkplease_see_razer_s_privacy_policy_at_http_www_razer_com_privacy_policy);
	    SpannableString linkSpan = new SpannableString(linkPrivacyPolicy);
	    // The underline spans the whole string, so the entire label reads as a link.
	    linkSpan.setSpan(new UnderlineSpan(), 0, linkSpan.length(), 0);
	    privacyPolicy.setText(linkSpan);
	    privacyPolicy.setOnClickListener(new View.OnClickListener()
	    {
		    @Override
		    public void onClick(View v)
		    {
			    String authToken = getContext().getString(R.string.cux_url_privacy_policy);
				// Opens WebViewActivity with the policy title string and the value read just
				// above, passing true as the last argument.
				WebViewActivity.startActivity(FragmentContactPermissionStart.this
						.getContext(),FragmentContactPermissionStart.this.getContext().getString(R.string.cux_privacy_policy),
						authToken,true);
					}
				});
				AppCompatRadioButton yes=view.findViewById(R.id.yes);
				AppCompatRadioButton no=view.findViewById(R.id.no);
				// Only a change to checked calls the host; a change to unchecked just turns the
				// tint back to white.
				yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                ColorStateList colorStateList ;
                if(isChecked)
                {
                    if(mlistener!=null)
                    {
                        // Runs each time yes becomes checked, so switching to no and back calls
                        // onAccept again.
                        mlistener.onAccept();
                    }
                    colorStateList=ColorStateList.valueOf(getContext().getColor(R.color.accent));
                }
                else
                {
                    colorStateList=ColorStateList.valueOf(Color.WHITE);
                }

                buttonView.setButtonTintList(colorStateList);
            }
        });

        no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                ColorStateList colorStateList;
                if(isChecked)
                {
                    if(mlistener!=null)
                        mlistener.onDisagree();
                    // The accent colour marks the chosen button, the same as for yes.
                    colorStateList=ColorStateList.valueOf(getContext().getColor(R.color.accent));

                }
                else
                {
                    colorStateList=ColorStateList.valueOf(Color.WHITE);
                }

                buttonView.setButtonTintList(colorStateList);

            }
        });

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports page index 0 to the host; the accept page reports 1.
        if(mlistener!=null)
            mlistener.onPageId(0);

    }

    /**
     * Callbacks the host activity implements: consent given, consent refused, and the current page
     * index.
     */
    public interface OnPermissionAction
    {
        void onAccept();
        void onDisagree();
        void onPageId(int id);
    }
}
