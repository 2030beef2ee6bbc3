/*
 * Raw JSON editor for the same watermark button bean held by the host WmEditJsonActivity.
 * onCreateView serializes that bean with fastjson into the text field and remembers its filename.
 * Save parses the edited text back into a WmButtonBean. It is accepted only when parsing succeeds,
 * the filename is unchanged and the bean's checkData returns true; saveConfig then receives it and
 * the activity finishes. Any rejection shows a toast and leaves the editor open.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.galvano.shuiyin.R;
import com.galvano.shuiyin.WmEditJsonActivity;
import com.galvano.shuiyin.bean.WmButtonBean;

public class WmJsonEditFragment extends BaseFragment
{
    public Context context;
    public WmEditJsonActivity editActivity;

    public EditText jsonEditText;
    public TextView saveButton;
    public TextView cancelButton;

    /**
     * Filled by fillJsonText from the host bean and compared on save, which keeps the filename
     * from being changed through this editor.
     */
    public String filename = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_wmeditjson_ddbj, parent, false);
        this.context = getContext();
        this.editActivity = (WmEditJsonActivity) this.context;

        // bindViews must come first because fillJsonText writes into jsonEditText.
        bindViews(view);
        fillJsonText();
        return view;
    }

    public final void fillJsonText()
    {
        String json = JSON.toJSONString(editActivity.buttonBean);
        this.filename = editActivity.buttonBean.getFilename();
        jsonEditText.setText(json);
    }

    public final void bindViews(View view)
    {
        this.jsonEditText = view.findViewById(R.id.et_dtjson_wmeditjson);
        this.saveButton = view.findViewById(R.id.tv_save_ddbj_wmeditjson);
        this.cancelButton = view.findViewById(R.id.tv_cancle_ddbj_wmeditjison);

        // Two separate listener instances, each of which dispatches on the clicked view id.
        this.saveButton.setOnClickListener(new JsonEditClickListener());
        this.cancelButton.setOnClickListener(new JsonEditClickListener());
    }

    public class JsonEditClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.tv_save_ddbj_wmeditjson:
                {
                    try
                    {
                        // Text is trimmed before parsing. Malformed JSON throws JSONException,
                        // which is caught below.
                        WmButtonBean bean = JSON.parseObject(jsonEditText.getText().toString().trim(),
                                new TypeReference<WmButtonBean>()
                                {
                                });

                        // Rejections are checked in order: no bean, then a changed filename, then
                        // failed checkData. Only a bean that passes all three is saved.
                        if (bean == null)
                        {
                            // empty input parses to null
                            Toast.makeText(editActivity, "Json格式错误", Toast.LENGTH_LONG).show();
                        } else if (filename.equals(bean.getFilename()))
                        {
                            if (bean.checkData())
                            {
                                editActivity.saveConfig(bean);
                                editActivity.finish();
                            } else
                            {
                                Toast.makeText(editActivity, "数据有错误，无法保存", Toast.LENGTH_LONG).show();
                            }
                        } else
                        {
                            Toast.makeText(editActivity, "filename被更改，无法保存", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e)
                    {
                        // Malformed JSON gets the same message as empty input; the editor stays
                        // open.
                        e.printStackTrace();
                        Toast.makeText(editActivity, "Json格式错误", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case R.id.tv_cancle_ddbj_wmeditjison:
                {
                    // Ends the editor without saving, discarding any edits to the JSON text.
                    editActivity.finish();
                    break;
                }
            }
        }
    }
}
