/*
 * Long-press handler for folder chips: it shows a rename/delete menu for the pressed directory and
 * hands the path to FolderMenuClickListener. The follow-up listeners reach the fragment and
 * context through this object's public fields.
 */
package app.fragments;

import android.content.Context;
import android.view.View;

import app.ui.adapter.FolderAdapter;
import app.ui.dialog.ListDialog;
import app.storage.SettingsPrefs;

import java.util.Arrays;
import java.util.List;

public class FolderLongClickListener implements FolderAdapter.OnItemLongClickListener {
    public final Context context;
    public final OtherFragment fragment;

    public FolderLongClickListener(OtherFragment fragment, Context context) {
        this.fragment=fragment;
        this.context=context;
    }

    @Override
    public boolean onItemLongClick(View view, String path) {
        //app文件夹不可操作
        if(path.equals(SettingsPrefs.getAppFolder(context))) {
            return true;
        }
        List<String> items= Arrays.asList("重命名","删除");
        ListDialog.ListDialogBuilder dialogBuilder=new ListDialog.ListDialogBuilder(context);
        dialogBuilder.setItems(items);
        dialogBuilder.setClickListener(new FolderMenuClickListener(this,path));
        dialogBuilder.create().show();
        return true;
    }
}
