/*
 * Handles the folder long-press menu. Item 0 opens a rename prompt prefilled with the folder's
 * current name and confirmed by RenameClickListener. Item 1 opens a confirmation dialog whose
 * delete button runs DeleteFolderClickListener. Both follow-up listeners read path and
 * longClickListener from this object, so those fields are the state they share.
 */
package app.fragments;

import android.content.DialogInterface;

import app.ui.dialog.EditDialog;
import app.ui.dialog.TraditionDialog;

import java.io.File;

public class FolderMenuClickListener implements DialogInterface.OnClickListener {
    public final FolderLongClickListener longClickListener;
    public final String path;
    public FolderMenuClickListener(FolderLongClickListener listener,String path) {
        this.longClickListener=listener; this.path=path;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0: { //重命名
                File file=new File(path);
                String name= file.getName();
                EditDialog.EditDialogBuilder editDialogBuilder=new EditDialog.EditDialogBuilder(longClickListener.context);
                editDialogBuilder.setHint("请输入名称",4);
                // The prompt is prefilled with the last path segment, e.g. /x/Travel gives Travel,
                // so the user edits the name rather than retyping it.
                editDialogBuilder.setContent(name);
                editDialogBuilder.setConfirm("确定",new RenameClickListener(this,editDialogBuilder));
                editDialogBuilder.addForbiddenCharFilter();
                editDialogBuilder.create().show();
                break;
            }
            case 1: { //删除
                // The menu closes before the confirmation dialog appears, so only one dialog is on
                // screen.
                dialog.dismiss();
                TraditionDialog.TraditionDialogBuilder tDialogBuilder=new TraditionDialog.TraditionDialogBuilder(longClickListener.context);
                tDialogBuilder.setMessage("删除该分类同时也会删除所有该分类下的水印，是否删除");
                tDialogBuilder.setTitle("删除该分类？");
                tDialogBuilder.setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                tDialogBuilder.setRightButton("删除",new DeleteFolderClickListener(this));
                tDialogBuilder.create().show();
                break;
            }
        }
        // This runs for every choice, including indexes other than 0 and 1, so the menu always
        // closes.
        dialog.dismiss();
    }
}
