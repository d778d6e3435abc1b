/*
 * Lets the user pick an image, posts its raw bytes to AppConstant.OCR_URL on a background thread
 * and puts the response text into the editor. Every edit and every hide/show change copies the
 * editor text into AppConstant.currectText and into the static historyBean, and clears
 * AppConstant.saveState. The count line shows the length, with length/4 as the estimated seconds.
 * initView must run before any edit or onHiddenChanged, because it creates historyBean and finds
 * text and count; saveButton hands that same bean to callers. The fragment marks itself active by
 * setting AppConstant.whitch2switch to 4, in initView and in onStart while visible.
 */
package com.lanrilia.teleprompter.ui.main.childfragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.global.AppConstant;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片转文字
 */
public class Pic2TextFragment extends BaseFragment {
    public static final String TAG = "Pic2TextFragment";
    /**
     * Static, so saveButton can return it without an instance; each run of initView replaces it
     * with a fresh bean, dropping what an earlier view had stored.
     */
    public static HistoryBean historyBean;
    EditText text;
    TextView count;

    @Override
    protected int getLayoutResource() {
        return R.layout.childfragment_pic2text;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        AppConstant.whitch2switch = 4;
        historyBean = new HistoryBean();
        text = rootView.findViewById(R.id.text);
        count = rootView.findViewById(R.id.count);
        // The picked image comes back through onActivityResult, which acts on any RESULT_OK
        // without looking at this request code 1.
        rootView.findViewById(R.id.pick).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppConstant.saveState = false;
                int length = s.toString().length();
                AppConstant.currectText = text.getText().toString();
                // Integer division: 10 characters show as 10字/预计录2秒, and 3 characters as 0
                // seconds.
                count.setText(length + "字/预计录" + (length / 4) + "秒");
                historyBean.setText(text.getText().toString());
                // Reads count back after setting it, so the bean holds exactly the label just
                // shown.
                historyBean.setCount(count.getText().toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the editor as it was.
        if (resultCode == Activity.RESULT_OK) {
            recognize(data.getData());
        }
    }

    /**
     * Sends the picture's bytes to the text-recognition service off the main thread; its answer is the text.
     */
    private void recognize(Uri uri) {
        // Taken on the calling thread because requireContext throws once the fragment is detached,
        // which the worker could reach later.
        ContentResolver resolver = requireContext().getContentResolver();
        new Thread(() -> {
            try {
                // Opening the image throws FileNotFoundException, an IOException, when it fails,
                // so that case also ends in the failure toast.
                byte[] picture = ConvertUtils.inputStream2Bytes(resolver.openInputStream(uri));
                HttpURLConnection connection = (HttpURLConnection) new URL(AppConstant.OCR_URL).openConnection();
                // setDoOutput(true) makes HttpURLConnection send a body, so the request goes out
                // as a POST carrying the raw image bytes.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(picture);
                }
                // getInputStream throws IOException for a status of 400 or above, so a server
                // error shows the toast instead of changing the text.
                String result = ConvertUtils.inputStream2String(connection.getInputStream(), "UTF-8");
                // Views may only be touched on the main thread; setText there fires
                // afterTextChanged, which updates the count and the shared state.
                text.post(() -> text.setText(result));
            } catch (IOException e) {
                text.post(() -> ToastUtils.showShort("识别失败"));
            }
        }).start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppConstant.saveState = false;
        AppConstant.currectText = text.getText().toString();
        historyBean.setText(text.getText().toString());
        historyBean.setCount(count.getText().toString());
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        // onStart also runs for a hidden fragment when the host starts; this check keeps a hidden
        // tab from claiming whitch2switch.
        if (!isHidden()) {
            AppConstant.whitch2switch = 4;
        }
        super.onStart();
    }

    /**
     * Returns the shared bean, which is null until initView has run once.
     */
    public static HistoryBean saveButton() {
        return historyBean;
    }
}
