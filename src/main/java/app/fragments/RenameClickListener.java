/*
 * Applies a folder rename typed into the edit dialog. It builds the new path beside the old one
 * and renames the folder on disk. If the renamed folder was the saved output folder, it updates
 * that setting to the new path, then reloads the fragment.
 */
package app.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import app.ui.dialog.EditDialog;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;

import java.io.File;

public class RenameClickListener implements DialogInterface.OnClickListener{
    public final EditDialog.EditDialogBuilder editBuilder;
    public final FolderMenuClickListener menuClickListener;
    public RenameClickListener(FolderMenuClickListener listener,EditDialog.EditDialogBuilder builder){this.menuClickListener=listener;this.editBuilder=builder;}

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        String newname=editBuilder.getText();
        // Empty input stops here with a toast, before anything on disk changes.
        if(newname.equals("")){ Toast.makeText(menuClickListener.longClickListener.context,"没有输入内容",Toast.LENGTH_SHORT).show();return;}
        String newPath=new File(menuClickListener.path).getParent()+"/"+newname;
        FileUtils.renameFile(menuClickListener.path,newPath);
        // Without this update, setupFolders would find the old path missing and fall back to the
        // first folder.
        if(SettingsPrefs.getOutputSubFolder(menuClickListener.longClickListener.context).equals(menuClickListener.path)){
            SettingsPrefs.setOutputSubFolder(menuClickListener.longClickListener.context,newPath);
        }
        menuClickListener.longClickListener.fragment.reload(menuClickListener.longClickListener.context);
    }
}
