// Stand-in for BlueSTSDK's Feature: one kind of data of a Node; update() decodes a frame with
// extractData and hands the sample to the listeners.
package com.st.BlueSTSDK;

import com.st.BlueSTSDK.Features.Field;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Feature {

    public interface FeatureListener {
        void onUpdate(Feature f, Sample sample);
    }

    public static class Sample {
        public final long timestamp;
        public final Number[] data;
        public final Field[] dataDesc;

        public Sample(long timestamp, Number[] data, Field[] dataDesc) {
            this.timestamp = timestamp;
            this.data = data;
            this.dataDesc = dataDesc;
        }
    }

    public static class ExtractResult {
        private final Sample mSample;
        private final int mReadBytes;

        public ExtractResult(Sample sample, int readBytes) {
            mSample = sample;
            mReadBytes = readBytes;
        }

        public Sample getNewSample() { return mSample; }

        public int getReadBytes() { return mReadBytes; }
    }

    private final String mName;
    private final Node mParent;
    private final Field[] mDataDesc;
    private final CopyOnWriteArrayList<FeatureListener> mListeners = new CopyOnWriteArrayList<>();
    private byte[] mLastIdentify;

    public Feature(String name, Node node, Field[] dataDesc) {
        mName = name;
        mParent = node;
        mDataDesc = dataDesc;
    }

    public String getName() { return mName; }

    public Node getParentNode() { return mParent; }

    public Field[] getFieldsDesc() { return mDataDesc; }

    /** The data identifier of the last request this feature sent (null: none). */
    public byte[] getLastIdentify() { return mLastIdentify; }

    public void setLastIdentify(byte[] identify) { mLastIdentify = identify; }

    public void addFeatureListener(FeatureListener listener) {
        if (listener != null) mListeners.addIfAbsent(listener);
    }

    public void removeFeatureListener(FeatureListener listener) {
        mListeners.remove(listener);
    }

    protected void notifyUpdate(Sample sample) {
        // Calls each listener on the caller's thread, one after another, whereas BlueSTSDK's
        // Feature hands each call to a background thread pool.
        for (FeatureListener l : mListeners) l.onUpdate(this, sample);
    }

    /** Decodes data from dataOffset; returns the bytes read (0 when nothing was decoded). */
    public int update(long timestamp, byte[] data, int dataOffset) {
        ExtractResult res = extractData(timestamp, data, dataOffset);
        if (res == null || res.getNewSample() == null) return 0;
        notifyUpdate(res.getNewSample());
        return res.getReadBytes();
    }

    protected abstract ExtractResult extractData(long timestamp, byte[] data, int dataOffset);
}
