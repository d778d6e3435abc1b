/*
 * Turns live microphone speech into text inside an editable box, and keeps a static history record
 * and the shared AppConstant state in step with what the box holds. A record tap that passes the
 * membership check opens a signed websocket to a real-time transcription service. It then starts a
 * 16 kHz mono 16-bit recorder, whose worker-thread buffers go out as little-endian bytes, and each
 * parsed result message is appended to the text. Stopping the recorder, a record error or hiding
 * the fragment disconnects the socket, and the disconnect callback stops the recorder, so ending
 * either side ends both. saveButton hands out the history record, which is refreshed on every
 * edit.
 */
package com.lanrilia.teleprompter.ui.main.childfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.lanrilia.teleprompter.global.MyApplication;
import com.lanrilia.teleprompter.ui.main.activity.LoginActivity;
import com.lanrilia.teleprompter.ui.main.activity.MemberCenterActivity;
import com.lanrilia.teleprompter.utils.EncryptUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.TextInfo;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import jaygoo.widget.wlv.WaveLineView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class Voice2TextFragment extends BaseFragment {
    public static final String TAG = "Voice2TextFragment";
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm");
    private static final String APPID = "YOUR_APP_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String HOST = "rtasr.xfyun.cn/v1/ws";
    private static final String BASE_URL = "wss://" + HOST;
    /**
     * Static so saveButton can return it without an instance; every initView call replaces it with
     * a fresh record.
     */
    public static HistoryBean historyBean;
    @BindView(R.id.waveview)
    WaveLineView waveLineView;
    @BindView(R.id.text)
    EditText text;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.imageView3)
    ImageView recButton;
    @BindView(R.id.wave)
    ImageView wave;
    /**
     * Shared by startRec, the socket callbacks and onHiddenChanged, which all stop it through this
     * field.
     */
    IdealRecorder idealRecorder;
    WebSocketSetting setting;
    /**
     * A new manager is built on every start, and this field always points at the latest one, which
     * the stop paths disconnect.
     */
    WebSocketManager manager;

    /**
     * Assigned in initView; recButton and the callbacks vibrate through it, so initView has to
     * have run first.
     */
    static Vibrator vibrator = null;
    /**
     * True from a started session until a stop or a record error, and startRec uses it to decide
     * whether to start or stop.
     */
    private boolean recFlag;

    @Override
    protected int getLayoutResource() {
        return R.layout.childfragment_voice2text;
    }

    @Override
    protected void initView() {
        // Marks this fragment as tab 2 in the shared AppConstant state; Write2TextFragment uses 1.
        AppConstant.whitch2switch=2;
        historyBean = new HistoryBean();
        vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);// 创建 Vibrator 对象
        // Added to the host activity's window so the display does not sleep during long dictation.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recFlag = false;
        setting = new WebSocketSetting();
        // Connect timeout of 60 seconds (1000 ms × 60).
        setting.setConnectTimeout(1000 * 60);
        // Only gaining focus copies the text into the history record, and losing focus does
        // nothing.
        text.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (text.getText()!=null){
                    historyBean.setText(text.getText().toString());
                }
            }
        });
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, typed or appended from a transcription result, marks the content as
                // unsaved.
                AppConstant.saveState=false;
                int length = s.toString().length();
                AppConstant.currectText = text.getText().toString();
                // Estimate uses integer division by 4, so 10 characters gives "10字/预计录2秒" and 3
                // characters gives 0 seconds.
                Voice2TextFragment.this.count.setText(length + "字/预计录" + (length / 4) + "秒");
                if (text.getText()!=null){
                    historyBean.setText(text.getText().toString());
                }
                // Read back from the label after it is set, so the record holds the fresh count.
                historyBean.setCount(Voice2TextFragment.this.count.getText().toString());
            }
        });
    }

    @OnClick(R.id.cls)
    public void cls() {

        MessageDialog.show("提示", "确定要删除全部内容吗？", "确定", "取消")
                .setOkButtonClickListener((baseDialog, v) -> {
                    // setText first fires the watcher, which writes the full "0字/预计录0秒" label into
                    // the record, and the next line then shortens only the on-screen label.
                    text.setText("");
                    count.setText("0字");
                    // Returning false lets the dialog close as usual after clearing.
                    return false;
                })
                .setOkTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFDE2A")).setFontSize(16))
                .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFFFFF")).setFontSize(16));
    }

    @Override
    public void initPresenter() {

    }

    // Handshake query: signa is HmacSHA1 of MD5(appid + ts), keyed with the secret
    public static String getHandShakeParams(String appId, String secretKey) {
        // Timestamp in whole seconds since the epoch, which is also mixed into the signature.
        String ts = System.currentTimeMillis() / 1000 + "";
        String signa = "";
        try {
            signa = EncryptUtils.HmacSHA1Encrypt(EncryptUtils.MD5(appId + ts), secretKey);
            // The signature is URL-encoded so any reserved characters in it survive the query
            // string.
            return "?appid=" + appId + "&ts=" + ts + "&signa=" + URLEncoder.encode(signa, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If signing throws, the query is empty and the connect URL is just BASE_URL.
        return "";
    }

    // Joins the words of a final (type 0) result; returns the raw message if it can't be parsed
    public static String getContent(String message) {
        StringBuffer resultBuilder = new StringBuffer();
        try {
            // Expected shape is cn.st.rt[].ws[].cw[].w, so
            // rt:[{ws:[{cw:[{w:"hel"}]},{cw:[{w:"lo"}]}]}] yields "hello".
            JSONObject messageObj = JSON.parseObject(message).getJSONObject("cn").getJSONObject("st");
            // Compared as a string so that both a numeric 0 and the string "0" match, and any
            // other type yields "".
            if (String.valueOf(messageObj.get("type")).equals("0")) {
                JSONArray rtArr = messageObj.getJSONArray("rt");
                for (int i = 0; i < rtArr.size(); i++) {
                    JSONArray wsArr = rtArr.getJSONObject(i).getJSONArray("ws");
                    for (int j = 0; j < wsArr.size(); j++) {
                        JSONArray cwArr = wsArr.getJSONObject(j).getJSONArray("cw");
                        for (int k = 0; k < cwArr.size(); k++) {
                            resultBuilder.append(cwArr.getJSONObject(k).getString("w"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any missing key ends up here. A null message, meaning the data field is absent,
            // comes back as null, and the caller checks for that.
            return message;
        }
        return resultBuilder.toString();
    }

    @OnClick(R.id.start_rec)
    public void recButton() {
        vibrator.vibrate(30L);
        // Hides the wave image on every tap, whatever checkMember returns.
        wave.setVisibility(View.GONE);
        // 0 starts or stops transcription, 1 opens login with next=finish, 2 opens the member
        // center, and any other value does nothing.
        switch (MyApplication.checkMember()) {
            case 0:
                startRec();
                break;
            case 1:
                startActivity(new Intent(getContext(), LoginActivity.class).putExtra("next", "finish"));
                break;
            case 2:
                startActivity(new Intent(getContext(), MemberCenterActivity.class));
                break;
        }
    }

    private void startRec() {
        // Same entry toggles: when idle it connects and records, and when recording it stops.
        if (!recFlag) {
            // Signed now: the handshake's ts must be fresh when the connection is made.
            setting.setConnectUrl(BASE_URL + getHandShakeParams(APPID, SECRET_KEY));
            manager = WebSocketHandler.init(setting);
            manager.addListener(new SimpleListener() {
                @Override
                public void onConnected() {
                    System.out.println("转写连接成功");
                }

                @Override
                public void onConnectFailed(Throwable throwable) {
                    ToastUtils.showShort("转写服务连接失败");
                    throwable.printStackTrace();
                    // Stops audio so that a failed connection does not leave the recorder running.
                    if (idealRecorder != null) {
                        idealRecorder.stop();
                    }
                    vibrator.vibrate(30L);
                }

                @Override
                public void onDisconnect() {
                    // Views are null-checked because a disconnect can arrive after the view
                    // bindings were cleared.
                    if (idealRecorder != null) {
                        idealRecorder.stop();
                    }
                    if (waveLineView != null) {
                        waveLineView.stopAnim();
                    }
                    if (recButton != null) {
                        recButton.setImageDrawable(getContext().getDrawable(R.mipmap.teleprompter06));
                    }
                    ToastUtils.showShort("已暂停");
                    vibrator.vibrate(30L);
                }

                @Override
                public <T> void onMessage(String message, T data) {
                    JSONObject object = JSON.parseObject(message);
                    String action = object.getString("action");
                    if (Objects.equals("started", action)) {
                        System.out.println(sdf.format(new Date()) + "\t握手成功！sid: " + object.getString("sid"));
                    } else if (Objects.equals("result", action)) {
                        System.out.println(sdf.format(new Date()) + "\tresult: " + getContent(object.getString("data")));
                        // The text check guards against the view having been unbound, and the null
                        // check covers a message with no data field.
                        if (getContent(object.getString("data"))!=null&&text!=null) {
                            text.append(getContent(object.getString("data")));
                        }
                    } else if (Objects.equals("error", action)) {
                        System.out.println("Error: " + message);
                    }
                }

                @Override
                public <T> void onMessage(ByteBuffer data, T dataType) {
                    super.onMessage(data, dataType);
                }

                @Override
                public void onSendDataError(ErrorResponse errorResponse) {
                }
            });
            // The recorder starts straight after this, without waiting for onConnected.
            manager.start();
            idealRecorder = IdealRecorder.getInstance();
            // 16000 Hz, mono, 16-bit PCM, matching the byte packing in shortArr2byteArr.
            idealRecorder.setRecordConfig(new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC,
                    16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            // Volume is reported every 200 ms to drive onVoiceVolume.
            idealRecorder.setVolumeInterval(200);
            idealRecorder.setStatusListener(statusListener);
            // Recording is capped at one hour (3,600,000 ms).
            idealRecorder.setMaxRecordTime(3600000L);
            idealRecorder.start();

            recFlag = true;
        } else {
            // Only the recorder is stopped here, and onStopRecording then resets the state and
            // disconnects the socket.
            if (idealRecorder != null) {
                idealRecorder.stop();
            }
            recFlag = false;
        }
    }

    /**
     * Shared by every session; it is set on the recorder each time startRec begins one.
     */
    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
            waveLineView.startAnim();
            recButton.setImageDrawable(getContext().getDrawable(R.mipmap.teleprompter41));
        }

        @Override
        public void onRecordData(short[] data, int length) {

        }

        @Override
        public void onRecordDataOnWorkerThread(short[] data, int length) {
            // Runs off the UI thread and sends each buffer over the socket as it arrives.
            manager.send(shortArr2byteArr(data, length));
        }

        // 16-bit PCM samples as little-endian bytes
        private byte[] shortArr2byteArr(short[] data, int length) {
            // Two bytes per sample, and only the first length samples are copied; for example 640
            // samples become 1280 bytes.
            byte[] byte_buf = new byte[length * 2];
            ByteBuffer.wrap(byte_buf)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer()
                    .put(data, 0, length);
            return byte_buf;
        }

        @Override
        public void onVoiceVolume(int volume) {
            // Shifts and scales the level, so 40 gives 0 and 60 gives 100, while anything below 40
            // gives a negative value.
            waveLineView.setVolume((volume - 40) * 5);
        }

        @Override
        public void onRecordError(int code, String errorMsg) {
            ToastUtils.showShort("录音错误");
            // Resets the toggle so that the next tap starts a new session.
            recFlag = false;
            waveLineView.stopAnim();
            recButton.setImageDrawable(getContext().getDrawable(R.mipmap.teleprompter06));
            if (manager != null) {
                // Ends the transcription session together with the failed recording.
                manager.disConnect();
            }
            vibrator.vibrate(30L);
        }

        @Override
        public void onRecordedAllData(byte[] wholeData) {
            super.onRecordedAllData(wholeData);
        }

        @Override
        public void onStopRecording() {
            // Every stop, whether from a tap, a failed connection, a disconnect or hiding, comes
            // through here and clears the toggle.
            recFlag = false;
            waveLineView.stopAnim();
            if (recButton != null) {
                recButton.setImageDrawable(getContext().getDrawable(R.mipmap.teleprompter06));
            }
            if (manager != null) {
                manager.disConnect();
            }
            ToastUtils.showShort("转写暂停");
        }

    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // When hidden, it saves the text under key "text", then stops recording and the
            // socket.
            SPUtils.setSharedStringData(getContext(), "text", text.getText().toString());
            if (idealRecorder != null) {
                idealRecorder.stop();
            }
            waveLineView.stopAnim();
            if (recButton != null) {
                recButton.setImageDrawable(getContext().getDrawable(R.mipmap.teleprompter06));
            }
            if (manager != null) {
                manager.disConnect();
            }
        }
        // Runs on both hide and show, marking the content unsaved and syncing the shared text and
        // the history record.
        AppConstant.saveState=false;
        AppConstant.currectText = text.getText().toString();
        if (text.getText()!=null){
            historyBean.setText(text.getText().toString());
        }
        historyBean.setCount(count.getText().toString());
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        // A hidden tab starting with its parent must not take over saveText's tab.
        if (!isHidden()) {
            AppConstant.whitch2switch=2;
        }
        super.onStart();
    }

    /**
     * Returns the live shared record, not a copy, and it is null until initView has run.
     */
    public static HistoryBean saveButton(){
        return historyBean;
    }
}
