/*
 * Lists folder paths in a RecyclerView and reports taps and long presses by path. Each row shows
 * the folder's last name segment, or a fixed label for the app's own folder. Paths are kept in the
 * lazily created items list, and binding stores the full path string as the row's tag. The shared
 * click and long-click handlers read that tag back for the registered listeners. containsPath lets
 * callers check for a path before adding it again.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvano.shuiyin.R;

import app.storage.SettingsPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> implements View.OnClickListener, View.OnLongClickListener{

    //上线文
    public Context context;

    //Item点击事件
    public OnItemClickListener itemClickListener = null;
    //Item长按事件
    public OnItemLongClickListener itemLongClickListener = null;

    //数据源(路径)
    public List<String> items;

    //根目录标签
    public String rootLabel = "根目录";

    //传递上下文
    public FolderAdapter(Context context){
        this.context = context;
    }

    public void addAll(List<String> resPath){
        if (resPath == null || resPath.size() == 0) return;

        for (String str:resPath){
            addItem(str,false,false);
        }

        notifyDataSetChanged();
    }

    public void clear(){
        if (items!=null){
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null instead of throwing when the list is still null or the position is out of
     * range, after printing the stack trace.
     */
    public String getItem(int position){
        try{
            //调用时注意对返回值为null的情况进行处理
            return items.get(position);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Linear scan with exact string equality, so "/a/b" and "/a/b/" count as different paths.
     * Returns false when nothing has been added yet, and prints the searched path and every
     * compared item to standard output.
     */
    public boolean containsPath(String path){
        if (items == null){
            return false;
        }
        //打印Path
        System.out.println("Path:" + path);

        for (String item:items){
            //打印子列表中的每一项
            System.out.println("mDataItem:" + item);
            if (path.equals(item)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        String path = items.get(position);
        //判断是否为根目录
        if (path.equals(SettingsPrefs.getAppFolder(context))){
            holder.nameView.setText(rootLabel);
        }else{
            File filePath = new File(path);
            String folderName = filePath.getName();
            holder.nameView.setText(folderName);
        }

        //注意这里将path作为tag保存
        holder.rootView.setTag(path);
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_other_rcv_folder, parent, false);
        FolderHolder viewHolder = new FolderHolder(v);

        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items == null? 0:items.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null){
            //注意这里使用getTag方法获取item的路径
            itemClickListener.onItemClick(v,(String) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener's result is returned, so it decides whether the long press is consumed;
        // with no listener, false goes back and the event is left unconsumed.
        if (itemLongClickListener != null){
            return itemLongClickListener.onItemLongClick(v,(String) v.getTag());
        }
        return false;
    }

    //Item点击监听
    public interface OnItemClickListener{
        /**
         * The String argument is the folder path.
         */
        void onItemClick(View view,String path);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    //Item长按监听
    public interface OnItemLongClickListener{
        /**
         * The String argument is the folder path.
         */
        boolean onItemLongClick(View view,String path);
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    /***
     * 添加单个项目
     * @param resPath  字符串资源
     */
    public void addItem(String resPath, boolean first, boolean refresh){
        // Null paths are ignored and duplicates are not checked here. first puts the path at index
        // 0, and refresh false leaves notifying to the caller, as addAll does once after its loop.
        if (resPath == null){
            return;
        }

        if (items == null){
            items = new ArrayList<>();
        }

        if (first){
            items.add(0,resPath);//插到第一个位置
        }else {
            items.add(resPath);//加到最后
        }

        if (refresh){
            notifyDataSetChanged();//刷新
        }

    }


    public class FolderHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public TextView nameView;

        public FolderHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_other_rcv_folder);
        }
    }

}
