/*
 * Edits a watermark model kept as a JSON string. Each method parses the string with fastjson into
 * a ModelBean whose list holds WmButtonBean entries matched by file name. It then removes, inserts
 * or replaces, or looks up an entry, and the editing methods return the re-serialized string.
 * readFileText() loads such a string from disk, creating an empty file when none exists yet.
 */
package app.storage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.galvano.shuiyin.bean.ModelBean;
import com.galvano.shuiyin.bean.WmButtonBean;

import app.exception.WatermarkException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WmModelJson {

    //删除水印按钮
    public static String removeModelButton(String modelString, String buttonName) {
        // Returns null when parsing yields no model or the model has no button list.
        ModelBean modelBean = JSON.parseObject(modelString,
                new TypeReference<ModelBean>() {
                });
        if (modelBean != null) {
            List<WmButtonBean> wmButtonBeans = modelBean.getModel();
            if (wmButtonBeans != null) {
                for (int i = 0; i < wmButtonBeans.size(); i++) {
                    if (wmButtonBeans.get(i).getFilename().equals(buttonName)) {
                        wmButtonBeans.remove(i);
                        // Steps back so the entry shifted into slot i is checked too; removing "a"
                        // from [a, b, a] leaves [b].
                        i--;
                    }
                }
                modelBean.setModel(wmButtonBeans);
                return JSON.toJSONString(modelBean);
            }
        }
        return null;
    }

    //保存按钮
    public static String saveModelButton(String modelString, WmButtonBean wmButtonBean) throws WatermarkException {
        // A null button is rejected before any parsing.
        if (wmButtonBean == null) {
            throw new WatermarkException("wmButtonBean null");
        }
        try {
            ModelBean oldModelBean = JSON.parseObject(modelString,
                    new TypeReference<ModelBean>() {
                    });
            // No model parsed: a new one is built holding just this button, in a fixed-size list.
            if (oldModelBean == null) {
                ModelBean modelBean = new ModelBean();
                modelBean.setModel(Arrays.asList(wmButtonBean));
                return JSON.toJSONString(modelBean);
            } else {
                List<WmButtonBean> wmButtonBeans = oldModelBean.getModel();
                if (wmButtonBeans == null) {
                    wmButtonBeans = new ArrayList<>();
                }
                // Every entry with the same file name is replaced; the button is appended only
                // when none matched.
                int totalReplaced = 0;
                for (int i = 0; i < wmButtonBeans.size(); i++) {
                    if (wmButtonBeans.get(i).getFilename().equals(wmButtonBean.getFilename())) {
                        wmButtonBeans.set(i, wmButtonBean);
                        totalReplaced++;
                    }
                }
                if (totalReplaced == 0) {
                    wmButtonBeans.add(wmButtonBean);
                }
                oldModelBean.setModel(wmButtonBeans);
                return JSON.toJSONString(oldModelBean);
            }
        } catch (JSONException e) {
            // Malformed JSON is reported as a WatermarkException with an empty message.
            throw new WatermarkException("");
        }
    }

    //根据模型名字获取水印按钮
    public static WmButtonBean findModelButton(String modelString, String buttonName) {
        ModelBean modelBean = JSON.parseObject(modelString,
                new TypeReference<ModelBean>() {
                });
        // Null when there is no model or list; otherwise the first entry whose file name matches.
        if (modelBean == null || modelBean.getModel() == null) {
            return null;
        }
        List<WmButtonBean> wmButtonBeans = modelBean.getModel();
        for (WmButtonBean wmButtonBean : wmButtonBeans) {
            if (wmButtonBean.getFilename().equals(buttonName)) {
                return wmButtonBean;
            }
        }
        return null;
    }

    public static String readFileText(String filePath) throws IOException {
        File file = new File(filePath);
        // A missing file is created, along with its parent folders, and reads as the empty string.
        if (!file.exists()) {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file.createNewFile();
            return "";
        } else {
            // Sized from the file length cast to int, then filled completely and decoded as UTF-8.
            byte[] buffer = new byte[(int) file.length()];
            try (FileInputStream fis = new FileInputStream(file)) {
                new DataInputStream(fis).readFully(buffer);
            }
            return new String(buffer, "UTF-8");
        }
    }
}
