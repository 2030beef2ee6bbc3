/*
 * Confirm handler for deleting a folder: it deletes the directory at the folder menu's path, then
 * reloads the fragment so the folder strip and picture list are rebuilt, and finally closes the
 * dialog.
 */
package app.fragments;

import android.content.DialogInterface;

import app.storage.FileUtils;

public class DeleteFolderClickListener implements DialogInterface.OnClickListener{
    public final FolderMenuClickListener menuClickListener;
    public DeleteFolderClickListener(FolderMenuClickListener listener){menuClickListener = listener;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.deleteDir(menuClickListener.path);
        // The reload rebuilds the strip; if the deleted folder was the selected one, setupFolders
        // no longer finds it and selects another.
        menuClickListener.longClickListener.fragment.reload(menuClickListener.longClickListener.context);
        dialog.dismiss();
    }
}
