/*
 * Builds a custom-styled confirmation dialog with a title, a message and positive and negative
 * button rows. The constructor inflates the two-button layout once, caches its views and installs
 * it as the content. Getters expose the title, message and buttons for styling; the setters attach
 * click handlers to the rows around the buttons. Only setOnNegativeListener changes visibility: it
 * shows the negative row and its separator line.
 */
package com.priletor.halfofftickets.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.halfofftickets.R;

/**
 * 公共对话框(双按钮)
 * 
 */
public class MessageDialog extends Dialog 
{
	
	private TextView titleText;
	private TextView editText;
	private TextView positiveButton;
	private TextView negativeButton;
	private RelativeLayout positiveRelativeLayout;
	private RelativeLayout negativeRelativeLayout;
	private TextView lineText;
	
	public MessageDialog(Context context) {
		super(context, R.style.CustomDialog);
		setMessageDialog();
	}
	
	private void setMessageDialog()
	{
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_buttontwo, null);
		titleText = (TextView) mView.findViewById(R.id.id_common_dialog_text1);
		// The message view is a read-only TextView here, despite the field name.
		editText = (TextView) mView.findViewById(R.id.id_common_dialog_text2);
		positiveButton = (TextView) mView.findViewById(R.id.id_common_dialog_button2);
		// button1 is the negative (cancel) button and button2 the positive one; the row ids follow
		// the same pairing.
		negativeButton = (TextView) mView.findViewById(R.id.id_common_dialog_button1);
		positiveRelativeLayout = (RelativeLayout) mView.findViewById(R.id.id_common_dialog_relativelayout2);
		negativeRelativeLayout = (RelativeLayout) mView.findViewById(R.id.id_common_dialog_relativelayout1);
		lineText = (TextView) mView.findViewById(R.id.id_common_dialog_line);
		// Uses super because the overrides below are empty.
		super.setContentView(mView);
	}
	
	public View getTitleText()
	{
		return this.titleText;
	}
	
	public View getEditText()
	{
		return this.editText;
	}
	
	public View getPositiveButton()
	{
		return this.positiveButton;
	}
	
	public View getNegativeButton()
	{
		return this.negativeButton;
	}
	
	/**
	 * Empty, so callers cannot replace the inflated layout.
	 */
	public void setContentView(int layoutResID)
	{
		
	}
	
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		
	}
	
	public void setContentView(View view)
	{
		
	}
	
	/**
	 * Clicks are caught on the row container, not just the button text, and the dialog is not
	 * dismissed here.
	 */
	public void setOnPositiveListener(View.OnClickListener listener)
	{
		positiveRelativeLayout.setOnClickListener(listener);
	}
	
	public void setOnNegativeListener(View.OnClickListener listener)
	{
		// The separator line and negative row are made visible together so the two buttons appear
		// divided; a caller that never sets a negative listener leaves their visibility as the
		// layout defines it.
		lineText.setVisibility(View.VISIBLE);
		negativeRelativeLayout.setVisibility(View.VISIBLE);
		negativeRelativeLayout.setOnClickListener(listener);
	}
	
}
