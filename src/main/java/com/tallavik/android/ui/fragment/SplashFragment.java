/*
 * Shows the splash screen, picking a dark or green layout from a configuration flag and then
 * filling its logo and title from configured resource ids. When either id is 0, the logo and title
 * are hidden and a wordmark image is shown instead.
 */
package com.tallavik.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.presenter.SplashPresenter;

public class SplashFragment extends Fragment {

    private SplashPresenter mPresenter;
    private Intent mGetIntent;
    private ImageView logoIv;
    private AppCompatTextView titleTv;
    private ImageView wordmarkIv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = null;
        // The boolean flag selects the dark layout; otherwise the green layout is used.
        if(ConfigurationHelper.getInstance(getContext()).getBoolean("KEY_BOOLEAN_IS_DARK_THEME")) {
            v = inflater.inflate(R.layout.cux_activity_splash_dark, null, false);
        }
        else {
            v = inflater.inflate(R.layout.cux_activity_splash_green, null, false);
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The code treats 0 as no resource configured for these ids.
        int defaultSplashTitle = ConfigurationHelper.getInstance(getContext()).getInt("KEY_INT_TITLE_RESOURCE");
        int defaultSplashIcon = ConfigurationHelper.getInstance(getContext()).getInt("KEY_INT_SPLASH_ICON");
        // With no splash icon configured, the app icon is used, so the wordmark branch is taken
        // only when both are 0 or the title is 0.
        if (defaultSplashIcon == 0) {
            defaultSplashIcon = ConfigurationHelper.getInstance(getContext()).getInt("KEY_INT_APP_ICON");
        }

        try {
            // these two items might not exist if developer wants to customize the whole activity view
            logoIv = (ImageView) view.findViewById(R.id.splash_logo);
            titleTv = (AppCompatTextView) view.findViewById(R.id.splash_title);
            // Example: title set and splash icon 0 but app icon set, so both are non-zero and the
            // logo and title are shown.
            if (defaultSplashTitle != 0 && defaultSplashIcon != 0) {
                if (logoIv != null && titleTv != null) {
                    try {
                        // If either id cannot be resolved, the catch blanks the title and shows a
                        // drawable bundled with this library.
                        titleTv.setText(getString(defaultSplashTitle));
                        logoIv.setImageResource(defaultSplashIcon);
                    } catch (Exception e) {
                        titleTv.setText("");
                        logoIv.setImageResource(R.drawable.razer_logo2);
                    }
                }
            } else {
                // The null checks cover custom layouts that lack these views.
                if (logoIv != null && titleTv != null) {
                    titleTv.setVisibility(View.GONE);
                    logoIv.setVisibility(View.GONE);
                }

                // The wordmark view is looked up only in this branch and is optional in the layout
                // too.
                wordmarkIv = (ImageView) view.findViewById(R.id.splash_wordmark);
                if (wordmarkIv != null) {
                    wordmarkIv.setVisibility(View.VISIBLE);
                }
            }

        } catch (NoSuchFieldError e) {
            // NoSuchFieldError comes from the view id fields themselves being absent, and the
            // inflated view is left as it is.
            Log.d("SplashFragment", "fields missing. developer chose to customize the whole activity view");
        }
    }
}
