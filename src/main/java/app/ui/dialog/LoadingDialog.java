/*
 * Builds a centered, non-cancelable dialog showing a loading layout with an optional message.
 * LoadingDialogBuilder holds the message. create() inflates the layout, sizes the window to full
 * width and returns the dialog, which the caller must show and later dismiss itself.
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
import android.widget.TextView;

import com.galvano.shuiyin.R;

/***
 * 自定义加载对话框
 */

public class LoadingDialog extends Dialog implements DialogInterface {

    public LoadingDialog(Context context, int themeResId) {
        super(context ,themeResId);
    }

    public static class LoadingDialogBuilder {

        //传入的上线文
        public Context context;
        //默认内容
        public String message;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 自定义动画效果
            final LoadingDialog dialog = new LoadingDialog(context,R.style.Dialogmenu);
            View layout = inflater.inflate(R.layout.dialog_loading, null);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Dialogtraanim);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // These paddings are raw pixels, 60 on each side, not dp.
            window.getDecorView().setPadding(60, 0, 60, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT));

            //Message部分//动态设置比较好
            if(message != null){
                // Without a message, the layout's own text stays.
                TextView messageTextview = layout.findViewById(R.id.tv_dialog_loading);
                messageTextview.setText(message);
            }

            //设置点外面不能dismiss
            dialog.setCancelable(false);
            // setCancelable(false) above blocks both the back key and outside taps, so only
            // dismiss() closes it.
            return dialog;
        }

        /**
         * Must be called before create() for the message to show.
         */
        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

    }

}
