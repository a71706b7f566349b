/*
 * Builds a custom-styled input dialog: a title, an editable text field and positive and negative
 * button rows. The constructor inflates the edit layout once, caches its views and installs it;
 * the public setContentView overloads are empty, so that layout stays the content. Callers read
 * what was typed through getEditText, usually inside the positive listener. Setting a negative
 * listener is what shows the negative row and its separator line.
 */
package com.priletor.halfofftickets.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.halfofftickets.R;

/**
 * 编辑对话框
 * 
 */
public class MessageEditDialog extends Dialog 
{
	
	private TextView titleText;
	private EditText editText;
	private TextView positiveButton;
	private TextView negativeButton;
	private RelativeLayout positiveRelativeLayout;
	private RelativeLayout negativeRelativeLayout;
	private TextView lineText;
	
	public MessageEditDialog(Context context) {
		super(context, R.style.CustomDialog);
		setMessageDialog();
	}
	
	private void setMessageDialog()
	{
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_edit_buttontwo, null);
		titleText = (TextView) mView.findViewById(R.id.id_common_dialog_text1);
		// The id named text2 must be an EditText in this layout or the cast fails.
		editText = (EditText) mView.findViewById(R.id.id_common_dialog_text2);
		positiveButton = (TextView) mView.findViewById(R.id.id_common_dialog_button2);
		negativeButton = (TextView) mView.findViewById(R.id.id_common_dialog_button1);
		positiveRelativeLayout = (RelativeLayout) mView.findViewById(R.id.id_common_dialog_relativelayout2);
		negativeRelativeLayout = (RelativeLayout) mView.findViewById(R.id.id_common_dialog_relativelayout1);
		lineText = (TextView) mView.findViewById(R.id.id_common_dialog_line);
		super.setContentView(mView);
	}
	
	public View getTitleText()
	{
		return this.titleText;
	}
	
	/**
	 * Returned as EditText, unlike the other getters, so callers can read input with getText()
	 * without casting.
	 */
	public EditText getEditText()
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
	 * Empty, so the inflated layout cannot be replaced from outside.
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
	
	public void setOnPositiveListener(View.OnClickListener listener)
	{
		// Attached to the row container; the listener must dismiss the dialog and read the field
		// itself.
		positiveRelativeLayout.setOnClickListener(listener);
	}
	
	public void setOnNegativeListener(View.OnClickListener listener)
	{
		// The separator and negative row are shown together so the cancel button appears next to
		// the confirm button.
		lineText.setVisibility(View.VISIBLE);
		negativeRelativeLayout.setVisibility(View.VISIBLE);
		negativeRelativeLayout.setOnClickListener(listener);
	}
	
}
