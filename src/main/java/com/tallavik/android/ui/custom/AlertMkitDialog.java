package com.tallavik.android.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.tallavik.android.ui.R;

/**
 * Confirmation dialog with up to two buttons. The builder-style setters only store values; they
 * are applied in onViewCreated, so they take effect only if called before the view is created.
 */
public class AlertMkitDialog
	extends DialogFragment
{
	public interface ButtonClickListener
	{
		void onPositiveClick();
		void onNegativeClick();
	}

	private static final String DEFAULT = "default";
	private static final String KEY_MSG       = "message";
	private static final String KEY_TITLE     = "title";

	private RazerMkitButton btMkitCancel;
	private RazerMkitButton btMkitOk;

	private CardView cvMkitAlertBody;
	private AppCompatTextView tvMkitMessage;
	private AppCompatTextView tvMkitTitle;
	private ButtonClickListener buttonClickListener;
	private int cancelVisibility = View.VISIBLE;
	private int okVisibility = View.VISIBLE;
	private String title = "";
	private String message = "";
	private String negativeTxt = "";
	private String positiveTxt = "";
	private int positiveTxtColor = Color.WHITE;
	private int negativeTxtColor = Color.WHITE;
	private int titleColor = Color.WHITE;
	private int bodyColor = Color.WHITE;
	private int messageColor = Color.WHITE;
	private int negativeTintColor = Color.BLACK;
	private int positiveTintColor = Color.GREEN;
	private String dialogType = DEFAULT;

    /**
     * Title and message go into the arguments bundle so they survive fragment recreation; the
     * colours, button texts and visibilities are plain fields and revert to their defaults after
     * recreation.
     */
    public static AlertMkitDialog newInstance(final String title, final String message)
    {
        final AlertMkitDialog fragment = new AlertMkitDialog();
        final Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MSG, message);
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NORMAL, R.style.AlertDialog);
        return fragment;
    }

	/**
	 * Stores the type string; nothing in this class reads it afterwards.
	 */
	public void dialogType(String type)
	{
		this.dialogType = type;
	}


	/**
	 * The button listener is taken from the host context; if the host does not implement
	 * ButtonClickListener, clicks only dismiss the dialog.
	 */
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		try
		{
			buttonClickListener = (ButtonClickListener) context;
		}
		catch (ClassCastException e)
		{
			// ignore since we don't know what to do. So no call.
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.cux_fragment_alert_custom, container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		cvMkitAlertBody = view.findViewById(R.id.cvMkitAlertBody);
		cvMkitAlertBody.setCardBackgroundColor(bodyColor);


		// Arguments are read here instead of in onCreate, so an instance built without newInstance
		// has no arguments and fails at this point.
		title = getArguments().getString(KEY_TITLE);
		message = getArguments().getString(KEY_MSG);

        tvMkitTitle = view.findViewById(R.id.tvMkitTitle);
        tvMkitMessage = view.findViewById(R.id.tvMkitMessage);
        btMkitCancel = view.findViewById(R.id.btMkitCancel);
        btMkitOk = view.findViewById(R.id.btMkitOk);

		tvMkitTitle.setText(title);

		// The message is parsed as HTML, so markup such as <b> is rendered and a literal '<' or
		// '&' must be escaped by the caller.
		tvMkitMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));

		// An empty string keeps the button text from the layout, so passing "" cannot blank a
		// button.
		if(!negativeTxt.isEmpty()) btMkitCancel.setText(negativeTxt);

		Log.i("AlertMkitDialog", "check positiveTxt");

		if(!positiveTxt.isEmpty())
		{
			btMkitOk.setText(positiveTxt);
			Log.i("AlertMkitDialog", "positiveTxt is not Empty");
		}

		// With one button hidden, the remaining one drops its layout width to WRAP_CONTENT. This
		// happens before setVisibility so the width and visibility apply in the same layout pass.
		if (cancelVisibility == View.GONE)
		{
			btMkitOk.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		if (okVisibility == View.GONE)
		{
			btMkitCancel.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		btMkitCancel.setVisibility(cancelVisibility);
		btMkitOk.setVisibility(okVisibility);
		this.tvMkitTitle.setTextColor(titleColor);
		this.tvMkitMessage.setTextColor(messageColor);
		this.btMkitOk.setTextColor(positiveTxtColor);
		this.btMkitCancel.setTextColor(negativeTxtColor);
		this.btMkitOk.setBackgroundTintList(ColorStateList.valueOf(positiveTintColor));
		this.btMkitCancel.setBackgroundTintList(ColorStateList.valueOf(negativeTintColor));

        btMkitCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Dismiss runs before the callback, so the callback sees the dialog already
                // closing and may safely show another dialog.
                dismiss();
                if(buttonClickListener != null) buttonClickListener.onNegativeClick();
            }
        });

        btMkitOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
                if(buttonClickListener != null) buttonClickListener.onPositiveClick();
           }
        });
	}

	//--------> Body Color ---------//

	/**
	 * set the body color if you want.
	 * @param color set int color.
	 */
	public AlertMkitDialog setBodyColor(int color)
	{
		this.bodyColor = color;
		return this;
	}

	//--------> Message Text Color ---------//

	/**
	 * set message text color if you want.
	 * @param messageTextColor set int color.
	 */
	public AlertMkitDialog setMessageTextColor(int messageTextColor)
	{
		this.messageColor = messageTextColor;
		return this;
	}

	//--------> Negative Button Text ---------//

	/**
	 * set negative button text if you want.
	 * @param nTxt set String value.
	 */
	public AlertMkitDialog setNegativeText(String nTxt)
	{
		this.negativeTxt = nTxt;
		return this;
	}

	//--------> negative text Color ---------//

	/**
	 * set negative text color if you want.
	 * @param negativeTextColor set int color.
	 */
	public AlertMkitDialog setNegativeTextColor(int negativeTextColor)
	{
		this.negativeTxtColor = negativeTextColor;
		return this;
	}

	//--------> Negative Tint Color ---------//

	/**
	 * set negative text button tint color if you want.
	 * @param nTxtColor set int color.
	 */
	public AlertMkitDialog setNegativeTintColor(int nTxtColor)
	{
		this.negativeTintColor = nTxtColor;
		return this;
	}

	//--------> Positive Button Text ---------//

	/**
	 * set positive button text if you want.
	 * @param pTxt set String value.
	 */
	public AlertMkitDialog setPositiveText(String pTxt)
	{
		this.positiveTxt = pTxt;
		return this;
	}

	//--------> Positive Button Text Color ---------//

	/**
	 * set positive button text color if you want.
	 * @param positiveTextColor set int color.
	 */
	public AlertMkitDialog setPositiveTextColor(int positiveTextColor)
	{
		this.positiveTxtColor = positiveTextColor;
		return this;
	}

	//--------> Positive Tint Color ---------//

	/**
	 * set positive text tint color if you want.
	 * @param pTxtColor set int color.
	 */
	public AlertMkitDialog setPositiveTintColor(int pTxtColor)
	{
		this.positiveTintColor = pTxtColor;
		return this;
	}

	//--------> Title Text Color ---------//

	/**
	 * set title text color if you want.
	 * @param titleTextColor set int color.
	 */
	public AlertMkitDialog setTitleTextColor(int titleTextColor)
	{
		this.titleColor = titleTextColor;
		return this;
	}

	/**
	 * show custom Negative button.
	 * @param show boolean.
	 */
	public AlertMkitDialog showNegativeButton(boolean show)
	{
		if(show)
		{
			this.cancelVisibility = View.VISIBLE;
		}
		else
		{
			this.cancelVisibility = View.GONE;
		}
		return this;
	}

	/**
	 * show custom Positive button.
	 * @param show boolean.
	 */
	public AlertMkitDialog showPositiveButton(boolean show)
	{
		if(show)
		{
			this.okVisibility = View.VISIBLE;
		}
		else
		{
			this.okVisibility = View.GONE;
		}
		return this;
	}
}
