/*
 * Lets the user pick a text/plain document, reads it as UTF-8 straight into the editor on the main
 * thread, and mirrors every edit or hide/show change into AppConstant.currectText and the static
 * historyBean while clearing AppConstant.saveState. The fragment's number in
 * AppConstant.whitch2switch is 3, set in initView and in onStart when visible. initView must run
 * before any edit, onHiddenChanged or use of saveButton, because it creates historyBean and looks
 * up text and count.
 */
package com.lanrilia.teleprompter.ui.main.childfragment;

import android.app.Activity;
import android.content.Intent;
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

import java.io.FileNotFoundException;

/**
 * 导入txt文件
 */
public class Txt2TextFragment extends BaseFragment {
    public static final String TAG = "Txt2TextFragment";
    /**
     * Static and recreated by each initView; saveButton returns it, so readers see the text of the
     * most recently created view.
     */
    public static HistoryBean historyBean;
    EditText text;
    TextView count;

    @Override
    protected int getLayoutResource() {
        return R.layout.childfragment_txt2text;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        AppConstant.whitch2switch = 3;
        historyBean = new HistoryBean();
        text = rootView.findViewById(R.id.text);
        count = rootView.findViewById(R.id.count);
        rootView.findViewById(R.id.pick).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("text/plain"), 1));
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
                // length/4 is integer division, so 9 characters give 9字/预计录2秒.
                count.setText(length + "字/预计录" + (length / 4) + "秒");
                historyBean.setText(text.getText().toString());
                historyBean.setCount(count.getText().toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                // Reads the whole file on the main thread and decodes it as UTF-8 whatever its own
                // encoding; setText then triggers afterTextChanged, which updates the count and
                // the shared text.
                text.setText(ConvertUtils.inputStream2String(requireContext().getContentResolver().openInputStream(data.getData()), "UTF-8"));
            } catch (FileNotFoundException e) {
                // openInputStream reports a missing or unopenable document as
                // FileNotFoundException, which lands here.
                ToastUtils.showShort("文件读取失败");
            }
        }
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
        // Skipped while hidden, so starting the host doesn't let this tab claim whitch2switch over
        // the visible one.
        if (!isHidden()) {
            AppConstant.whitch2switch = 3;
        }
        super.onStart();
    }

    public static HistoryBean saveButton() {
        return historyBean;
    }
}
