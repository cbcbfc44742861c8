/*
 * Lays out six single-character code fields, moving focus forward as text is entered and back on
 * delete, and tracks the active field in currentIndex. The same object is the TextWatcher and key
 * listener for every field, so all of them share one index. The container intercepts touches and
 * reopens the keyboard on the current field, so users cannot tap a field directly. When the last
 * field receives input the registered listener is notified, and getVerificationCode joins the
 * fields in order.
 */
package anda.travel.passenger.widget;

import anda.travel.passenger.R;
import anda.travel.utils.KeyboardUtils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义验证码输入框
 */
public class CodeInputView extends LinearLayout implements TextWatcher, View.OnKeyListener {
    /**
     * 当前输入的索引
     */
    private int currentIndex = 0;
    private List<EditText> editTexts = new ArrayList<>();
    InputCompleteListener listener;

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initViews(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the click listener below is
        // set on the container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_code_input, this, true);
        int[] editTextIds = new int[]{R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6};
        for (int i = 0; i < editTextIds.length; i++) {
            EditText editText=(EditText) view.findViewById(editTextIds[i]);
            editText.setOnKeyListener(this);
            editText.addTextChangedListener(this);
            editTexts.add(editText);
        }
        view.setOnClickListener(v -> {
            onContainerClick(v);
        });

    }

    private void onContainerClick(View v) {
        //显示软键盘
        KeyboardUtils.showKeyboard(getCurrentEditText());

    }

    /**
     * 获取当前焦点EditText
     */
    public EditText getCurrentEditText() {
        return editTexts.get(currentIndex);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //如果新添加的有字符，则切换下一个Edittext焦点
        if (start == 0 && count >= 1) {
            if (currentIndex != editTexts.size() - 1) {
                currentIndex++;
                editTexts.get(currentIndex).requestFocus();
            } else {
                if (listener != null) {
                    listener.onInputComplete();
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText editText = (EditText) v;
        if (keyCode == KeyEvent.KEYCODE_DEL && editText.getText().length() == 0) {
            int action = event.getAction();
            //当前输入框为空时回退到上一个输入框并清空，保证删除的位置正确。
            if (currentIndex != 0 && action == KeyEvent.ACTION_DOWN) {
                currentIndex--;
                editTexts.get(currentIndex).requestFocus();
                editTexts.get(currentIndex).setText("");
            }
        }
        //false 可操作删除；若为true，退格键不可操作不做处理
        return false;
    }

    /**
     * 获取验证码
     */
    public String getVerificationCode() {
        StringBuffer stringBuffer = new StringBuffer();
        // Empty fields add nothing, so a partly filled code yields a shorter string.
        for (EditText editText : editTexts) {
            stringBuffer.append(editText.getText().toString());
        }
        return stringBuffer.toString();
    }

    //拦截所有触摸事件，子输入框不直接响应点击
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }


    public interface InputCompleteListener {
        void onInputComplete();
    }

    public void setCodeInputListener(InputCompleteListener codeInputListener) {
        this.listener = codeInputListener;
    }
}
