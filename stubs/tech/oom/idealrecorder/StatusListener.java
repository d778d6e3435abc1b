// Stand-in for the unserved IdealRecorder library: recording events, all no-op until overridden.
package tech.oom.idealrecorder;

public abstract class StatusListener {
    public void onStartRecording() {
    }

    public void onRecordData(short[] data, int length) {
    }

    public void onRecordDataOnWorkerThread(short[] data, int length) {
    }

    public void onVoiceVolume(int volume) {
    }

    public void onRecordError(int code, String errorMsg) {
    }

    public void onRecordedAllData(byte[] wholeData) {
    }

    public void onStopRecording() {
    }
}
