/*
 * Builds a bottom-anchored text input dialog with a live character counter and one confirm button.
 * Callers set options on EditDialogBuilder, call create() to inflate the layout and wire the
 * views, then read the trimmed input with getText(). getText() only works after create() has set
 * editText. Length limit, hint, initial content and the optional special character filter are held
 * on the builder and applied in a fixed order inside create().
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvano.shuiyin.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditDialog extends Dialog implements DialogInterface {

    public EditDialog(Context context, int themeResId) {
        super(context ,themeResId);
    }

    public static class EditDialogBuilder {

        //传入的上线文
        public Context context;
        //默认无限长
        public int maxLength=-1;
        //自定义按钮
        public String confirmText;
        /**
         * editText and countView are only assigned by create(); before that they are null.
         */
        public EditText editText;
        public TextView countView;
        public Button confirmButton;
        //内容
        public String content;
        //是否为多行
        public Boolean multiLine = true;
        //Hint
        public String hint;
        //监听
        public OnClickListener confirmListener;
        //过滤器
        public ArrayList<InputFilter> filters= new ArrayList<InputFilter>();

        public EditDialogBuilder(Context context) {
            this.context = context;
        }

        public EditDialog create(){
            // 自定义动画效果
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final EditDialog dialog = new EditDialog(context, R.style.Dialogtradition);
            View layout = inflater.inflate(R.layout.dialog_edit, null);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialogmenuanim);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is fixed at 160 dp converted to pixels, for example 320 px on a density-2.0
            // screen, while the width spans the window.
            lp.height = (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 160,
                    context.getResources().getDisplayMetrics());;
            window.setAttributes(lp);
            dialog.addContentView(layout, lp);
            //EditText部分
            editText = layout.findViewById(R.id.et_dialogedit);
            countView = layout.findViewById(R.id.tv_dialogedit_textnumber);
            //设置是否多行
            if(multiLine){
                // Multi-line mode lets Enter insert line breaks; single-line mode makes the
                // keyboard's action key a send action instead.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setSingleLine(false);
            }else {
                editText.setSingleLine(true);
                editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
            }
            //设置长度限制
            if(maxLength!=-1){
                // A maxLength of -1 means no limit, so there is no counter denominator and no
                // length filter. With a limit, the counter starts at "0/limit" and a LengthFilter
                // is queued.
                countView.setText("0/"+maxLength);
                filters.add(new InputFilter.LengthFilter(maxLength));
            }
            //Hint部分
            if(hint!=null){
                editText.setHint(hint);
                editText.setHintTextColor(context.getResources().getColor(R.color.dialogedit_hint_text));
            }
            //Content部分
            if(content!=null){
                editText.setText(content);
                // Content is set before filters are attached, so the initial text is not cut to
                // maxLength or checked for forbidden characters. The counter is filled by hand
                // here because the watcher is added later; for example, content "abc" with limit
                // 20 shows "3/20".
                countView.setText(content.length()+(maxLength!=-1?"/"+maxLength:""));
            }
            //只有非空才能设置过滦器
            if(filters.size()>0){
                //过滤器设置
                editText.setFilters(filters.toArray(new InputFilter[0]));
            }

            //这里添加监听
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Recounts after every edit in the same format, or shows just the length when
                    // there is no limit.
                    countView.setText(s.length()+(maxLength!=-1?"/"+maxLength:""));
                }
            });
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // Together with the focus request above, this keeps the soft keyboard shown when the
            // dialog opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            //Conform部分
            confirmButton = layout.findViewById(R.id.btn_dialogedit);
            if(confirmText!=null){
                confirmButton.setText(confirmText);
            }
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // confirmListener, set through setConfirm, receives the dialog with
                    // BUTTON_POSITIVE; nothing here dismisses the dialog.
                    confirmListener.onClick(dialog,BUTTON_POSITIVE);
                }
            });
            return dialog;
        }

        public static int getMaxLength(EditDialogBuilder builder){
            return builder.maxLength;
        }

        public static OnClickListener getConfirmListener(EditDialogBuilder builder){
            return builder.confirmListener;
        }

        /**
         * Trims leading and trailing whitespace before returning.
         */
        public String getText(){
            return editText.getText().toString().trim();
        }

        public EditDialogBuilder setConfirm(String text, OnClickListener listener){
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public EditDialogBuilder setContent(String content){
            this.content = content;
            return this;
        }

        /**
         * Queues the filter on the builder; it only reaches the EditText if called before
         * create().
         */
        public EditDialogBuilder addForbiddenCharFilter(){
            //正则表达式防止输入特殊字符
            InputFilter forbiddenCharFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Any inserted text containing one of these ASCII or full-width punctuation
                    // characters is rejected whole by returning an empty string, while returning
                    // null keeps the input as typed. Pasting "ab!c" inserts nothing.
                    String specialChars = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern pattern = Pattern.compile(specialChars);
                    Matcher matcher = pattern.matcher(source.toString());//对应整个字符串中是否存要过滤掉的字符
                    if(matcher.find()){
                        return "";
                    }else{
                        return null;
                    }
                }
            };
            filters.add(forbiddenCharFilter);
            return this;
        }

        /**
         * This setter also sets maxLength, so callers pass -1 to keep the input unlimited; it must
         * run before create() to take effect.
         */
        public EditDialogBuilder setHint(String hint,int maxLength) {
            this.hint = hint;
            this.maxLength = maxLength;
            return this;
        }

    }

}
