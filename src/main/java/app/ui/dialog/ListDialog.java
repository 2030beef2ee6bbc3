/*
 * Shows a centered, fixed-width dialog with a vertical list of strings and reports which row was
 * tapped. ListDialogBuilder holds the strings and a DialogInterface.OnClickListener. create()
 * wires a DialogListAdapter into the dialog's RecyclerView and forwards the adapter's row position
 * as the listener's which argument.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvano.shuiyin.R;

import app.storage.DensityUtils;
import app.ui.adapter.DialogListAdapter;

import java.util.List;

/***
 * 自定义对话框
 */

public class ListDialog extends Dialog implements DialogInterface {

    public ListDialog(Context context, int themeResId) {
        super(context ,themeResId);
    }

    public static class ListDialogBuilder {

        //传入的上线文
        public Context context;
        //列表内容
        public List<String> items;
        //监听器
        public OnClickListener clickListener;

        public ListDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * items may be null or empty, in which case the adapter shows no rows. The items are
         * copied into the adapter here, so setItems after create() has no effect, while
         * clickListener is read at tap time.
         */
        public ListDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 自定义动画效果
            final ListDialog dialog = new ListDialog(context, R.style.Dialogmenu);
            View layout = inflater.inflate(R.layout.dialog_list, null);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Dialogmenuanim);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Width is 300 dp passed through DensityUtils.dpToPx, and height follows the content.
            lp.width = DensityUtils.dpToPx(context,300);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT));
            //列表部分
            RecyclerView listRecycler = layout.findViewById(R.id.rcv_dialoglist);
            //设置布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直显示
            listRecycler.setLayoutManager(linearLayoutManager);

            //第一步：创建适配器
            DialogListAdapter adapter = new DialogListAdapter(context);

            //第二步：设置布局管理器和适配器
            listRecycler.setAdapter(adapter);

            //第三步：添加文字信息
            adapter.addAll(items);
            //第四步：监听适配器的 Item 点击事件。
            adapter.setOnRecyclerViewItemClickListener(new DialogListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped row's position is passed as which, so position 0 is the first
                    // string in items. The dialog is left open for the listener to dismiss.
                    clickListener.onClick(dialog,position);
                }
            });

            return dialog;
        }

        /**
         * Static accessor for the listener stored on the given builder.
         */
        public static OnClickListener getClickListener(ListDialogBuilder builder){
            return builder.clickListener;
        }

        public ListDialogBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public ListDialogBuilder setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

    }

}
