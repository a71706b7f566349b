package com.priletor.halfofftickets.ui.view.common.sectionlistview;

/**
 * The host of a section list: scrolls the list, handles a row click and refreshes its UI.
 */
public interface ISectionListAdapterDelegate {

	void setListViewSelection(int position);

	void onListViewClick(int sectionIndex, int rowIndex);

	void onRefreshUINeed();
}
