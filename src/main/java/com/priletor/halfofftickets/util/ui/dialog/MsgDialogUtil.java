/*
 * Shows a non-cancelable message dialog with the title "提示" and a "确认" confirm button. showMsg
 * only dismisses the dialog on confirm, and showMsgAndFinish also finishes the calling Activity.
 * showExpectMsg passes a fixed stay-tuned message to showMsg.
 */
package com.priletor.halfofftickets.util.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.priletor.halfofftickets.ui.view.dialog.MessageDialog;

public class MsgDialogUtil {
    public static void showExpectMsg(Context context) {
        showMsg(context, "敬请期待！");
    }

    public static void showMsg(final Context context, String message) {
        final MessageDialog dialog = new MessageDialog(context);
        // The views MessageDialog returns must be TextViews, or these casts throw
        // ClassCastException.
        TextView titleTextView = (TextView) dialog.getTitleText();
        TextView editTextView = (TextView) dialog.getEditText();
        TextView submitButton = (TextView) dialog.getPositiveButton();
        titleTextView.setText("提示");
        editTextView.setText(message);
        submitButton.setText("确认");
        // Because the dialog is not cancelable, neither back nor an outside touch closes it. The
        // confirm button is the only way out.
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * context must be an Activity, or the cast inside the click handler throws when confirm is
     * pressed.
     */
    public static void showMsgAndFinish(final Context context, String message) {
        final MessageDialog dialog = new MessageDialog(context);
        TextView titleTextView = (TextView) dialog.getTitleText();
        TextView editTextView = (TextView) dialog.getEditText();
        TextView submitButton = (TextView) dialog.getPositiveButton();
        titleTextView.setText("提示");
        editTextView.setText(message);
        submitButton.setText("确认");
        dialog.setCancelable(false);
        // On confirm, the dialog is dismissed first and then the hosting Activity is finished.
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        dialog.show();
    }
}
