/*
 * Builds a centered message dialog with a title, a message and up to two buttons.
 * TraditionDialogBuilder collects texts, listeners and cancelability. create() inflates the
 * layout, fills what was set, and hides any button without text. Each button with both text and
 * listener reports to its listener with a fixed which value: left sends BUTTON_POSITIVE and right
 * BUTTON_NEGATIVE, so a shared listener can tell them apart.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galvano.shuiyin.R;

import app.storage.DensityUtils;

public class TraditionDialog extends Dialog implements DialogInterface {

    public TraditionDialog(Context context, int themeResId) {
        super(context ,themeResId);
    }

    public static class TraditionDialogBuilder {

        //传入的上线文
        public Context context;
        //标题
        public String title;
        //内容
        public String message;
        //自定义按钮
        public String leftText;
        public String rightText;
        //监听器
        public OnClickListener leftListener;
        public OnClickListener rightListener;
        //点空白是否允许取消
        public boolean cancelable = true;

        public TraditionDialogBuilder(Context context) {
            this.context = context;
        }

        public TraditionDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 自定义动画效果
            final TraditionDialog dialog = new TraditionDialog(context,R.style.Dialogtradition);
            View layout = inflater.inflate(R.layout.dialog_tradition, null);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Dialogmenuanim);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // Sets a 5 dp inset on all four sides of the window's decor, converted by
            // DensityUtils.dpToPx.
            int normalMargin = DensityUtils.dpToPx(context,5);
            window.getDecorView().setPadding(normalMargin, normalMargin, normalMargin, normalMargin);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT));

            //title部分
            if(title != null){
                // A null title or message leaves whatever the layout already shows.
                TextView titleTextview = layout.findViewById(R.id.dialogtra_title);
                titleTextview.setText(title);
            }
            //Message部分//动态设置比较好
            if(message != null){
                TextView messageTextview = layout.findViewById(R.id.dialogtra_msg);
                messageTextview.setText(message);
            }

            //Button部分
            //左键
            Button leftButton = layout.findViewById(R.id.dialogtra_buttonleft);
            //右键
            Button rightButton = layout.findViewById(R.id.dialogtra_buttonright);
            //动态设置比较好
            if(leftText!=null){
                // A button with text but no listener is shown yet has no click handler, so tapping
                // it neither reports nor closes the dialog.
                leftButton.setText(leftText);
                if(leftListener!=null){
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // BUTTON_POSITIVE is -1. This code does not dismiss, so the listener
                            // must call dismiss() if the tap should close the dialog.
                            leftListener.onClick(dialog,BUTTON_POSITIVE);//两个值相反的整形
                        }
                    });
                }
            }else {
                // With no left text, only the right button remains. If both texts are null, the
                // dialog has no buttons and closes only by cancel when cancelable is true, or by
                // dismiss().
                leftButton.setVisibility(View.GONE);//只有一个right的可能
            }

            if(rightText!=null){
                rightButton.setText(rightText);
                if(rightListener!=null){
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // BUTTON_NEGATIVE is -2, so a shared listener can tell the right
                            // button from the left.
                            rightListener.onClick(dialog,BUTTON_NEGATIVE);//两个值相反的整形
                        }
                    });
                }
            }else {
                rightButton.setVisibility(View.GONE);//对称结构，两个值都可能为null
            }

            //设置点外面是否可以dismiss
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Static accessors returning the listeners stored on the given builder.
         */
        public static OnClickListener getLeftListener(TraditionDialogBuilder builder){
            return builder.leftListener;
        }

        public static OnClickListener getRightListener(TraditionDialogBuilder builder){
            return builder.rightListener;
        }

        public TraditionDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TraditionDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Text and listener are stored together; passing null text hides the left button even when
         * a listener is given.
         */
        public TraditionDialogBuilder setLeftButton(String text,OnClickListener listener){
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public TraditionDialogBuilder setRightButton(String text,OnClickListener listener){
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        /**
         * Defaults to true; false makes back presses and outside taps leave the dialog open.
         */
        public TraditionDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }

}
