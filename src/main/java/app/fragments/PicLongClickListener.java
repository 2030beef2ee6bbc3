/*
 * Long-press handler for images: it shows a move/delete menu and passes itself and the pressed
 * bean to PicMenuClickListener. The follow-up listeners reach the fragment, context and folder
 * path through this object's public fields.
 */
package app.fragments;

import android.content.Context;
import android.view.View;

import com.galvano.shuiyin.bean.PicFormatBean;

import app.ui.adapter.ImageAdapter;
import app.ui.dialog.ListDialog;

import java.util.Arrays;
import java.util.List;

public class PicLongClickListener implements ImageAdapter.OnItemLongClickListener {
    public final String folderPath;
    public final OtherFragment fragment;
    public final Context hostContext;
    public PicLongClickListener(OtherFragment fragment, Context hostContext, String folderPath){
        this.fragment = fragment;
        this.hostContext = hostContext;
        this.folderPath = folderPath;
    }
    @Override
    public boolean onItemLongClick(View view, PicFormatBean bean) {
        ListDialog.ListDialogBuilder builder=new ListDialog.ListDialogBuilder(hostContext);
        List<String> items= Arrays.asList("移动到","删除");
        builder.setItems(items);
        builder.setClickListener(new PicMenuClickListener(this,bean));
        builder.create().show();
        // Returning true reports the long press as handled.
        return true;
    }
}
