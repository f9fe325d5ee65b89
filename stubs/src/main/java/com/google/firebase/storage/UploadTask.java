// Stand-in for Firebase Storage's UploadTask: copies the file into the stand-in's folder on the
// main looper, then tells the progress and completion listeners there.
package com.google.firebase.storage;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    UploadTask(Uri uri, File target) {
        // Started on the next main-looper turn, so the listeners the caller adds right away are in place.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The copy runs on the main thread, unlike Firebase, which uploads in the background,
            // so a large file holds up that thread until it is done.
            try {
                target.getParentFile().mkdirs();
                try (InputStream in = open(uri)) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                // Progress listeners get a single call, after the whole copy, with both counts
                // equal, whereas Firebase reports progress repeatedly while bytes are sent.
                TaskSnapshot snapshot = new TaskSnapshot(target.length(), target.length());
                for (OnProgressListener<? super TaskSnapshot> listener : new ArrayList<>(progressListeners)) {
                    listener.onProgress(snapshot);
                }
                source.setResult(snapshot);
            } catch (Exception e) {
                source.setException(new StorageException(e.getMessage(), e));
            }
        });
    }

    // A file Uri is read directly; others (content://) through the application's ContentResolver.
    private static InputStream open(Uri uri) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        Context context = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        return context.getContentResolver().openInputStream(uri);
    }

    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        source.getTask().addOnCompleteListener(listener);
        return this;
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return source.getTask().getResult(type);
    }

    @Override
    public boolean isCanceled() {
        // Always false, since this stub has no way to cancel, unlike Firebase's UploadTask, which
        // can be canceled.
        return false;
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    public static class TaskSnapshot {

        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
