package com.alrilia.watzzgoodapp.cahuenga.services;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reports the read progress to the upload.
 */
class PhotoUploadService$UploadPhotoRunnable$ProgressInputStream extends FilterInputStream {
    private final long totalBytes;
    final PhotoUploadService$UploadPhotoRunnable owner;

    /**
     * Volatile because this count is written while the stream is read on the upload thread.
     */
    private volatile long bytesRead = 0;

    public PhotoUploadService$UploadPhotoRunnable$ProgressInputStream(
            PhotoUploadService$UploadPhotoRunnable uploadTask,
            InputStream in, long totalBytes) {
        super(in);

        this.owner = uploadTask;
        this.totalBytes = totalBytes;
    }

    @Override
    public boolean markSupported() {
        // Reset is not supported, so bytes are never reread and the progress count never counts
        // them twice.
        return false;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();

        return reportProgress(b);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int progress = super.read(buffer, byteOffset, byteCount);

        return reportProgress(progress);
    }

    private int reportProgress(int progress) {
        // A read returns -1 at end of stream; only positive counts are added.
        if (progress > 0) {
            bytesRead += progress;
        }

        // Example: 51200 of 102400 bytes gives 50. A totalBytes of 0 divides to NaN or infinity,
        // which rounds to 0 or Integer.MAX_VALUE.
        int percent = Math.round((bytesRead * 100f / totalBytes));
        owner.upload.setProgress(percent);
        return progress;
    }
}
