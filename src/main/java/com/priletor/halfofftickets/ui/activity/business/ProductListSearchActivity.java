/*
 * Searches products by name in a list that only pulls from the end, with the query typed into a
 * search bar from the activity_common_searchlist layout. The search icon, the navigation bar's
 * right area and the keyboard's send, search and done actions all hide the keyboard and pass the
 * current text to ProductListAdapter.search. Emptying the field, by typing or through the clear
 * button, calls search with null and hides the clear button. Tapping a result stores it in
 * TempDataUtil and opens the order-booking screen.
 */
package com.priletor.halfofftickets.ui.activity.business;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bamboo.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListActivity;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.adapter.business.ProductListAdapter;
import com.priletor.halfofftickets.ui.widget.holder.ViewHolderUtil;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.TempDataUtil;
import com.priletor.halfofftickets.util.ui.UITextViewUtils;

/**
 * 景点搜索
 */
public class ProductListSearchActivity extends BasePullListActivity {

	/**
	 * Taken from the "user_id" intent extra rather than the stored login id.
	 */
	private String mUserId = null;
	private ViewHolderUtil.SearchBarViewHolder mSearchBarHolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Only pulling from the end is enabled, so pulling down from the top triggers nothing.
		setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		// Runs after super.onCreate because it looks up views that must already be in the content
		// layout.
		initViews();

		// 进入页面时始终弹出键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	protected void initParams() {

		final String PARAM_KEY_USER_ID = "user_id";
		this.mUserId = getIntentString(PARAM_KEY_USER_ID);
	}

	public void initViews() {

		this.mSearchBarHolder = new ViewHolderUtil.SearchBarViewHolder();

		// Tapping this text hides the keyboard and closes the screen.
		TextView id_common_msg = (TextView) findViewById(R.id.id_common_msg);
		id_common_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hideKeyboard();
				finish();
			}
		});

		// 搜索
		this.mSearchBarHolder.searchImage = (ImageView) findViewById(R.id.id_common_search_button);
		this.mSearchBarHolder.searchImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				hideKeyboard();
				((ProductListAdapter)mListAdapter).search(mSearchBarHolder.query.getText().toString());
			}
		});

		this.mSearchBarHolder.query = (EditText) findViewById(R.id.id_common_search);
		
		final String mHintString = "请输入景点名称";
		UITextViewUtils.setHintControl(this.mSearchBarHolder.query, mHintString);
		
		this.mSearchBarHolder.imageButton = (ImageButton) findViewById(R.id.id_common_search_clear);
		this.mSearchBarHolder.query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Any non-empty text shows the clear button; text that becomes empty runs
				// search(null) and makes the button INVISIBLE, which keeps its layout space.
				if (s.length() > 0) {
					mSearchBarHolder.imageButton.setVisibility(View.VISIBLE);
				} else {
					hideKeyboard();
					((ProductListAdapter) mListAdapter).search(null);
					mSearchBarHolder.imageButton.setVisibility(View.INVISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		this.mSearchBarHolder.query.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Send, search and done all run the same search; returning true for every action,
				// others included, tells the editor the action was consumed.
				switch (actionId) {
				case EditorInfo.IME_ACTION_SEND:
					hideKeyboard();
					((ProductListAdapter) mListAdapter).search(mSearchBarHolder.query.getText().toString());
					break;
				case EditorInfo.IME_ACTION_SEARCH:
					hideKeyboard();
					((ProductListAdapter) mListAdapter).search(mSearchBarHolder.query.getText().toString());
					break;
				case EditorInfo.IME_ACTION_DONE:
					hideKeyboard();
					((ProductListAdapter) mListAdapter).search(mSearchBarHolder.query.getText().toString());
					break;
				}
				return true;
			}
		});

		this.mSearchBarHolder.imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clearing the text fires onTextChanged with empty text, which itself runs
				// search(null) and hides this button.
				mSearchBarHolder.query.getText().clear();
				
				// 清空后隐藏键盘事件
				hideKeyboard();
			}
		});
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The adapter index is the list position minus one; items without an id are ignored.
		ProductInfo info = (ProductInfo) mListAdapter.getItem(position - 1);
		if (null != info && !StringUtil.isEmptyOrNull(info.getmId())) {

			TempDataUtil.getInstance().setmProductTempInfo(info);
			ActivityUtil.startActivityOrderBook(this, info.getmId());
		}
	}
	
	@Override
	protected void onNavigationBarRightAreaClick(View view) {
		
		// The right navigation area acts as another search button that uses the current query.
		hideKeyboard();
		((ProductListAdapter) mListAdapter).search(mSearchBarHolder.query.getText().toString());
	}

	@Override
	protected BasePullListAdapter getListAdapter() {

		return new ProductListAdapter(this, this, false, mUserId);
	}

	@Override
	protected int getContentViewResId() {

		// Supplies the search-bar layout that holds the views initViews looks up.
		return R.layout.activity_common_searchlist;
	}
	
	@Override
	protected String getActivityTitle() {

		// No title text is given for this screen.
		return null;
	}
}
