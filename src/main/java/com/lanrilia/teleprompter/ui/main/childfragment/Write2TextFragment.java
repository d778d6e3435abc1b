/*
 * Provides a typed script editor with a title field and a body field, keeping the static
 * historyBean and AppConstant's current text and unsaved flag in step with both. Edits to either
 * field refresh the body character count, its seconds estimate and the full record. Hiding or
 * showing the fragment pushes the latest values again, and saveButton hands the record out.
 */
package com.lanrilia.teleprompter.ui.main.childfragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeEditText;
import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.global.AppConstant;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.util.TextInfo;

public class Write2TextFragment extends BaseFragment {
    public static final String TAG = "Write2TextFragment";
    @BindView(R.id.text)
    ShapeEditText text;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.title)
    ShapeEditText title;

    /**
     * Static so saveButton can return it without an instance; every initView call replaces it with
     * a fresh record.
     */
    public static HistoryBean historyBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.childfragment_write2text;
    }


    @Override
    public void initPresenter() {


    }

    @OnClick(R.id.cls)
    public void cls() {
        MessageDialog.show("提示", "确定要删除全部内容吗？", "确定", "取消")
                .setOkButtonClickListener((baseDialog, v) -> {
                    text.setText("");
                    count.setText("0字");
                    return false;
                })
                .setOkTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFDE2A")).setFontSize(16))
                .setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#FFFFFF")).setFontSize(16));
    }

    @Override
    protected void initView() {
        // Marks this fragment as tab 1 in the shared AppConstant state; Voice2TextFragment uses 2.
        AppConstant.whitch2switch=1;
        historyBean = new HistoryBean();
        // Copies the body on both gaining and losing focus, since hasFocus is not checked.
        text.setOnFocusChangeListener((v, hasFocus) -> {
            if (text.getText()!=null){
                historyBean.setText(text.getText().toString());
            }
        });
        title.setOnFocusChangeListener((v, hasFocus) -> {
            if (title.getText()!=null){
                historyBean.setTitle(title.getText().toString());
            }
        });
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any body edit marks the content unsaved.
                AppConstant.saveState=false;
                //获取输入的字符个数
                int length = editable.toString().length();
                // Integer estimate of one second per 4 characters, so 9 characters gives
                // "9字/预计录2秒".
                count.setText(length + "字/预计录" + (length / 4) + "秒");
                // Only the body text becomes the shared current text, and the title never does.
                AppConstant.currectText = text.getText().toString();
                if (text.getText()!=null){
                    historyBean.setText(text.getText().toString());
                }
                if (title.getText()!=null){
                    historyBean.setTitle(title.getText().toString());
                }
                // Set after the label update, so the record holds the fresh count.
                historyBean.setCount(count.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

        });
        // Title edits recount the body, because the label describes the body only, and they also
        // sync both fields into the record.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppConstant.saveState=false;
                //获取输入的字符个数
                int length = text.getText().toString().length();
                count.setText(length + "字/预计录" + (length / 4) + "秒");
                if (text.getText()!=null){
                    historyBean.setText(text.getText().toString());
                }
                if (title.getText()!=null){
                    historyBean.setTitle(title.getText().toString());
                }
                historyBean.setCount(count.getText().toString());
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, pushing the latest body, title and count.
        AppConstant.saveState=false;
        AppConstant.currectText = text.getText().toString();
        if (text.getText()!=null){
            historyBean.setText(text.getText().toString());
        }
        if (title.getText()!=null){
            historyBean.setTitle(title.getText().toString());
        }
        historyBean.setCount(count.getText().toString());
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        // Claims tab 1 on every start, even while hidden.
        AppConstant.whitch2switch=1;
        super.onStart();
    }

    /**
     * Returns the live shared record, not a copy, and it is null until initView has run.
     */
    public static HistoryBean saveButton(){
        return historyBean;
    }
}
