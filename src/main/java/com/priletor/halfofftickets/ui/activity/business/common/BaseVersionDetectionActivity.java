package com.priletor.halfofftickets.ui.activity.business.common;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.IVersionDetectionLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.VersionInfo;
import com.priletor.halfofftickets.logic.system.protocol.VersionDetectionProtocolExecutor;
import com.priletor.halfofftickets.ui.activity.base.BaseActivity;
import com.priletor.halfofftickets.ui.view.dialog.MessageDialog;
import com.priletor.halfofftickets.util.FileDownloadHelper;

/**
 * Checks once, when created, whether the server names another version than the installed one,
 * and then offers the update. A failed check shows nothing.
 */
public abstract class BaseVersionDetectionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogicManagerPortal.systemLogicManager().requestVersionDetection(
				new VersionDetectionProtocolExecutor(getVersionName()), mVersionDetectionDelegate);
	}

	private String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	IVersionDetectionLogicManagerDelegate mVersionDetectionDelegate = new IVersionDetectionLogicManagerDelegate() {

		@Override
		public void onRequestSuccess(final VersionInfo info) {
			if (isFinishing() || info.getmVersion().equals(getVersionName())) {
				return;
			}
			final MessageDialog dialog = new MessageDialog(BaseVersionDetectionActivity.this);
			((TextView) dialog.getTitleText()).setText(info.getmSubject());
			((TextView) dialog.getEditText()).setText(info.getmContent());
			((TextView) dialog.getPositiveButton()).setText("更新");
			((TextView) dialog.getNegativeButton()).setText("取消");
			dialog.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					FileDownloadHelper.getInstance().init(BaseVersionDetectionActivity.this, null)
							.downloadFileByThread(info.getmUrl());
				}
			});
			dialog.setOnNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}

		@Override
		public void onRequestFail(BaseError error) {
		}

		@Override
		public void onLogicManagerCommonError(BaseError error) {
		}
	};
}
