// Stand-in for Alibaba MediaService: "uploads" by copying the file into the app's files dir (namespace/dir/alias) and hands back its file:// URL.
package com.alibaba.sdk.android.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaService {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MediaService(Context context) {
        this.context = context;
    }

    /** Copies in a task posted to the main looper, which then calls the listener. */
    public UploadTask upload(final File file, final String namespace, final UploadOptions options, final UploadListener listener) {
        final UploadTask task = new UploadTask(file.length());
        main.post(new Runnable() {
            @Override
            public void run() {
                String name = options.getAliases() != null ? options.getAliases() : file.getName();
                File target = new File(new File(new File(context.getFilesDir(), namespace), options.getDir()), name);
                try (InputStream in = new FileInputStream(file)) {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[64 * 1024];
                        long done = 0;
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            task.progress(done);
                            listener.onUploading(task);
                        }
                    }
                    task.complete(Uri.fromFile(target).toString());
                    listener.onUploadComplete(task);
                } catch (IOException e) {
                    listener.onUploadFailed(task, new FailReason(1, e.toString()));
                }
            }
        });
        return task;
    }
}
