/*
 * Hosts two fragments in a ViewPager2 kept in step with a bottom navigation bar, plus a title bar
 * whose right buttons open a popup menu or toggle the folder panel. Activity results drive the
 * work: camera and picker results become PicFormatBean lists handed to BitmapHandleService through
 * intent extras on a bind. Completion is handled by a FinBroadcastReceiver registered for
 * "Bitmap.Finish" that holds the current loading dialog, so that dialog must be created before the
 * receiver. Import, unzip, copy and config tasks run as suspend functions that show a dialog on
 * the main thread and do their work on the IO dispatcher.
 */
package com.galvano.shuiyin

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galvano.shuiyin.bean.PicFormatBean
import com.galvano.shuiyin.bean.WmButtonBean
import com.galvano.shuiyin.broadcast.FinBroadcastReceiver
import com.galvano.shuiyin.services.BitmapHandleService
import com.galvano.shuiyin.view.TitleBar

import app.picker.SelectionBuilder
import app.fragments.OtherFragment
import app.fragments.PrefSettingFragment
import com.watermark.app.adapter.MainPagerAdapter
import app.ui.dialog.LoadingDialog
import app.storage.FileUtils
import app.storage.SettingsPrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.IOException

class MainActivity : BaseActivity() {

    /**
     * Sent as the "wmBitmap" extra with every camera or picker batch; when it is null, a null
     * extra is sent.
     */
    @JvmField var watermarkPic: PicFormatBean? = null

    @JvmField var otherFragment: OtherFragment? = null
    var settingFragment: PrefSettingFragment? = null

    /**
     * The fragment keys must be the same here and in initViewPager, or saved fragments are not
     * found after recreation.
     */
    private val otherKey = "fragment_other_key"

    private val settingKey = "fragment_settingPrep_key"

    private lateinit var navigation: BottomNavigationView
    private lateinit var viewPager: ViewPager2

    var context: Context? = null

    private var pagerAdapter: MainPagerAdapter? = null

    /**
     * Assigned only in the camera and picker branches of onActivityResult. registerFinishReceiver
     * reads it, so calling that method before either branch has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Replaced on every registerFinishReceiver call, so only the latest receiver is referenced
     * here.
     */
    private var finReceiver: FinBroadcastReceiver? = null

    /**
     * The request codes 630 and 631 are also handled in onActivityResult, as bare literals.
     */
    private val CAMERA_RESULT_CODE: Int = 656
    private val PICK_RESULT_CODE: Int = 657
    val MYSAVE_RESULT_CODE: Int = 659
    val IMPORT_WATERMARK_RESULT_CODE: Int = 658

    lateinit var titleBar: TitleBar

    @JvmField var wmButton: WmButtonBean? = null

    private var popupWindow: PopupWindow? = null

    /**
     * Set true only in onServiceConnected; unbindWatermarkService relies on it to avoid unbinding
     * a connection that never bound.
     */
    private var serviceBound = false

    var saveFilePath: String? = null

    private fun initPopupWindow() {

        // 创建PopupWindow的contentView
        val inflater = layoutInflater
        // With a null root, the XML root's layout params are ignored; the size comes only from the
        // WRAP_CONTENT arguments below.
        val contentView = inflater.inflate(
            R.layout.popup_window_ma, null
        )

        // 创建PopupWindow
        popupWindow = PopupWindow(
            contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )


        // 设置PopupWindow可响应点击事件
        popupWindow!!.isTouchable = true

        // The background is a BitmapDrawable with no bitmap, so it draws nothing.
        popupWindow!!.isOutsideTouchable = true

        // 设置PopupWindow的背景
        popupWindow!!.setBackgroundDrawable(
            BitmapDrawable(
                resources, null as Bitmap?
            )
        )

        // 初始化ListView并设置数据源

        val listView =
            contentView.findViewById<ListView>(
                R.id.lv_popup_window_ma
            )

        // ArrayAdapter shows these labels in array order, and that order is the position reported
        // to the item click listener.
        val data = arrayOf(
            "刷新", "导入水印", "从Zip导入",
            "备份到Zip", "重置配置文件", "打开配置文件",
            "创建新分类", "使用帮助"
        )

        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(
                this,
                R.layout.item_main_popup_list, data
            )

        listView.setAdapter(adapter)

        // 设置ListView的点击事件
        listView.setOnItemClickListener(
            MenuItemClickListener(this)
        )

    }

    /**
     * Dashboard selects page 1 (settings) and hides both right title buttons; other selects page 0
     * and shows them. Returning false for any other id leaves the selection unchanged.
     */
    private val navigationListener: BottomNavigationView.OnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_dashboard -> {
                    viewPager.setCurrentItem(1)
                    titleBar.setRightBtn(false)
                    titleBar.setRightBtnTwo(false)
                }
                R.id.navigation_other -> {
                    viewPager.setCurrentItem(0)
                    titleBar.setRightBtn(true);
                    titleBar.setRightBtnTwo(true)
                }
                else -> return@OnNavigationItemSelectedListener false
            }
            true
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Many methods below dereference this with !!, so it must be set before they run.
        context = this

        // The popup is built before the title bar because the first right button's handler
        // dereferences popupWindow with !!.
        initPopupWindow()
        initTitleBar()

        initViewPager(savedInstanceState)

        navigation = findViewById(R.id.navigation)
        navigation.setOnNavigationItemSelectedListener(navigationListener)
    }

    /** 依赖服务的方法-------------------------------------------------------------------------------*/
    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private val serviceConnection = object : ServiceConnection {

        // The service returned by getService() is not kept; the connection only records that
        // binding succeeded.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Cast the IBinder to the service's binder and fetch the service
            val binder = service as BitmapHandleService.LocalBinder
            binder.getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
        }
    }

    /**
     * A single picture is wrapped in a one-element list, so the service always gets a list under
     * "picBitmap", as it does from the multi-picture path.
     */
    private fun bindWatermarkService(
        watermarkInput: PicFormatBean,
        watermark: PicFormatBean?, wmButtonBean: WmButtonBean?
    ) {

        // 绑定服务

        val list = ArrayList<PicFormatBean>()
        list.add(watermarkInput)

        val intent = Intent(this, BitmapHandleService::class.java)
        intent.putParcelableArrayListExtra("picBitmap", list)
        intent.putExtra("wmBitmap", watermark)
        intent.putExtra("wmButton", wmButtonBean)

        // BIND_AUTO_CREATE creates the service if it is not running; the pictures reach it only
        // through this intent's extras.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    private fun bindWatermarkServiceList(
        watermarkInput: ArrayList<PicFormatBean>,
        watermark: PicFormatBean?,
        wmButtonBean: WmButtonBean?
    ) {

        // 绑定服务

        val intent = Intent(this, BitmapHandleService::class.java)
        intent.putParcelableArrayListExtra("picBitmap", watermarkInput)
        intent.putExtra("wmBitmap", watermark)
        intent.putExtra("wmButton", wmButtonBean)

        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
    }

    /**
     * Unbinding a connection that is not bound throws IllegalArgumentException. Clearing the flag
     * makes a second call do nothing.
     */
    fun unbindWatermarkService() {
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
    }

    private fun initTitleBar() {
        titleBar = findViewById(R.id.ttb_ma)
        // The first right button shows the popup below the tapped view; the second toggles the
        // folder panel.
        titleBar.configureRightButton(
            true,
            { v: View? ->
                popupWindow!!.showAsDropDown(
                    v
                )
            },
            ContextCompat.getDrawable(
                this, R.drawable.ic_plus_white
            )
        )
        titleBar.configureRightButtonTwo(
            true,
            {
                toggleFolderPanel()
            },
            ContextCompat.getDrawable(
                this, R.drawable.ic_reorder_auto_change_white_black
            )
        )
    }

    /**
     * Does nothing when no OtherFragment exists yet.
     */
    fun toggleFolderPanel() {
        if (otherFragment != null) {
            otherFragment!!.toggleFolderPanel()
        }
    }

    public fun getPopupWindowValue(): PopupWindow? {
        return popupWindow
    }

    /**
     * After recreation, each fragment is looked up by key. One that was not added when state was
     * saved comes back null and is replaced by a new instance. List order gives OtherFragment page
     * 0 and PrefSettingFragment page 1, which matches navigationListener.
     */
    private fun initViewPager(savedInstanceState: Bundle?) {
        viewPager = findViewById(R.id.viewpager)

        val fragments = ArrayList<Fragment>()

        if (savedInstanceState != null) {

            otherFragment = supportFragmentManager.getFragment(savedInstanceState, otherKey)
                    as OtherFragment?

            if (otherFragment == null) {
                otherFragment = OtherFragment()
            }

            settingFragment = (supportFragmentManager.getFragment(savedInstanceState, settingKey)
                    as PrefSettingFragment?)

            if (settingFragment == null) {
                settingFragment = PrefSettingFragment()
            }

        } else {
            otherFragment = OtherFragment()
            settingFragment = PrefSettingFragment()
        }

        fragments.add(otherFragment!!)
        fragments.add(settingFragment!!)

        pagerAdapter = MainPagerAdapter(this, fragments)
        viewPager.setAdapter(pagerAdapter)
        viewPager.setCurrentItem(0)
        viewPager.registerOnPageChangeCallback(
            PageChangeListener()
        )
    }

    /** 相册、相机、选取 回调-------------------------------------------------------------------------**/
    /** on activity result*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for every result, before the branch is chosen, even when the user cancelled.
        FileUtils.createDir(SettingsPrefs.getOutputFolder(context))

        // The branch depends only on the cache file existing, not on resultCode.
        if (requestCode == CAMERA_RESULT_CODE) {
            val file =
                File(context!!.filesDir.absolutePath + "/cameraCache")

            if (file.exists()) {

                loadingDialog = LoadingDialog.LoadingDialogBuilder(context)
                    .setMessage("正在搞事情……").create()
                loadingDialog.show()

                // From API 24 (N) a content Uri is built through FileProvider, whose authority
                // string must match a declared provider; older versions use a file Uri.
                val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        context!!, "com.galvano.shuiyin.fileprovider", file
                    )
                } else {
                    Uri.fromFile(file)
                }

                val picUriBean = PicFormatBean(context, photoURI)
                // The receiver is registered before binding, with isSingle true and the dialog
                // just created, so it is ready when the service broadcasts.
                registerFinishReceiver(context, true)
                bindWatermarkService(picUriBean, watermarkPic, wmButton)
            }

        } else if (requestCode == PICK_RESULT_CODE) {

            // If no Uri is selected, the list stays empty and no dialog, receiver or binding is
            // created.
            if (data != null) {

                val pathLists = SelectionBuilder.getSelectedUris(data)
                val pictures: ArrayList<PicFormatBean> = ArrayList()
                for (path in pathLists) {
                    pictures.add(PicFormatBean(context, path))
                }
                if (pictures.isNotEmpty()) {
                    loadingDialog = LoadingDialog.LoadingDialogBuilder(context)
                        .setMessage("正在搞事情……").create()
                    loadingDialog.show()

                    // isSingle false marks a multi-picture batch for the receiver.
                    registerFinishReceiver(context, false)
                    bindWatermarkServiceList(pictures, watermarkPic, wmButton)
                }
            }

        } else if (requestCode == 630) {

            if (data != null) {
                // lifecycleScope cancels this coroutine when the activity is destroyed.
                lifecycleScope.launch { importImageCoroutine(data, this@MainActivity) }
            }
        } else if (requestCode == 631) {

        } else if (requestCode == IMPORT_WATERMARK_RESULT_CODE) {

            // Any exception from reading the selection, including a null data intent, is printed
            // and otherwise ignored. The chosen files are copied into the output subfolder.
            try {
                val pathLists = SelectionBuilder.getSelectedUris(data)
                lifecycleScope.launch { copyFiles(pathLists, SettingsPrefs.getOutputSubFolder(context)) }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (requestCode == MYSAVE_RESULT_CODE) {

            // A cancelled save picker returns no data
            if (data != null) {
                val alertSaving = LoadingDialog.LoadingDialogBuilder(context)
                    .setMessage("正在保存……").create()
                alertSaving.show()

                // The copy runs on a plain thread. The local file is deleted only after the copy
                // returns, and the toast and dismiss are posted back with runOnUiThread.
                val targetUri: Uri? = data.data

                Thread {
                    try {
                        FileUtils.copyFileToUri(context, saveFilePath, targetUri)
                        val srcFile = File(saveFilePath!!)

                        if (srcFile.exists()) {
                            srcFile.delete()
                        }

                        runOnUiThread {
                            Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show()
                            alertSaving.dismiss()
                        }

                    } catch (e: IOException) {
                        runOnUiThread {
                            Toast.makeText(context, "保存失败", Toast.LENGTH_LONG).show()
                            alertSaving.dismiss()
                        }
                        e.printStackTrace()
                    }
                }.start()
            }

        }

    }

    /**
     * Must be called from a coroutine. The dialog is shown on Main, the config is written on IO,
     * then the completion step runs on Main with the same dialog.
     */
    suspend fun createDemoConfig(demoList: List<String>) {

        val loadingDialog =
            LoadingDialog.LoadingDialogBuilder(this).setMessage("正在处理...").create()
        withContext(Dispatchers.Main) { showProgressCoroutine(loadingDialog) }

        withContext(Dispatchers.IO) { WriteDemoConfigCoroutine(this@MainActivity, demoList).run() }

        withContext(Dispatchers.Main) { DemoConfigCreatedCoroutine(this@MainActivity, loadingDialog).run() }
    }


    /**
     * Every call uses the same cache path, zipCache.zip, so overlapping calls share one file.
     * After showing the dialog, this method does no further main-thread step; the dialog is handed
     * to unzipCoroutine.
     */
    suspend fun unzipFiles(from: Uri?, toFolderNameEnd: String, overwrite: Boolean) {
        val zipDestPath = context!!.cacheDir.absolutePath + File.separator + "zipCache.zip"

        val loadingDialog =
            LoadingDialog.LoadingDialogBuilder(this).setMessage("正在加载资源...").create()
        withContext(Dispatchers.Main) { showProgressCoroutine(loadingDialog) }

        withContext(Dispatchers.IO) {
            unzipCoroutine(
                this@MainActivity,
                overwrite,
                toFolderNameEnd,
                from,
                zipDestPath,
                loadingDialog
            )
        }

    }

    /**
     * The dialog is shown on Main and then passed to the IO copy task.
     */
    suspend fun copyFiles(fromList: List<Uri>, toFolderEnd: String) {
        val loadingDialog =
            LoadingDialog.LoadingDialogBuilder(this).setMessage("正在加载资源...").create()
        withContext(Dispatchers.Main) { showProgressCoroutine(loadingDialog) }

        withContext(Dispatchers.IO) { CopyFilesCoroutine(this@MainActivity, fromList, toFolderEnd, loadingDialog).run() }
    }

    /**
     * Does nothing while otherFragment is null.
     */
    fun updateFragment() {
        otherFragment?.reload(context)
    }

    fun openEditTxt(file: File) {
        startActivity(Intent(this, EditTxtActivity::class.java))
    }

    /**
     * Glide requires clearDiskCache off the main thread, so it runs on IO before the refresh on
     * Main.
     */
    suspend fun refreshGlideAsync() {
        withContext(Dispatchers.IO) { Glide.get(this@MainActivity).clearDiskCache() }
        withContext(Dispatchers.Main) { refreshGlideCoroutine(this@MainActivity) }
    }

    /**
     * Precondition: loadingDialog is initialized. Each call creates and registers a new receiver
     * for "Bitmap.Finish" with the current dialog.
     */
    fun registerFinishReceiver(cxt: Context?, isSingle: Boolean) {

        finReceiver = FinBroadcastReceiver(loadingDialog, this, false, isSingle)
        val filter = IntentFilter()
        filter.addAction("Bitmap.Finish")
        cxt!!.registerReceiver(finReceiver, filter)

    }

    /**
     * putFragment throws for a fragment not attached to the manager, hence the isAdded checks.
     * Both are stored before the superclass saves its state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (otherFragment != null) {
            if (otherFragment!!.isAdded) supportFragmentManager.putFragment(
                outState, otherKey, otherFragment as OtherFragment
            )
        }

        if (settingFragment != null) {
            if (settingFragment!!.isAdded) supportFragmentManager.putFragment(
                outState, settingKey, settingFragment as PrefSettingFragment
            )
        }
        // The zip waiting for the save picker's result must outlive a recreation of the activity.
        outState.putString("saveFilePath", saveFilePath)

        super.onSaveInstanceState(outState)
    }

    /**
     * Keeps the bottom bar in step with swipes. Setting selectedItemId fires navigationListener,
     * which sets the same page and updates the title buttons. Menu item order must therefore match
     * page order.
     */
    private inner class PageChangeListener() : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            navigation.selectedItemId = navigation.menu.getItem(position).itemId
        }
    }


    /** 生命周期---------------------------------------------------------------------------------**/
    override fun onStart() {
        // These lifecycle overrides only delegate to the superclass.
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** 生命周期-----------------------------------------------------------------------------------*/
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Reads back the path stored under the same key in onSaveInstanceState.
        super.onRestoreInstanceState(savedInstanceState)
        // Always call the superclass so it can restore the view hierarchy
        saveFilePath = savedInstanceState.getString("saveFilePath")
    }
}
