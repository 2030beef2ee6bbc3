/*
 * Form editor for one watermark button configuration. It must be hosted by WmEditJsonActivity: it
 * reads that activity's buttonBean into text fields and hands the edited result back to it.
 * Location is never typed. It is picked from a list dialog and stored in the field as one of the
 * locationNames labels, which parseLocation turns back into a number on save. Save parses and
 * checks every field, builds a new WmButtonBean, calls the activity's saveConfig and then finishes
 * the activity. Cancel finishes it without saving.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvano.shuiyin.R;
import com.galvano.shuiyin.WmEditJsonActivity;
import com.galvano.shuiyin.bean.WmButtonBean;

import app.ui.dialog.ListDialog;

import java.util.Arrays;

public class WmFormEditFragment extends BaseFragment
{
    public EditText nameEdit;
    public EditText filenameEdit;
    public EditText widthEdit;
    public EditText heightEdit;
    public EditText paddingLeftEdit;
    public EditText paddingBottomEdit;
    public EditText locationEdit;

    public TextView saveButton;
    public TextView cancelButton;

    public Context context;
    public WmEditJsonActivity editActivity;

    /**
     * The array index is the location code, 0 to 8. fillForm maps code to label by index,
     * parseLocation maps label back to code, and the list dialog's which argument is an index into
     * this array, so changing order or text changes all three.
     */
    public String[] locationNames =
            {"左上(0)", "右上(1)", "右下(2)", "左下(3)", "中间(4)",
                    "靠左居中(5)", "靠上居中(6)", "靠右居中(7)","靠下居中(8)"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_wmeditjson_fkbj, parent, false);
        this.context = getContext();
        // Throws ClassCastException if the host activity is not WmEditJsonActivity; fillForm and
        // the save path both depend on it.
        this.editActivity = (WmEditJsonActivity) context;

        // bindViews must run before fillForm and bindListeners, which both use the fields it
        // assigns.
        bindViews(view);
        fillForm();
        bindListeners();
        return view;
    }

    public final void bindListeners()
    {
        FormClickListener formClickListener = new FormClickListener();
        this.saveButton.setOnClickListener(formClickListener);
        this.cancelButton.setOnClickListener(formClickListener);
        this.locationEdit.setOnClickListener(formClickListener);
    }

    public final void fillForm()
    {
        nameEdit.setText(editActivity.buttonBean.getName());
        filenameEdit.setText(editActivity.buttonBean.getFilename());
        // Numbers are turned into text by appending them to an empty string; the save path parses
        // them back with Integer.parseInt.
        widthEdit.setText(editActivity.buttonBean.getWidth() + "");
        heightEdit.setText(editActivity.buttonBean.getHeight() + "");
        paddingLeftEdit.setText(editActivity.buttonBean.getPaddingLeft() + "");
        paddingBottomEdit.setText(editActivity.buttonBean.getPaddingBottom() + "");

        // A stored code outside 0 to 8 shows a fallback text that matches no entry in
        // locationNames. If saved unchanged, parseLocation turns it into 3; for example, a stored
        // 12 is saved as 3.
        switch (editActivity.buttonBean.getLocation())
        {
            case 0:
                locationEdit.setText(locationNames[0]);
                break;
            case 1:
                locationEdit.setText(locationNames[1]);
                break;
            case 2:
                locationEdit.setText(locationNames[2]);
                break;
            case 3:
                locationEdit.setText(locationNames[3]);
                break;
            case 4:
                locationEdit.setText(locationNames[4]);
                break;
            case 5:
                locationEdit.setText(locationNames[5]);
                break;
            case 6:
                locationEdit.setText(locationNames[6]);
                break;
            case 7:
                locationEdit.setText(locationNames[7]);
                break;
            case 8:
                locationEdit.setText(locationNames[8]);
                break;
            default:
                locationEdit.setText("错误，重设为3");
                break;
        }
    }

    /**
     * Reverse lookup by exact string equality. Any text that is not one of the nine labels returns
     * 3, so the result is always between 0 and 8.
     */
    public final int parseLocation(String text)
    {
        if (text.equals(locationNames[0]))
        {
            return 0;
        } else if (text.equals(locationNames[1]))
        {
            return 1;
        } else if (text.equals(locationNames[2]))
        {
            return 2;
        } else if (text.equals(locationNames[3]))
        {
            return 3;
        } else if (text.equals(locationNames[4]))
        {
            return 4;
        } else if (text.equals(locationNames[5]))
        {
            return 5;
        } else if (text.equals(locationNames[6]))
        {
            return 6;
        } else if (text.equals(locationNames[7]))
        {
            return 7;
        } else if (text.equals(locationNames[8]))
        {
            return 8;
        } else
        {
            return 3;
        }
    }

    public final void bindViews(View view)
    {
        this.nameEdit = view.findViewById(R.id.et_name_wmeditjson);
        this.filenameEdit = view.findViewById(R.id.et_filename_wmeditjson);
        this.widthEdit = view.findViewById(R.id.et_width_wmeditjson);
        this.heightEdit = view.findViewById(R.id.et_height_wmeditjson);
        this.paddingLeftEdit = view.findViewById(R.id.et_paddingleft_wmeditjson);
        this.paddingBottomEdit = view.findViewById(R.id.et_paddingbottom_wmeditjson);
        this.locationEdit = view.findViewById(R.id.et_location_wmeditjson);
        // Not focusable, so it cannot be typed into; a tap reaches FormClickListener, which opens
        // the list dialog instead.
        locationEdit.setFocusable(false);
        this.saveButton = view.findViewById(R.id.tv_save_wmeditjson);
        this.cancelButton = view.findViewById(R.id.tv_cancle_wmeditjison);

    }

    /**
     * Shared by the save button, the cancel button and the location field, and dispatches on view
     * id.
     */
    public class FormClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.tv_save_wmeditjson:
                {
                    // The four numeric fields are trimmed and then parsed. Any empty, non-integer
                    // or out-of-int-range value, for example "12.5", throws NumberFormatException,
                    // which is caught below so the form stays open.
                    try
                    {
                        String name = nameEdit.getText().toString().trim();
                        String filename = filenameEdit.getText().toString().trim();
                        int width = Integer.parseInt(widthEdit.getText().toString().trim());
                        int height = Integer.parseInt(heightEdit.getText().toString().trim());
                        int paddingLeft = Integer.parseInt(paddingLeftEdit.getText().toString().trim());
                        int paddingBottom = Integer.parseInt(paddingBottomEdit.getText().toString().trim());
                        int location = parseLocation(locationEdit.getText().toString());

                        // Checks run in this order and only the first failure is reported, with
                        // the activity left open. Padding values are not range-checked, so
                        // negatives pass.
                        if (name.equals(""))
                        {
                            Toast.makeText(editActivity, "名称不可为空", Toast.LENGTH_SHORT).show();
                        } else if (filename.equals(""))
                        {
                            Toast.makeText(editActivity, "文件名不可为空", Toast.LENGTH_SHORT).show();
                        } else if (width <= 0)
                        {
                            Toast.makeText(editActivity, "原图宽不可为0或负数", Toast.LENGTH_SHORT).show();
                        } else if (height <= 0)
                        {
                            Toast.makeText(editActivity, "原图高不可为0或负数", Toast.LENGTH_SHORT).show();
                        } else if (location <0 | location >8)
                        {
                            Toast.makeText(editActivity, "水印位置不合规范", Toast.LENGTH_SHORT).show();
                        } else
                        {
                            // Builds a fresh bean from the seven form values rather than changing
                            // editActivity.buttonBean, and passes it to saveConfig before
                            // finishing.
                            WmButtonBean buttonBean = new WmButtonBean();
                            buttonBean.setName(name);
                            buttonBean.setFilename(filename);
                            buttonBean.setWidth(width);
                            buttonBean.setHeight(height);
                            buttonBean.setPaddingLeft(paddingLeft);
                            buttonBean.setPaddingBottom(paddingBottom);
                            buttonBean.setLocation(location);

                            editActivity.saveConfig(buttonBean);
                            editActivity.finish();
                        }
                    } catch (NumberFormatException e)
                    {
                        // Shows a single generic message for any of the four numbers; the user
                        // stays on the form to correct it.
                        e.printStackTrace();
                        Toast.makeText(context, "输入的数据有错误或为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case R.id.tv_cancle_wmeditjison:
                {
                    // Ends the editor without calling saveConfig, so form edits are discarded.
                    editActivity.finish();
                    break;
                }
                case R.id.et_location_wmeditjson:
                {
                    // Lists the labels in array order, so the clicked index becomes the matching
                    // label in the field, which parseLocation later reads.
                    ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
                    builder.setItems(Arrays.asList(locationNames));
                    builder.setClickListener(new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            locationEdit.setText(locationNames[which]);
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }
}
