/*
 * A lazily created singleton that holds the app context, the DownloadManager and a main-thread
 * Handler. startDownloading enqueues a request and returns its id, and the caller passes that id
 * to queryDownloadStatusById. That method polls the download and reports to the single listener
 * set with setListener. A new listener replaces the old one for every polling chain.
 */
package com.privetix.greword.appupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.Factory;

import java.io.File;

/**
 * Downloads a file with the system DownloadManager and reports its progress every half second.
 */
public class DownloadHelper {
    private static final long POLL_INTERVAL = 500;
    private static DownloadHelper instance;
    private final Context context = Factory.app();
    private final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadListener listener;

    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    /**
     * Starts the download into the app's external download folder and returns the download id.
     */
    public long startDownloading(String url, String mimeType, String fileName) {
        // Any file of the same name left from an earlier download is removed before the request is
        // enqueued.
        File old = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setTitle(fileName);
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        return downloadManager.enqueue(request);
    }

    /**
     * The first check runs half a second after the call, on the main thread. Each call starts its
     * own chain. The chain stops on success, on failure, on a null cursor or on a missing row.
     */
    public void queryDownloadStatusById(final long id) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
                if (cursor == null) {
                    return;
                }
                int status;
                long done;
                long total;
                try {
                    if (!cursor.moveToFirst()) {
                        return;
                    }
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // Values are copied out before the cursor is closed in finally, so the early
                    // return above still closes it.
                    total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                } finally {
                    cursor.close();
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    if (listener != null) {
                        listener.downloadProgress(100);
                        listener.downloadSucceed(downloadManager.getUriForDownloadedFile(id));
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // Failure stops polling and shows a toast; the listener is not told.
                    ToastUtils.showShort("下载失败，请稍后重试");
                } else {
                    // A total of zero or less means the size is not known yet, so no progress is
                    // reported but polling goes on. Example: 512 of 2048 bytes gives 25, and done
                    // equal to total while the status is not yet successful gives 99.
                    if (listener != null && total > 0) {
                        // Kept below 100 until the download has really finished.
                        listener.downloadProgress((int) Math.min(99, done * 100 / total));
                    }
                    handler.postDelayed(this, POLL_INTERVAL);
                }
            }
        }, POLL_INTERVAL);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        void downloadSucceed(Uri uri);

        void downloadProgress(int progress);
    }
}
