/*
 * Base screen for a sectioned list with an optional side index. onCreate gathers the list view,
 * adapter and indexer, and attaches the adapter. It makes the activity the adapter's delegate and
 * links the indexer to the adapter.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.view.common.sectionlistview.BaseSectionListAdapter;
import com.priletor.halfofftickets.ui.view.common.sectionlistview.ISectionListAdapterDelegate;
import com.priletor.halfofftickets.ui.view.common.sectionlistview.SectionListIndexer;

/**
 * 列表界面的基类
 *
 */
public abstract class BaseSectionListActivity extends BaseActivity implements ISectionListAdapterDelegate{
	protected ListView mListView = null;
	protected BaseSectionListAdapter mListAdapter = null;
	protected SectionListIndexer mSectionListIndexer = null;
	/**
	 * This flag is read once in onCreate, so a subclass must set it before that point, for example
	 * in a field initializer.
	 */
	protected boolean isIndexerEnable = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	@Override
	protected int getContentViewResId() {
		return R.layout.activity_common_list;
	}
	
	private void initViews(){
		initSubViews();
		
		mListView.setDividerHeight(0);
		
		// setAdapter runs even with a null adapter; only the delegate wiring is skipped.
		mListView.setAdapter(mListAdapter);
		if(mListAdapter != null){
			mListAdapter.setmDelegate(this);
			mListAdapter.notifyDataSetChanged();
		}
		
		if(mSectionListIndexer != null){
			mSectionListIndexer.setmDelegate(mListAdapter);
			mSectionListIndexer.setVisibility(isIndexerEnable ? View.VISIBLE : View.GONE);
		}
	}
	
	protected void initSubViews(){
		// Each getter is called only while its field is still null, so a subclass may assign a
		// field earlier or override this method.
		if(mListView == null){
			mListView = getListView();
		}
		
		if(mListAdapter == null){
			mListAdapter = getListAdapter();
		}
		
		if(mSectionListIndexer == null){
			mSectionListIndexer = getListIndexer();
		}
	}
	
	protected ListView getListView(){
        return (ListView) findViewById(R.id.id_common_listview);
    }
	
	protected abstract BaseSectionListAdapter getListAdapter();
	protected abstract SectionListIndexer getListIndexer();

	@Override
	public void setListViewSelection(int position) {
		
	}

	@Override
	public void onListViewClick(int sectionIndex, int rowIndex) {
		
	}

	@Override
	public void onRefreshUINeed() {
		
	}
}
