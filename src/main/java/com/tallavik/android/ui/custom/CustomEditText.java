/*
 * Shows validation errors as an icon in the right-hand compound drawable slot instead of the usual
 * error popup; only the icon is shown, not the error text. The icon comes from an optional styled
 * attribute read at construction, and any text change clears it.
 */
package com.tallavik.android.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tallavik.android.ui.R;

public class CustomEditText
    extends EditText
{
	Drawable mErrorIcon;

	public CustomEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}


	@Override
	public void setError(final CharSequence error, final Drawable icon)
	{
		setCompoundDrawables(null, null, icon, null);
	}


	public CustomEditText(Context context)
	{
		super(context);

		init(context, null);
	}


	public CustomEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context, attrs);
	}


	private void init(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithCustomError);
		// The attribute is optional; without it mErrorIcon stays null, so setting an error clears
		// the right-hand drawable instead of showing one.
		if(a.hasValue(R.styleable.EditTextWithCustomError_ErrorDefaultIcon))
		{
			mErrorIcon = a.getDrawable(R.styleable.EditTextWithCustomError_ErrorDefaultIcon);
		}
	}


	@Override
	public void onTextChanged(final CharSequence text, final int start,
	                             final int lengthBefore, final int lengthAfter)
	{
		// Editing the text removes the error icon.
		setError(null);
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}


	@Override
	public void setError(final CharSequence error)
	{
		if(error == null)
		{
			setError(null, null);
		}
		else
		{
			if(mErrorIcon != null)
			{
				// setCompoundDrawables draws a drawable only within its bounds, so the intrinsic
				// size is applied first.
				mErrorIcon.setBounds(0, 0, mErrorIcon.getIntrinsicWidth(), mErrorIcon.getIntrinsicHeight());
			}
			setError(error, mErrorIcon);
		}
	}
}
