/*
 * Lists entries of three strings each (title, summary, license) in a RecyclerView and reports a
 * tap with the entry's summary text. Entries sit in the lazily created items list. Binding fills
 * three text views and tags the row with the summary, which the click handler turns back into a
 * String for the listener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvano.shuiyin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so the default one is used and no Context is needed.
 */
public class OpenResourceAdapter extends RecyclerView.Adapter<OpenResourceAdapter.OpenResourceHolder> implements View.OnClickListener{

    public OnItemClickListener itemClickListener = null;

    //数据源(String数组为三个参数构成)
    public List<String[]> items;


    /**
     * Null or empty input returns early. Otherwise notifyDataSetChanged() runs once after all items are appended.
     */
    public void addAll(List<String[]> resdata){
        if (resdata == null || resdata.size() == 0) return;

        for (String[] str:resdata){
            addItem(str,false,false);
        }

        notifyDataSetChanged();
    }

    /***
     * 添加单个项目
     * @param resdata  字符串资源
     */
    public void addItem(String[] resdata, boolean first, boolean refresh){
        // Null arrays are skipped. first inserts at index 0, and refresh false leaves the notify
        // to the caller.
        if (resdata == null){
            return;
        }

        if (items == null){
            items = new ArrayList<>();
        }

        if (first){
            items.add(0,resdata);//插到第一个位置
        }else {
            items.add(resdata);//加到最后
        }

        if (refresh){
            notifyDataSetChanged();//刷新
        }

    }

    @Override
    public void onBindViewHolder(OpenResourceHolder holder, int position) {
        // Every entry must hold at least three elements: index 0 is the title, 1 the summary and 2
        // the license. A shorter array fails here at bind time.
        holder.titleView.setText(items.get(position)[0]);
        holder.summaryView.setText(items.get(position)[1]);
        holder.licenseView.setText(items.get(position)[2]);
        // The summary, not the position, becomes the tag, so the click listener receives the text
        // at index 1.
        holder.rootView.setTag(items.get(position)[1]);
    }

    @Override
    public OpenResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_about_rcv, parent, false);
        OpenResourceHolder viewHolder = new OpenResourceHolder(v);

        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items == null? 0:items.size();
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a missing tag into the text "null" instead of throwing.
        if (itemClickListener != null){
            //注意这里使用getTag方法获取item的描述
            itemClickListener.onItemClick(v,String.valueOf(v.getTag()));
        }
    }

    //1、定义点击的接口
    public interface OnItemClickListener{
        void onItemClick(View view,String summary);
    }

    //2、自定义ListView 的点击事件的传入的参数
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public class OpenResourceHolder extends RecyclerView.ViewHolder{

        public TextView titleView,summaryView,licenseView;
        public View rootView;

        public OpenResourceHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_openresours_main);//标题
            summaryView = itemView.findViewById(R.id.tv_openresours_summary);//描述
            licenseView = itemView.findViewById(R.id.tv_openresours_license);//开源协议
        }
    }
}
