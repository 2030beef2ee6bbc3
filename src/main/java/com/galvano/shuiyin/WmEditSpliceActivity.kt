/*
 * Shows the watermark image passed in by intent, and both confirm and back simply finish. The
 * switch control sets the button bean's mode to "Default" and writes it into config.txt under the
 * output subfolder. It then reopens WmEditActivity with the same two extras and closes this
 * screen.
 */
package com.galvano.shuiyin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.exception.WatermarkException
import app.storage.FileUtils
import app.storage.SettingsPrefs
import app.storage.WmModelJson
import com.bumptech.glide.Glide
import com.galvano.shuiyin.bean.PicFormatBean
import com.galvano.shuiyin.bean.WmButtonBean
import com.galvano.shuiyin.databinding.ActivityWmeditSpliceBinding
import java.io.IOException

class WmEditSpliceActivity: BaseBindingActivity<ActivityWmeditSpliceBinding>() {
    override fun setupViews(savedInstanceState: Bundle?) {
        val wmbutton = intent?.getParcelableExtra<WmButtonBean>("maintoeditwmbuttonbean")
        val wmformatbean = intent?.getParcelableExtra<PicFormatBean>("maintoeditwmformatbean")
        // The image loads only when a format bean with a non-null path was passed. Glide is asked
        // for a 1080 by 1080 target size.
        wmformatbean?.path?.let {
            val path = wmformatbean.path
            Glide.with(this).load(path).override(1080,1080).into(binding.ivWm)
        }
        binding.ttbEdit.configureRightButton(true,
            { onConfirmClick(it) },
            ContextCompat.getDrawable(this,R.drawable.ic_check_white)
        )
        binding.ttbEdit.configureBackButton(true,
            { onBackClick(it) },
            ContextCompat.getDrawable(this,R.drawable.ic_back_auto_white_black))
        binding.tvWmEditSwitchToSplice.setOnClickListener {
            // Without a button bean the tap does nothing. The config is saved before the next
            // activity starts, and the same extra keys carry the updated bean.
            wmbutton?.let {
                wmbutton.mode = "Default"
                saveConfig(wmbutton)
                val intent = Intent(this,WmEditActivity::class.java)
                intent.putExtra("maintoeditwmformatbean", wmformatbean)
                intent.putExtra("maintoeditwmbuttonbean", wmbutton)
                startActivity(intent)
                finish()
            }
        }
    }
    private fun onConfirmClick(view: View){
        this.finish()
    }
    private fun onBackClick(view: View){
        this.finish()
    }
    /**
     * Reads config.txt, merges the bean with saveModelButton, and writes the result back to the
     * same path. IO or watermark errors only show a failure toast, so the switch to WmEditActivity
     * still goes ahead.
     */
    private fun saveConfig(wmb:WmButtonBean){
        try {
            val configJson = WmModelJson.readFileText(SettingsPrefs.getOutputSubFolder(this) + "/config.txt")
            val newConfigJson = WmModelJson.saveModelButton(configJson,wmb)
            FileUtils.saveJson(newConfigJson, SettingsPrefs.getOutputSubFolder(this) + "/config.txt")
            Toast.makeText(this,"已保存",Toast.LENGTH_LONG).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this,"保存失败,请检查配置文件",Toast.LENGTH_LONG).show()
        } catch (a: WatermarkException){
            a.printStackTrace()
            Toast.makeText(this,"保存失败,请检查配置文件",Toast.LENGTH_LONG).show()
        }
    }
}
