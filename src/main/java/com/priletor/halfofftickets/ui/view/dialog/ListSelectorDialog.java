/*
 * Builds a custom-styled dialog from a fixed layout with a title row, a list of strings and a
 * cancel row. Each constructor runs setDialog once: it inflates the layout, caches the child views
 * in fields, fills the title and, if given, the list, then installs the layout. Callers then
 * attach click handlers through the setters, which all act on those cached views. The public
 * setContentView overloads do nothing, so the layout installed by setDialog stays the dialog's
 * content.
 */
package com.priletor.halfofftickets.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.halfofftickets.R;

/**
 * 列表选择对话框
 * 
 */
public class ListSelectorDialog extends Dialog 
{
	
	/**
	 * Cached views from the inflated layout. They are set in setDialog, which every constructor
	 * calls, so the getters and setters can use them right after construction.
	 */
	private TextView titleText;
	private ListView listView;
	private TextView negativeButton;
	private RelativeLayout titleRelativeLayout;
	private RelativeLayout negativeRelativeLayout;
	
	public ListSelectorDialog(Context context) {
		super(context, R.style.CustomDialog);
		setDialog(null, null);
	}
	
	public ListSelectorDialog(Context context, String title) {
		super(context, R.style.CustomDialog);
		setDialog(title, null);
	}
	
	public ListSelectorDialog(Context context, String title, String[] itemList) {
		super(context, R.style.CustomDialog);
		setDialog(title, itemList);
	}
	
	private void setDialog(String title, String[] itemList)
	{
		View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_listselector, null);
		titleText = (TextView) mView.findViewById(R.id.id_common_dialog_text1);
		negativeButton = (TextView) mView.findViewById(R.id.id_common_dialog_button2);
		titleRelativeLayout = (RelativeLayout) mView.findViewById(R.id.id_common_dialog_relativelayout1);
		// The list is looked up by the id id_common_dialog_relativelayout2, so the view with that
		// id in the layout must be a ListView or this cast throws.
		listView = (ListView) mView.findViewById(R.id.id_common_dialog_relativelayout2);
		negativeRelativeLayout = (RelativeLayout) mView.findViewById(R.id.id_common_dialog_relativelayout3);
		// A null title, as passed by the one-argument constructor, leaves the title text empty.
		setTitleText(title);
		// With no items the list stays without an adapter until setListAdpater is called.
		if(itemList != null)
		{
			setListAdpater(itemList);
		}
		// Goes through super because this class's own setContentView overloads are empty and would
		// drop the view.
		super.setContentView(mView);
	}
	
	/**
	 * Returned as a plain View, so callers must cast to TextView to change the text.
	 */
	public View getTitleText()
	{
		return this.titleText;
	}
	
	public View getNegativeButton()
	{
		return this.negativeButton;
	}
	
	/**
	 * Empty, so content set from outside is ignored and the inflated layout cannot be replaced.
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
	
	public void setTitleText(String title)
	{
		titleText.setText(title);
	}
	
	public void setListAdpater(String[] itemList)
	{
		// ArrayAdapter with only a layout id needs the item layout's root to be a TextView. Each
		// call replaces the previous adapter.
		listView.setAdapter(new ArrayAdapter<String>(this.getContext(), R.layout.view_dialog_listselector_item, 
			itemList));
	}
	
	public void setTitleListener(View.OnClickListener listener)
	{
		// The handler goes on the whole title container, so a click anywhere in that row fires it.
		titleRelativeLayout.setOnClickListener(listener);
	}
	
	public void setListViewOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		// The position passed to the listener indexes the array given to the constructor or
		// setListAdpater.
		listView.setOnItemClickListener(listener);
	}
	
	public void setOnNegativeListener(View.OnClickListener listener)
	{
		// Nothing here dismisses the dialog; the listener has to call dismiss itself.
		negativeRelativeLayout.setOnClickListener(listener);
	}
	
}
