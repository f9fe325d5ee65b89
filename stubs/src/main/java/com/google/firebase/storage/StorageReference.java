// Stand-in for Firebase Storage's StorageReference: a file below the stand-in's local folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;

public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(uri, file);
    }

    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location."));
        }
        // The result is a file: Uri on this machine, not the https download URL that Firebase
        // gives.
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        if (!file.delete()) {
            return Tasks.forException(new StorageException("Object does not exist at location."));
        }
        return Tasks.forResult(null);
    }
}
