package com.alrilia.watzzgoodapp.cahuenga.model.misc;

import android.content.Context;

import com.alrilia.watzzgoodapp.R;

public class MediaStoreBucket {

    /**
     * Null only for the bucket made by createAllBucket, which stands for all images rather than
     * one bucket.
     */
    private final String mBucketId;
    private final String mBucketName;

    public MediaStoreBucket(String bucketId, String bucketName) {

        // Save information
        mBucketId = bucketId;
        mBucketName = bucketName;

    }

    /**
     * Gets bucket id
     * @return bucket id
     */
    public String getBucketId() {
        // Return bucket id
        return mBucketId;
    }

    /**
     * Gets bucket name as string
     * @return bucket name
     */
    @Override
    public String toString() {
        // Return bucket name
        return mBucketName;
    }

    /**
     * Create a special bucket without a bucket id
     * @param context activity context
     * @return special bucket without a bucket id
     */
    public static MediaStoreBucket createAllBucket(Context context) {
        // Create special bucket with no id
        return new MediaStoreBucket(null, context.getString(R.string.all_images));
    }

}
