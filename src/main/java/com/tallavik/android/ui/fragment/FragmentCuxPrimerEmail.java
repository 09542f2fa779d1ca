/*
 * Shows a bottom dialog that asks for an email address, with Send enabled only while the typed
 * text passes CredentialsModel.ValidateEmail. On Send or the keyboard's Go action, a valid address
 * is stored in the configuration preferences under "supportEmail" and reported to the host, and
 * the dialog closes. The boolean argument "isCustomerSupport", read in onCreateView before
 * onViewCreated runs, chooses a Cancel or Skip button and which title and description are shown.
 * The host must implement CuxPrimerEmailListener and gets onDismiss on dismissal while the
 * listener is held; the listener is cleared after a save and on detach.
 */
package com.tallavik.android.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.tallavik.android.auth.model.CredentialsModel;
import com.tallavik.android.auth.utils.ConfigurationHelper;
import com.tallavik.android.ui.R;
import com.tallavik.android.ui.components.CuxV2AccentedButton;

public class FragmentCuxPrimerEmail extends DialogFragment {
	private AppCompatEditText email;
	CuxV2AccentedButton skipOrCancel;
    private boolean isCustomerSupport= false;
    private AppCompatTextView title;
	private AppCompatTextView description;
	SharedPreferences prefs;
	CuxV2AccentedButton send;


	@Override
	public void onViewCreated(View view,  Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		view.requestFocusFromTouch();
		view.requestFocus();
		email=view.findViewById(R.id.cux_et_email);
		title=view.findViewById(R.id.cux_title_email);
		description=view.findViewById(R.id.cux_description_email);
		skipOrCancel=view.findViewById(R.id.cux_skip_cancel);
		send=view.findViewById(R.id.cux_send);
		// Send starts disabled; the text watcher enables it once the text validates.
		send.setEnabled(false);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// dismiss is called here as well, so the dialog closes even when checkAndSave
				// returns early without saving.
				triggerCheckAndSave();
				dismiss();
			}
		});

		email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// An invalid address on Go leaves the dialog open; returning false lets the editor
				// also handle the action in its default way.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					triggerCheckAndSave();

				}
				return false;
			}
		});

		email.addTextChangedListener(watcher);

		if(isCustomerSupport)
		{
			this.skipOrCancel.setText(getString(R.string.cancel));
			this.skipOrCancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});
		}
		else
		{
			this.skipOrCancel.setText(getString(R.string.cux_skip));
			this.skipOrCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					// Skip closes with dismissAllowingStateLoss and then tells the host through
					// onSkip.
					dismissAllowingStateLoss();
					if(getListener()!=null)
						getListener().onSkip();
				}
			});
		}
		// Titles are set only when a listener is attached; otherwise the layout's own texts stay.
		if(cuxPrimerEmailListener!=null)
		{
			if(isCustomerSupport) {
				this.title.setText(R.string.cux_let_us_contact_you);
				this.description.setText(R.string.cux_share_your_email_so);
			}
			else
			{
				this.title.setText(R.string.cux_need_a_reply);
				this.description.setText(R.string.cux_if_you_want_to_hear_back);
			}
		}

	}

	@Override
	public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.cux_fragment_primer_feedback_email, container, false);
		view.requestFocusFromTouch();
		view.requestFocus();
		if(getArguments()!=null) {
			isCustomerSupport = getArguments().getBoolean("isCustomerSupport");
		}
		Log.i("CuxPrimerEmail", "is customer support: "+ isCustomerSupport);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The style is set in onCreate, before the dialog is created from it.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.CuxBottomSheetPrimerFeedbackEmail);
	}

	private CuxPrimerEmailListener cuxPrimerEmailListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the back key and outside touches do not close it; only the buttons or
		// a save do.
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public void onResume()
	{
		// Before super.onResume, the window is anchored to the bottom and sized to the full
		// display width and height from getDefaultDisplay().getSize.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		WindowManager wm = getActivity().getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;

		params.height = height;
		params.width = size.x;

		getDialog().getWindow().setAttributes(params);
		super.onResume();


	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if(cuxPrimerEmailListener != null) {
			// Runs for every dismissal path while a listener is held, including Skip and Cancel.
			cuxPrimerEmailListener.onDismiss();
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		cuxPrimerEmailListener = (CuxPrimerEmailListener) context;

	}

	private void checkAndSave()
	{
		String emailStr = email.getText().toString();
		if(!CredentialsModel.ValidateEmail(emailStr)) {
			return;
		} else {
			// commit writes the preference synchronously on the calling thread before the host is
			// told.
			ConfigurationHelper.getInstance(getContext()).getPreferences().edit().putString("supportEmail", emailStr).commit();
			if(cuxPrimerEmailListener != null)
			{
				cuxPrimerEmailListener.onEmailSaved(emailStr);
			}
			// The listener is cleared before dismiss, so the onDismiss that follows does not also
			// call the host's onDismiss after onEmailSaved.
			cuxPrimerEmailListener = null;
			dismiss();
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Cleared on detach so that no callback reaches an activity the fragment no longer belongs
		// to.
		cuxPrimerEmailListener = null;
	}


	public interface CuxPrimerEmailListener
	{
		void onSkip();
		void onEmailSaved(String email);
		void onDismiss();
	}

	private CuxPrimerEmailListener getListener()
	{
		return cuxPrimerEmailListener;
	}

	/**
	 * Protected so a subclass can change what both Send and the Go action do.
	 */
	protected void triggerCheckAndSave()
	{
		checkAndSave();

	}

	private TextWatcher watcher =new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Validity is checked after every edit, so turning a valid address into an invalid one
			// disables Send again.
			if(CredentialsModel.ValidateEmail(s.toString())){
				send.setEnabled(true);
			} else {
				send.setEnabled(false);
			}
		}
	};

}
