/*
 * Downloads a file over HTTP into a local directory while a horizontal progress dialog shows the
 * bytes received, then opens the file. init must run first, because it sets the context, the
 * progress dialog and the target directory, which is external storage plus "ekcube" when none is
 * given. downloadFile asks through a MessageDialog whether to open an existing copy, download
 * again, or confirm a new download. downloadFileByThread shows the dialog and runs
 * getFileFromServer on a new thread, then hands the file to FileOpenHelper. On failure the worker
 * thread shows a toast through a temporary Looper, which quitLooperLater ends.
 */
package com.priletor.halfofftickets.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.ui.view.dialog.MessageDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 文件下载帮助
 */
public class FileDownloadHelper {
    private Context mContext = null;
    /**
     * The progress dialog is built in init and reused for every download; downloadFileByThread
     * calls it directly, so calling that before init fails.
     */
    private ProgressDialog pd = null;
    private String mDir;

    private static FileDownloadHelper singleton = null;

    /**
     * Lazily created under the class lock; the public constructor still allows separate,
     * uninitialised instances.
     */
    public static synchronized FileDownloadHelper getInstance() {
        if (singleton == null)
            singleton = new FileDownloadHelper();
        return singleton;
    }

    public FileDownloadHelper() {
    }

    /**
     * Returns this for chaining; calling it again replaces the context and creates a new progress
     * dialog.
     */
    public FileDownloadHelper init(Context context, String tempDir) {
        mContext = context;
        pd = new ProgressDialog(context);

        if (StringUtil.isEmptyOrNull(tempDir))
            mDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "ekcube";
        else
            mDir = tempDir;

        return this;
    }

    /**
     * Returns null for an empty path, for a URL ending in "/", or when external storage is not
     * mounted. Otherwise it streams the body to mDir/name and overwrites any existing file.
     */
    protected File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        if (StringUtil.isEmptyOrNull(path))
            return null;

        String fileName = path.substring(path.lastIndexOf("/") + 1);
        if (StringUtil.isEmptyOrNull(fileName))
            return null;

        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();

            File file = new File(mDir, fileName);
            // Missing parent directories are created, so the first download into a fresh mDir
            // still succeeds.
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    // The progress is the running byte total, e.g. after three full reads it is
                    // 3072, measured against the content length set as max.
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);
                }
            } catch (Exception e) {
                // A broken download leaves no file that looks downloaded.
                file.delete();
                throw e;
            } finally {
                fos.close();
                bis.close();
                is.close();
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Looks for the existing file at the same mDir/fileName path that getFileFromServer writes to,
     * so the existence check and the download agree.
     */
    public void downloadFile(final String url) {
        if (StringUtil.isEmptyOrNull(url)) {
            ToastUtil.showText(mContext, "网址不能为空！");
            return;
        }

        //获得文件的名字
        String fileName = url.substring(url.lastIndexOf("/") + 1);

        final File file = new File(mDir, fileName);

        final MessageDialog dialog = new MessageDialog(mContext);
        TextView titleText = (TextView) dialog.getTitleText();
        TextView editText = (TextView) dialog.getEditText();
        TextView positiveTextView = (TextView) dialog.getPositiveButton();
        TextView negativeTextView = (TextView) dialog.getNegativeButton();

        //判断文件是否已下载，如果是则询问是否直接打开，反之，则询问是否下载后打开
        if (file.exists()) {
            titleText.setText("评估资料");
            editText.setText("（已下载过该文件，是否打开文件？）\n'是':打开文件\n'否':重新下载并打开文件");

            positiveTextView.setText("是");
            negativeTextView.setText("否");

            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        //打开文件
                        FileOpenHelper.getInstance().openFile(mContext, file);
                    } catch (Exception e) {
                        ToastUtil.showText(mContext, "打开文件失败");
                        e.printStackTrace();
                    }
                }
            });

            dialog.setOnNegativeListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    downloadFileByThread(url);
                }
            });

            dialog.show();

        } else {
            titleText.setText("评估资料");
            editText.setText("（是否确定下载并打开文件？）");

            positiveTextView.setText("是");
            negativeTextView.setText("否");

            // The file is new: "yes" starts the download, "no" only closes the dialog.
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    downloadFileByThread(url);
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

    }

    //用线程来下载和打开文件
    public void downloadFileByThread(final String url) {
        //用ProgressDialog来显示下载情况
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载...");
        // The dialog cannot be cancelled, so it stays up until the worker thread dismisses it,
        // which every success and catch path does.
        pd.setCancelable(false);
        pd.show();

        // The network read runs off the main thread, because Android throws
        // NetworkOnMainThreadException for network access there.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pd);
                    // A null result (empty name or unmounted storage) opens nothing and shows no
                    // toast; only the dialog is dismissed.
                    if (file != null) {
                        // The full bar stays visible for 3000 ms before the file is opened and the
                        // dialog dismissed.
                        sleep(3000);
                        FileOpenHelper.getInstance().openFile(mContext, file);
                    }
                    pd.dismiss(); // 结束掉进度条对话框
                } catch (FileNotFoundException ef) {
                    pd.dismiss();
                    // prepare gives this worker thread a message queue so the toast can be shown
                    // from it. loop then blocks until quitLooperLater's task quits it about 5 s
                    // later, and only after that is the stack trace printed.
                    Looper.prepare();
                    ToastUtil.showText(mContext, "下载失败:请检查文件路径是否正确");
                    quitLooperLater();
                    Looper.loop();
                    ef.printStackTrace();
                } catch (UnknownHostException eu) {
                    pd.dismiss();
                    Looper.prepare();
                    ToastUtil.showText(mContext, "下载失败:请检查网络");
                    quitLooperLater();
                    Looper.loop();
                    eu.printStackTrace();
                } catch (Exception e) {
                    pd.dismiss();
                    Looper.prepare();
                    ToastUtil.showText(mContext, "下载失败");
                    quitLooperLater();
                    Looper.loop();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    // Ends this worker thread's message loop once the toast has had its time.
    private static void quitLooperLater() {
        // Must be called after Looper.prepare and before Looper.loop: it needs the freshly
        // prepared looper, and loop blocks until the posted quit runs.
        final Looper looper = Looper.myLooper();
        new Handler(looper).postDelayed(new Runnable() {
            @Override
            public void run() {
                // quitSafely still delivers messages already due, so the pending toast work
                // finishes before the loop ends.
                looper.quitSafely();
            }
        }, 5000);
    }

}
