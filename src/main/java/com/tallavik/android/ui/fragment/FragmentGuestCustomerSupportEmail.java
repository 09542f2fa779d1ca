package com.tallavik.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.CuxV2AccentedButton;

/**
 * Asks a guest for the email address that support answers to (CustomerSupportActivity). OK hands a
 * valid address to the screen (onEmailSaved); an empty one only where the screen takes the email as
 * optional. Cancel tells the screen (onCancel).
 */
public class FragmentGuestCustomerSupportEmail extends DialogFragment {

    public interface GuestSupportEmailInterface {
        void onEmailSaved(String email);

        void onCancel();

        boolean isEmailOptional();
    }

    protected int getLayout() {
        return R.layout.fragment_guest_customer_support_email;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        final GuestSupportEmailInterface screen = (GuestSupportEmailInterface) requireActivity();
        final EditText email = view.findViewById(R.id.email);
        final TextInputLayout textInputLayout = view.findViewById(R.id.textInputLayout);
        ((AppCompatTextView) view.findViewById(R.id.title)).setText(R.string.cux_share_your_email_so);
        CuxV2AccentedButton ok = view.findViewById(R.id.ok);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (TextUtils.isEmpty(address) ? screen.isEmailOptional() : Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                screen.onEmailSaved(address);
                dismiss();
            } else {
                textInputLayout.setError(getString(R.string.cux_toast_text_error_invalid_email));
            }
        });
        CuxV2AccentedButton cancel = view.findViewById(R.id.cancel);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            screen.onCancel();
        });
        return view;
    }
}
