/*
 * Runs a ticket booking screen for one product: it shows the product, lets the user pick a
 * quantity, collects a contact name and phone plus an optional user name and phone, and places an
 * order. The product starts from the info cached in TempDataUtil and is replaced when the product
 * detail request returns. mInfo is the state shared by that request's delegate, reloadData,
 * calculateTotalPay, the click handler and the order submission. Submitting goes from the
 * navigation bar button through verify and a login profile check to a confirmation dialog. That
 * dialog fires the order request, whose delegate shows the result and then opens the order list.
 */
package com.priletor.halfofftickets.ui.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.OrderProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.ProductDetailProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.base.BasePullScrollActivity;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.ui.view.dialog.MessageDialog;
import com.priletor.halfofftickets.ui.widget.holder.ViewHolderUtil;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.TempDataUtil;
import com.priletor.halfofftickets.util.VerifyUtils;
import com.priletor.halfofftickets.util.ui.UITextViewUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

public class OrderBookActivity extends BasePullScrollActivity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		initViews();
		
		// The screen is drawn twice: reloadData first shows the cached mInfo, if there is one, and
		// the success handler of requestRefresh redraws it with fresh details.
		reloadData();
		
		requestRefresh();
	}
	
	@Override
	protected void initParams()
	{
		String intentKey = "info_id";
		
		// The product id arrives in the launching intent under this key and is bound into the
		// detail executor below.
		mProductId = getIntentString(intentKey);
		
		// May be null; reloadData and calculateTotalPay then do nothing until the detail request
		// succeeds.
		mInfo = TempDataUtil.getInstance().getmProductTempInfo();
		
		// The login id is read once here, so both executors keep the id that was current when the
		// screen opened.
		mDetailExecutor = new ProductDetailProtocolExecutor(PropertyPersistanceUtil.getLoginId(), mProductId);
		
		mOrderExecutor = new OrderProtocolExecutor(PropertyPersistanceUtil.getLoginId());
	}
	
	private void initViews()
	{
		mProductHolder = new ViewHolderUtil.OrderViewHolder();
		
		mProductHolder.layout = (LinearLayout) findViewById(R.id.id_common_layout1);
		
		mProductHolder.layout.setOnClickListener(this);
		
		mProductHolder.code = (TextView) findViewById(R.id.id_common_text);
		
		mProductHolder.productImage = (ImageView) findViewById(R.id.id_common_imageview);
		
		mProductHolder.productName = (TextView) findViewById(R.id.id_common_text1);
		
		mProductHolder.productPrice = (TextView) findViewById(R.id.id_common_text11);
		
		mProductHolder.productOriginalPrice = (TextView) findViewById(R.id.id_common_text12);
		
		// The original price is shown crossed out next to the current price.
		mProductHolder.productOriginalPrice.getPaint().setStrikeThruText(true);
		
		mProductHolder.status = (TextView) findViewById(R.id.id_common_edittext1);
		
		mProductHolder.sellerName = (TextView) findViewById(R.id.id_common_text21);
		
		mProductHolder.address = (TextView) findViewById(R.id.id_common_row_cell_text33);
		
		mProductHolder.validityPeriod = (TextView) findViewById(R.id.id_common_row_cell_text43);
		
		// Its text must always parse as an int, because onClick and calculateTotalPay pass it to
		// Integer.parseInt; only the minus and plus handlers change it here.
		amountTextView = (TextView) findViewById(R.id.id_common_edittext24);
		
		minusTextView = (TextView) findViewById(R.id.id_common_edittext25);
		minusTextView.setOnClickListener(this);
		
		plusTextView = (TextView) findViewById(R.id.id_common_edittext26);
		plusTextView.setOnClickListener(this);
		
		totalPayTextView = (TextView) findViewById(R.id.id_common_edittext34);
		
		tel1TextView = (TextView) findViewById(R.id.id_common_edittext44);
		UITextViewUtils.setHintControl(tel1TextView, "请填写默认号码");
		
		name1TextView = (TextView) findViewById(R.id.id_common_edittext54);
		UITextViewUtils.setHintControl(name1TextView, "请填写联系人");
		
		name2TextView = (TextView) findViewById(R.id.id_common_edittext64);
		UITextViewUtils.setHintControl(name2TextView, "请填写使用者");
		
		tel2TextView = (TextView) findViewById(R.id.id_common_edittext74);
		UITextViewUtils.setHintControl(tel2TextView, "请填写使用者手机");
		
		// The default phone and contact name are prefilled from the stored login profile; the user
		// can edit them, and verify checks them on submit.
		tel1TextView.setText(PropertyPersistanceUtil.getLoginTel());
		
		name1TextView.setText(PropertyPersistanceUtil.getLoginName());
	}

	@Override
	protected int getContentViewResId()
	{
		return R.layout.activity_orderbook;
	}

	@Override
	protected void requestRefresh()
	{
		// The waiting overlay is shown after the request is issued; both delegate paths hide it
		// and end the pull-to-refresh.
		AppLogicManagerPortal.businessLogicManager().requestProductDetail(mDetailExecutor 
				,mDetailDelegate);
		LoadingView.showWaiting(true, this);
	}
	
	/**
	 * On success it replaces mInfo with the fetched product and redraws. On failure it shows a
	 * fixed toast, so the error text is not displayed.
	 */
	IProductDetailLogicManagerDelegate mDetailDelegate = new IProductDetailLogicManagerDelegate()
	{
		
		@Override
		public void onRequestSuccess(ProductInfo info)
		{
			LoadingView.hideWaiting(OrderBookActivity.this);
			
			mPullRefreshScrollView.onRefreshComplete();
			
			mInfo = info;
			
			reloadData();
		}
		
		@Override
		public void onRequestFail(BaseError error)
		{
			// Failures and common errors share one handler, so both paths clear the overlay and
			// the refresh state.
			onLogicManagerCommonError(error);
		}
		
		@Override
		public void onLogicManagerCommonError(BaseError error)
		{
			LoadingView.hideWaiting(OrderBookActivity.this);
			
			mPullRefreshScrollView.onRefreshComplete();
			
			if (error != null)
			{
				error.getmErrorMsg();
			}
			
			ToastUtil.showText(OrderBookActivity.this, "获取景点最新信息失败");
		}
	};

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.id_common_layout1:
				// The product block opens the detail screen only once product info is loaded;
				// before that a tap is ignored.
				if (mInfo != null)
				{
					ActivityUtil.startActivityNews(this, mInfo.getmName(), mInfo.getmId());
				}
				break;
			case R.id.id_common_edittext25: //减
			{
				// The quantity never goes below 1. With "1" a toast appears and nothing changes;
				// with "3" it becomes "2" and the total is recomputed.
				int amount = Integer.parseInt(amountTextView.getText().toString());
				
				if (amount == 1)
				{
					ToastUtil.showText(this, "数量至少为1");
				}
				else
				{
					amountTextView.setText(String.valueOf(amount - 1));
					calculateTotalPay();
				}
			}
				break;
			case R.id.id_common_edittext26: //加
			{
				int amount = Integer.parseInt(amountTextView.getText().toString());
				// No upper limit is applied here, and the inventory shown in the status field is
				// not consulted.
				amountTextView.setText(String.valueOf(amount + 1));
				calculateTotalPay();
			}
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Writes "price*amount=total元" into the total view, with the currency sign removed from the
	 * price. Integer example: price "￥25" and amount 2 give "25*2=50元". Decimal example: "￥12.5"
	 * and amount 3 give "12.5*3=37.5元".
	 */
	private void calculateTotalPay()
	{
		if (mInfo != null)
		{
			int amount = Integer.parseInt(amountTextView.getText().toString());
			String priceString = mInfo.getmPrice().replace("￥", "");
			
			// A decimal point selects decimal arithmetic; otherwise the price after "￥" is removed
			// must be a plain integer, or parsing throws NumberFormatException.
			if (mInfo.getmPrice().contains("."))
			{
				float price = Float.parseFloat(priceString);
				// Multiplied in decimal, so "￥0.1" with 3 gives 0.3 and not a float's 0.3000000x.
				BigDecimal totalpay = new BigDecimal(String.valueOf(price)).multiply(BigDecimal.valueOf(amount));
				// The left side prints the float through string concatenation, while the total
				// prints the BigDecimal product.
				totalPayTextView.setText(price + "*" + amount + "=" + totalpay + "元");
			}
			else
			{
				int price = Integer.parseInt(priceString);
				int totalpay = amount * price;
				totalPayTextView.setText(price + "*" + amount + "=" + totalpay + "元");
			}
		}
	}
	
	/**
	 * Checks the fields in order and stops at the first problem, showing a toast and focusing that
	 * field. The default phone must be filled in and pass VerifyUtils.isMobileNumber, and the
	 * contact name must be filled in. The user name and phone pair is optional, but once either is
	 * filled in, both are required and the phone is validated. For example, user name "A" with an
	 * empty user phone returns false and focuses the user phone field.
	 */
	private boolean verify() {
    	boolean isVerifyOk = false;
    	
        // Values are trimmed first, so a field holding only spaces counts as empty.
        String name1 = name1TextView.getText().toString().trim();
        String tel1 = tel1TextView.getText().toString().trim();
        String name2 = name2TextView.getText().toString().trim();
        String tel2 = tel2TextView.getText().toString().trim();
        
        if (TextUtils.isEmpty(tel1)) {
            Toast.makeText(this, "请填写默认号码！", Toast.LENGTH_SHORT).show();
            tel1TextView.requestFocus();
        } else if (!VerifyUtils.isMobileNumber(tel1)) {
            Toast.makeText(this, "请填写默认号码"
            		+ getResources().getString(R.string.account_phone_hint), Toast.LENGTH_SHORT).show();
            
            tel1TextView.requestFocus();
        } else if (TextUtils.isEmpty(name1)) {
        	Toast.makeText(this, "请填写联系人！", Toast.LENGTH_SHORT).show();
        	
        	name1TextView.requestFocus();
        } else if (!TextUtils.isEmpty(name2) || !TextUtils.isEmpty(tel2)) {
        	if (TextUtils.isEmpty(name2)) {
        		Toast.makeText(this, "请填写使用者！", Toast.LENGTH_SHORT).show();
            	
        		name2TextView.requestFocus();
        	} else if (TextUtils.isEmpty(tel2)) {
        		Toast.makeText(this, "请填写使用者手机！", Toast.LENGTH_SHORT).show();
            	
        		tel2TextView.requestFocus();
        	} else if (!VerifyUtils.isMobileNumber(tel2)) {
        		Toast.makeText(this, "请填写使用者手机"
        				+ getResources().getString(R.string.account_phone_hint), Toast.LENGTH_SHORT).show();
        		tel2TextView.requestFocus();
        	} else {
        		isVerifyOk = true;
        	}
        } else {
        	isVerifyOk = true;
        }

        
        return isVerifyOk;
    }
	
	/**
	 * Does nothing while mInfo is null. Otherwise it recomputes the total and then fills every
	 * product view.
	 */
	public void reloadData()
	{
		if (mInfo != null)
		{
			calculateTotalPay();
			
			// The image URL is the configured web base URL followed by the product's image path.
			// The gray placeholder shows while loading, and fit scales the image to the view.
			Picasso.with(this).load(DefaultConfigUtil.getConfigWebUrl() + mInfo.getmImage())
				.placeholder(R.drawable.bg_gray).fit().into(mProductHolder.productImage);
			
			mProductHolder.productName.setText(mInfo.getmName());
			
			mProductHolder.productPrice.setText(mInfo.getmPrice());
			
			mProductHolder.productOriginalPrice.setText(mInfo.getmOriginalPrice());
			
			// The seller is shown as "name[tel]".
			mProductHolder.sellerName.setText(mInfo.getmSellerName() + "[" 
								+ mInfo.getmSellerTel() + "]");
			
			mProductHolder.address.setText(mInfo.getmRegion());
			
			mProductHolder.validityPeriod.setText(mInfo.getmValidityPeriod());
			
			// The status view shows the product's inventory text.
			mProductHolder.status.setText(mInfo.getmInventory());
		}
	}
	
	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarRightItemType()
	{
		return NavigationBarItemFactory.ENavigationBarItemType.BUTTON;
	}
	
	@Override
	public String getItemRightText()
	{
		return "提交";
	}
	
	@Override
    protected void onNavigationBarRightAreaClick(View view)
    {
        // The keyboard is hidden first so it does not cover the validation toasts or the dialogs.
        hideKeyboard();
        
        if (verify()) {
        	// Ordering also needs a non-empty stored login name and email. Without them, the
        	// dialog below sends the user to the personal center and no order is placed.
        	if (!StringUtil.isEmptyOrNull(PropertyPersistanceUtil.getLoginName()) 
        			&& !StringUtil.isEmptyOrNull(PropertyPersistanceUtil.getLoginEmail())) {
        		submit();
        	} else {
        		final MessageDialog dialog = new MessageDialog(this);
                
                TextView titleText = (TextView) dialog.getTitleText();
                TextView editText = (TextView) dialog.getEditText();
                TextView positiveTextView = (TextView) dialog.getPositiveButton();
                
                titleText.setText("提示");
                editText.setText("请到个人中心完善个人昵称和邮箱");
                positiveTextView.setText("确认");
                
                dialog.setOnPositiveListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                        
                        ActivityUtil.startActivityPersonalCenter(OrderBookActivity.this);
                    }
                });
                
                dialog.show();
        	}
        }
    }
	
	/**
	 * Asks for confirmation with alertMsg. Only the positive button reads the fields and sends the
	 * order; the negative button just closes the dialog.
	 */
	private void submit() {
		final MessageDialog dialog = new MessageDialog(this);
        
        TextView titleText = (TextView) dialog.getTitleText();
        TextView editText = (TextView) dialog.getEditText();
        TextView positiveTextView = (TextView) dialog.getPositiveButton();
        TextView negativeTextView = (TextView) dialog.getNegativeButton();
        
        titleText.setText("提示");
        editText.setText(alertMsg);
        positiveTextView.setText("确认");
        negativeTextView.setText("取消");
        
        dialog.setOnPositiveListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                
                // The form is read again when the user confirms, rather than reusing what verify
                // checked.
                String name1 = name1TextView.getText().toString().trim();
                String tel1 = tel1TextView.getText().toString().trim();
                String name2 = name2TextView.getText().toString().trim();
                String tel2 = tel2TextView.getText().toString().trim();
                
                // The quantity is sent as the raw text of the amount view, together with the
                // trimmed contact and user fields.
                mOrderExecutor.setmExecutorParams(mInfo.getmId(), amountTextView.getText().toString()
                		, name1, tel1, name2, tel2);
                
        		// The waiting overlay appears after the order request is sent; mOrderDelegate
        		// hides it on both the success path and the error path.
        		AppLogicManagerPortal.businessLogicManager().requestOrder(mOrderExecutor 
        				, mOrderDelegate);
        		LoadingView.showWaiting(true, OrderBookActivity.this);
            }
        });
        
        dialog.setOnNegativeListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        
        dialog.show();
	}
	
	/**
	 * Text of the confirmation dialog shown by submit.
	 */
	private String alertMsg = "门票有效期仅限第二天使用\n" +
        		"门票在当天以外不可以申请退票\n" +
        		"是否确认订票?";
	
	/**
	 * Both success variants end in the same dialog, and the reason string is ignored.
	 */
	IUpdateResultLogicManagerDelegate mOrderDelegate = new IUpdateResultLogicManagerDelegate()
	{
		
		@Override
		public void onRequestSuccess(String reason)
		{
			onRequestSuccess();
		}
		
		@Override
		public void onRequestSuccess()
		{
			LoadingView.hideWaiting(OrderBookActivity.this);
			
			final MessageDialog dialog = new MessageDialog(OrderBookActivity.this);
            
            TextView titleText = (TextView) dialog.getTitleText();
            TextView editText = (TextView) dialog.getEditText();
            TextView positiveTextView = (TextView) dialog.getPositiveButton();
            
            titleText.setText("提示");
            editText.setText("订单已生成!");
            positiveTextView.setText("确认");
            
            // The dialog cannot be cancelled, so the user has to press confirm, which closes this
            // screen and opens the order list.
            dialog.setCancelable(false);
            
            dialog.setOnPositiveListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    
                    // finish only schedules the close, so this activity can still serve as the
                    // context for starting the order list.
                    OrderBookActivity.this.finish();
                    ActivityUtil.startActivityOrderList(OrderBookActivity.this, PropertyPersistanceUtil.getLoginId());
                }
            });
            
            dialog.show();
		}
		
		@Override
		public void onRequestFail(BaseError error)
		{
			onLogicManagerCommonError(error);
		}
		
		@Override
		public void onLogicManagerCommonError(BaseError error)
		{
			LoadingView.hideWaiting(OrderBookActivity.this);
			
			// Without an error object a fixed order-failed message is shown; otherwise the error's
			// own message is toasted as is.
			String errorMsg = null;
			
			if (error != null)
			{
				errorMsg = error.getmErrorMsg();
			}
			else
			{
				errorMsg = "下单失败";
			}
			
			ToastUtil.showText(OrderBookActivity.this, errorMsg);
		}
	};
	
	@Override
	protected void onNavigationBarLeftAreaClick(View view)
	{
		super.onNavigationBarLeftAreaClick(view);
		
		// Going back also plays the right-slide transition.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
	// 景点id
	private String mProductId = null;
	
	@SuppressWarnings("unused")
	private boolean mIsMulti = false;
	
	// 景点信息
	private ProductInfo mInfo = null;
	
	// 景点详情业务代理
	private ProductDetailProtocolExecutor mDetailExecutor = null;
	
	/**
	 * Created once in initParams and reused; setmExecutorParams overwrites its parameters on every
	 * confirmed submission.
	 */
	private OrderProtocolExecutor mOrderExecutor = null;
	
	/**
	 * Groups the product block's views: image, name, prices, status, seller, address and validity
	 * period.
	 */
	private ViewHolderUtil.OrderViewHolder mProductHolder;
	
	/**
	 * Quantity, minus, plus and total views, then the contact and user fields that verify and
	 * submit read.
	 */
	private TextView amountTextView = null;
	private TextView minusTextView = null;
	private TextView plusTextView = null;
	private TextView totalPayTextView = null;
	private TextView name1TextView = null;
	private TextView tel1TextView = null;
	private TextView name2TextView = null;
	private TextView tel2TextView = null;
	@SuppressWarnings("unused")
	private RelativeLayout relativeLayout1 = null;
	@SuppressWarnings("unused")
	private RelativeLayout relativeLayout3 = null;
}
