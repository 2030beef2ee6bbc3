/*
 * Lists the third-party libraries in use, each as a name, a link and a license, in a vertical
 * RecyclerView with dividers. onCreate inflates the layout before initTitleBar and
 * initRecyclerView look up their views. initRecyclerView builds six string triples, hands them to
 * OpenResourceAdapter, and registers a click listener. The listener opens the clicked item's
 * content as a URI in a viewer chosen by the system.
 */
package com.galvano.shuiyin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvano.shuiyin.view.TitleBar;

import app.ui.adapter.OpenResourceAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenResourceActivity extends BaseActivity {

    public TitleBar titleBar;

    /**
     * 初始化标题栏
     */
    public final void initTitleBar(){
        // This uses the same title bar id as the about screen, so activity_openresource has to
        // contain a view with that id.
        titleBar = findViewById(R.id.ttb_about);
        titleBar.configureBackButton(true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                null);
    }

    public final void initRecyclerView(){
        RecyclerView recyclerView = findViewById(R.id.rcv_openresouse);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        OpenResourceAdapter adapter = new OpenResourceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        //准备数据
        List<String[]> datas = new ArrayList<>();
        // Each array holds the name, the link and the license, in that order.
        String[] fastjson = new String[]{"Fastjson - Alibaba","https://github.com/alibaba/fastjson","Apache Software License 2.0"};
        String[] glide = new String[]{"Glide - Alex Example","https://github.com/bumptech/glide","BSD, part MIT and Apache 2.0"};
        String[] stickerView = new String[]{"StickerView - Jordan Example","https://code.example/jordan/StickerView","Apache Software License 2.0"};
        String[] okHttp = new String[]{"Okhttp - Square","https://github.com/square/okhttp","Apache Software License 2.0"};
        String[] colorPicker = new String[]{"Color Picker - QuadFlask","https://github.com/QuadFlask/colorpicker","Apache Software License 2.0"};
        String[] matisse = new String[]{"Matisse - Zhihu","https://github.com/zhihu/Matisse","Apache Software License 2.0"};
        datas.add(fastjson);
        datas.add(glide);
        datas.add(stickerView);
        datas.add(okHttp);
        datas.add(colorPicker);
        datas.add(matisse);
        adapter.addAll(datas);
        adapter.setOnItemClickListener(new OpenResourceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String content) {
                // The adapter's content string becomes the intent data, and ACTION_VIEW lets the
                // system pick a handler, such as a browser for a web link.
                Intent intent = new Intent();
                intent.setData(Uri.parse(content));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openresource);
        initTitleBar();
        initRecyclerView();
    }
}
