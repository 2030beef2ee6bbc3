/*
 * Screen that shows watermark folders in a collapsible horizontal strip and the images of the
 * selected folder in a vertical list. onCreateView inflates the layout, initViews binds the views
 * and adapters, and reload then runs setupFolders followed by loadPics. That order matters because
 * setupFolders may rewrite the output-folder setting that loadPics reads. The selected folder
 * lives in SettingsPrefs, so the listeners that rename, move or delete change it there and then
 * call reload or loadPics.
 */
package app.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.ShowCourceActivity;
import com.galvano.shuiyin.bean.PicFormatBean;

import app.ui.adapter.FolderAdapter;
import app.ui.adapter.ImageAdapter;
import app.storage.DensityUtils;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;

import java.util.ArrayList;
import java.util.List;

public class OtherFragment extends BaseFragment {
    public Context hostContext;
    public ImageAdapter picAdapter; //图片适配器
    public RecyclerView picRecycler;
    public RecyclerView folderRecycler;
    public FolderAdapter folderAdapter;
    /**
     * Tracks whether the folder strip is open; toggleFolderPanel uses it to choose the animation
     * direction and then flips it.
     */
    public boolean folderExpanded = false;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_other, viewGroup, false);

        // The context is cached before initViews and reload, which both need it, and
        // toggleFolderPanel later uses it for dp conversion.
        hostContext=getContext();
        initViews(rootView,hostContext);
        reload(hostContext);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void initViews(View rootView,Context context) {
        emptyLayout = rootView.findViewById(R.id.ll_nothing_hint);
        emptyText = rootView.findViewById(R.id.tv_no_thing_show_course);
        emptyText.setOnClickListener(v -> {
            // 跳转到使用教程页面
            context.startActivity(new Intent(context, ShowCourceActivity.class));
        });
        //图片适配器
        picRecycler=rootView.findViewById(R.id.other_rcv);
        LinearLayoutManager picLayoutManager=new LinearLayoutManager(context);
        picLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        picRecycler.setLayoutManager(picLayoutManager);
        picAdapter = new ImageAdapter(context);
        picRecycler.setAdapter(picAdapter);
        //文件夹适配器
        folderRecycler =rootView.findViewById(R.id.other_rcv_folder);
        LinearLayoutManager folderLayoutManager=new LinearLayoutManager(context);
        folderLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        folderRecycler.setLayoutManager(folderLayoutManager);
        folderAdapter = new FolderAdapter(context);
        folderRecycler.setAdapter(folderAdapter);
    }

    //折叠或展开目录列表
    public void toggleFolderPanel() {
        // The strip animates between 0 and 50dp converted to pixels; the flag flips as soon as the
        // animation starts, not when it ends.
        if(folderExpanded) {
            animateHeight(folderRecycler, DensityUtils.dpToPx(hostContext,50f), 0).start();
            folderExpanded =false;
        }
        else {
            animateHeight(folderRecycler, 0, DensityUtils.dpToPx(hostContext,50f)).start();
            folderExpanded =true;
        }
    }

    //高度渐变动画
    public ValueAnimator animateHeight(final View view, int start, int end) {
        // Each animated integer is written straight into the view's layout height, so the view is
        // laid out again on every frame. The caller must call start.
        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = value;
                view.setLayoutParams(lp);
            }
        });
        anim.setDuration(220L);
        return anim;
    }

    // 扫描目录与添加目录
    public void setupFolders(Context context) {
        // The adapter is cleared before refilling, so repeated reloads don't duplicate folders;
        // subfolders come first and the app folder is appended last.
        List<String> folders = FileUtils.listSubDirs(SettingsPrefs.getAppFolder(context));
        folderAdapter.clear();
        folderAdapter.addAll(folders);
        // 确保至少一个：默认根目录
        folderAdapter.addItem(SettingsPrefs.getAppFolder(context),false,false);
        // 选中当前目录或第一个
        String cur = SettingsPrefs.getOutputSubFolder(context);
        // If the saved folder is no longer listed, for example after it was deleted, the entry at
        // index 0 becomes the output folder. That is the first subfolder, or the app folder when
        // there are no subfolders.
        if (!folderAdapter.containsPath(cur)) {
            String first = folderAdapter.getItem(0);
            SettingsPrefs.setOutputSubFolder(context,first.equals(SettingsPrefs.getAppFolder(context))? SettingsPrefs.getAppFolder(context):first);
        }
        // 设置点击监听
        folderAdapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, String path) {
                //更改选择路径
                SettingsPrefs.setOutputSubFolder(context,path);
                //加载图片
                loadPics(context);
            }
        });
        // 设置长按监听
        folderAdapter.setOnItemLongClickListener(new FolderLongClickListener(this, context));
    }

    public void loadPics(Context context) {
        // The folder comes from settings, not from a parameter, so callers change the selection
        // through SettingsPrefs before calling this.
        String path = SettingsPrefs.getOutputSubFolder(context);
        List<String> pics = FileUtils.listImageFiles(path);
        List<PicFormatBean> dataset=new ArrayList<PicFormatBean>();
        // A null listing is treated like an empty folder and shows the empty-state hint.
        if(pics!=null){
            for(String pic:pics){
                dataset.add(new PicFormatBean(pic));
            }
        }
        if(dataset.isEmpty()){
            emptyLayout.setVisibility(View.VISIBLE);
            picRecycler.setVisibility(View.GONE);
        }
        else{
            emptyLayout.setVisibility(View.GONE);
            picRecycler.setVisibility(View.VISIBLE);
        }
        picAdapter.clear();
        picAdapter.addAll(dataset);
        // New listeners are attached on every load so they hold the folder path just read; older
        // ones would send config lookups to the previous folder.
        picAdapter.setOnItemClickListener(new PicClickListener(this, path, context));
        picAdapter.setOnItemLongClickListener(new PicLongClickListener(this, context, path));
    }

    /**
     * Called after folder renames and deletes and after picture moves, which can change the set of
     * folders.
     */
    public void reload(Context context) {
        setupFolders(context);
        loadPics(context);
    }
}
