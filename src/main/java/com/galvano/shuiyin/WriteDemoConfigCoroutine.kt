/*
 * Builds a demo watermark config with one button entry per given file path and saves it as JSON to
 * config.txt in the output subfolder.
 */
package com.galvano.shuiyin

import app.exception.WatermarkException
import app.storage.FileUtils
import app.storage.SettingsPrefs
import com.alibaba.fastjson.JSON
import com.galvano.shuiyin.bean.ModelBean
import com.galvano.shuiyin.bean.WmButtonBean
import java.io.File

class WriteDemoConfigCoroutine(
    private val activity: MainActivity,
    private val files: List<String>
) {
    fun run() {
        val list = ArrayList<WmButtonBean>()

        for (fp in files) {
            val f = File(fp)
            // Each entry takes only the file's name from its path; every other value is the same
            // fixed one for all entries.
            list.add(WmButtonBean("机型", f.name, 4000, 3000, 30, 30, 3))
        }

        val model = ModelBean(list)

        try {
            FileUtils.saveJson(
                JSON.toJSONString(model),
                SettingsPrefs.getOutputSubFolder(activity.context) + "/config.txt"
            )
        } catch (e: WatermarkException) {
            e.printStackTrace()
        }
    }
}
