// Stand-in for the unserved IdealRecorder library: records with AudioRecord on a worker thread.
package tech.oom.idealrecorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

public class IdealRecorder {
    private static final IdealRecorder instance = new IdealRecorder();
    private final Handler main = new Handler(Looper.getMainLooper());
    private RecordConfig config;
    private StatusListener listener;
    private long volumeInterval;
    private long maxRecordTime;
    private volatile boolean recording;

    public static IdealRecorder getInstance() {
        return instance;
    }

    public void setRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void setVolumeInterval(long volumeInterval) {
        this.volumeInterval = volumeInterval;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    public void setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public boolean start() {
        if (recording) {
            return false;
        }
        recording = true;
        RecordConfig c = config;
        StatusListener l = listener;
        new Thread(() -> record(c, l), "IdealRecorder").start();
        return true;
    }

    public void stop() {
        recording = false;
    }

    private void record(RecordConfig c, StatusListener l) {
        int size = AudioRecord.getMinBufferSize(c.sampleRate, c.channelConfig, c.audioFormat);
        AudioRecord record = new AudioRecord(c.audioSource, c.sampleRate, c.channelConfig, c.audioFormat, size);
        if (size <= 0 || record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            recording = false;
            main.post(() -> l.onRecordError(1, "AudioRecord init failed"));
            return;
        }
        record.startRecording();
        main.post(l::onStartRecording);
        short[] buf = new short[size / 2];
        long begin = System.currentTimeMillis(), lastVolume = begin;
        double sum = 0;
        int samples = 0;
        while (recording && System.currentTimeMillis() - begin < maxRecordTime) {
            int n = record.read(buf, 0, buf.length);
            if (n < 0) {
                main.post(() -> l.onRecordError(n, "AudioRecord read failed"));
                break;
            }
            short[] data = java.util.Arrays.copyOf(buf, n);
            l.onRecordDataOnWorkerThread(data, n);
            main.post(() -> l.onRecordData(data, n));
            for (short s : data) {
                sum += s * s;
            }
            samples += n;
            if (System.currentTimeMillis() - lastVolume >= volumeInterval && samples > 0) {
                int volume = (int) (10 * Math.log10(sum / samples + 1));
                main.post(() -> l.onVoiceVolume(volume));
                lastVolume = System.currentTimeMillis();
                sum = 0;
                samples = 0;
            }
        }
        // The library can also pass the whole recording to onRecordedAllData and save it as a
        // file; this stops without doing either.
        record.stop();
        record.release();
        recording = false;
        main.post(l::onStopRecording);
    }

    public static class RecordConfig {
        final int audioSource, sampleRate, channelConfig, audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
