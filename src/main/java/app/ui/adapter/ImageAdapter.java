/*
 * Shows image files as RecyclerView thumbnails loaded with Glide, each on a ripple background
 * tinted from the tile color kept in SettingsPrefs. Taps and long presses are reported with the
 * item's PicFormatBean. Beans live in the lazily created items list, and binding stores the bean
 * itself as the row's tag. The shared click handlers cast that tag back for the registered
 * listeners.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.bean.PicFormatBean;

import com.bumptech.glide.Glide;
import app.storage.SettingsPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> implements View.OnClickListener, View.OnLongClickListener{

    //上线文
    public Context context;

    //Item点击事件
    public OnItemClickListener itemClickListener = null;
    //Item长按事件
    public OnItemLongClickListener itemLongClickListener = null;

    //数据源(图片Bean)
    public List<PicFormatBean> items;

    //传递上下文
    public ImageAdapter(Context context){
        this.context = context;
    }

    public void addAll(List<PicFormatBean> resData){
        if (resData == null || resData.size() == 0) return;

        for (PicFormatBean bean:resData){
            addItem(bean,false,false);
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
     * Computes the weighted luma 0.299R+0.587G+0.114B scaled to 0..1 and subtracts it from 1.
     * White gives darkness 0 and counts as light. Pure red gives 1-0.299=0.701 and counts as dark.
     * Mid gray 128 gives about 0.498, just under the 0.5 cutoff, so it counts as light.
     */
    public boolean isLightColor(int color) {
        double darkness = 1-(0.299*Color.red(color) + 0.587*Color.green(color) + 0.114*Color.blue(color))/255;
        if(darkness<0.5){
            return true;//浅色
        }else{
            return false;//深色
        }
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        PicFormatBean picFormatBean = items.get(position);
        // The file is loaded from the bean's path, with Glide's memory cache skipped on every
        // bind.
        Glide.with(context).load(new File(picFormatBean.getPath()))
                .skipMemoryCache(true)
                .into(holder.imageView);
        //注意这里将PicFormatBean作为tag保存
        holder.rootView.setTag(picFormatBean);

        //根据图标颜色动态改波纹颜色
        GradientDrawable drawable = new GradientDrawable();
        // A new rectangle filled with the current tile color is built on each bind, so a changed
        // setting shows on the next rebind.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(SettingsPrefs.getTileColor(context));
        RippleDrawable newDrawable;
        // The ripple contrasts with the tile: dark gray over light tiles, light gray over dark
        // ones.
        if (isLightColor(SettingsPrefs.getTileColor(context))) {
            newDrawable = new RippleDrawable(
                    ColorStateList.valueOf(Color.parseColor("#3d3d3d")), drawable, null);//灰色
        } else {
            newDrawable = new RippleDrawable(
                    ColorStateList.valueOf(Color.parseColor("#c2c2c2")), drawable, null);//有点亮
        }
        holder.imageView.setBackground(newDrawable);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_other_rcv, parent, false);
        ImageHolder viewHolder = new ImageHolder(v);

        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Zero until the first item creates the list.
        return items == null? 0:items.size();
    }

    @Override
    public void onClick(View v) {
        // The tag cast relies on onBindViewHolder having stored a PicFormatBean for this row.
        if (itemClickListener != null){
            //注意这里使用getTag方法获取item的PicFormatBean
            itemClickListener.onItemClick(v,(PicFormatBean) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning the listener's result lets it consume the long press; with no listener, false
        // is returned and the event is not consumed.
        if (itemLongClickListener != null){
            return itemLongClickListener.onItemLongClick(v,(PicFormatBean) v.getTag());
        }
        return false;
    }

    //Item点击监听
    public interface OnItemClickListener{
        /**
         * The argument is the tapped item's bean.
         */
        void onItemClick(View view,PicFormatBean bean);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    //Item长按监听
    public interface OnItemLongClickListener{
        boolean onItemLongClick(View view,PicFormatBean bean);
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    /***
     * 添加单个项目
     * @param resData  图片Bean
     */
    public void addItem(PicFormatBean resData, boolean first, boolean refresh){
        // Null beans are skipped. first inserts at index 0, and refresh false defers notifying to
        // the caller, as addAll does with a single notify after its loop.
        if (resData == null){
            return;
        }

        if (items == null){
            items = new ArrayList<>();
        }

        if (first){
            items.add(0,resData);//插到第一个位置
        }else {
            items.add(resData);//加到最后
        }

        if (refresh){
            notifyDataSetChanged();//刷新
        }

    }


    public class ImageHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imageView = itemView.findViewById(R.id.ib_other_rcv_item);
        }
    }

}
