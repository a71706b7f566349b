/*
 * Groups plain holder classes that keep references to the child views of list rows and header
 * areas. An adapter fills the public fields once when it inflates a row, stores the holder, and
 * reuses it later instead of repeated findViewById lookups. The classes hold no logic; every view
 * field starts null and is only set by whoever builds the row.
 */
package com.priletor.halfofftickets.ui.widget.holder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ViewHolder适配器
 * 
 */
public class ViewHolderUtil
{
	
	/**
	 * 标题栏区域适配器
	 * 
	 */
	public static class SearchBarViewHolder
	{
		
		/**
		 * Views of the search/title bar; any field the row layout lacks simply stays null.
		 */
		public EditText query = null;
		public Button button = null;
		public RelativeLayout layout = null;
		public ImageButton imageButton = null;
		public ImageView searchImage = null;
		public TextView name = null;
		
	}
	
	/**
	 * 主页列表区域适配器
	 * 
	 */
	public static class InfoViewHolder
	{
		
		/**
		 * Child views of one home-list row; which fields are used depends on the adapter that
		 * fills them.
		 */
		public TextView header = null;
		public ImageView avatar = null;
		public TextView title = null;
		public TextView content = null;
		public ImageView flag = null;
		public TextView tag = null;
		public TextView remark = null;
		public TextView sign = null;
		public ImageView select = null;
		
	}
	
	
	/**
	 * 资讯列表区域适配器
	 * 
	 */
	public static class NewsViewHolder
	{
		
		/**
		 * Views for one news/listing row; name, tel and distance let one row also show contact and
		 * distance text.
		 */
		public ImageView pic = null;
		
		public TextView subject = null;
		public TextView content = null;
		public TextView name = null;
		public TextView tel = null;
		public TextView distance = null;
		public TextView remark = null;
		
	}
	
	/**
	 * 日历区域适配器
	 * 
	 */
	public static class WeekViewHolder 
	{
		
		/**
		 * The array is allocated with seven slots, but every slot is null until filled; nothing
		 * here links it to day1 through day7, so code that uses both must fill both.
		 */
		public Button[] days = new Button[7];
		public Button day1,day2,day3,day4,day5,day6,day7;
		/**
		 * Both ints start at 0 and are only changed by the code that uses this holder.
		 */
		public int currentTabIndex;
		public int index;
		
	}
	
	/**
	 * 首页头区域适配器
	 * 
	 */
	public static class HeaderViewHolder
	{
		/**
		 * Three parallel slots, each a row layout with its own image and title.
		 */
		public LinearLayout headerrow1 = null;
		public ImageView avatar1 = null;
		public TextView title1 = null;
		
		public LinearLayout headerrow2 = null;
		public ImageView avatar2 = null;
		public TextView title2 = null;
		public LinearLayout headerrow3 = null;
		public ImageView avatar3 = null;
		public TextView title3 = null;
	}
	
	
	public static class OrderViewHolder
	{
		/**
		 * One holder covers several order layouts, so an adapter fills only the fields its layout
		 * has and leaves the rest null.
		 */
		public TextView validityPeriod = null;
		public ImageView productImage = null;
		public TextView productName = null;
		public TextView productPrice = null;
		public TextView productOriginalPrice = null;
		
		public TextView usedTime = null;
		
		public TextView orderTime = null;
		public TextView code = null;
		public TextView productCode = null;
		public TextView amount = null;
		public TextView buyerName = null;
		public TextView buyerTel = null;
		public TextView buyerDiliverAddress = null;
		
		
		public TextView user1 = null;
		public TextView usertel1 = null;
		public TextView totalAmount = null;
		public TextView address = null;
		
		public TextView user2 = null;
		public TextView usertel2 = null;
		public LinearLayout layout = null;
		public TextView line = null;
		public TextView status = null;
		public TextView button = null;
		
		public TextView sellerName = null;
		public TextView sellerTel = null;
		public TextView sellerAddress = null;
		public TextView juli = null;
		
	}
	
	
}
