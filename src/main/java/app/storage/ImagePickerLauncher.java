package app.storage;

import android.app.Activity;
import android.os.Build;

import com.galvano.shuiyin.R;

public class ImagePickerLauncher {

    public static void openImagePicker(Activity activity, int requestCode) {
        // 120 dp converted to pixels for the current screen density.
        int captureSize = DensityUtils.dpToPx(activity, 120);
        e.e.a.k selection;
        // HEIF is offered only above API 29; JPEG and PNG are always offered.
        if (Build.VERSION.SDK_INT > 29) {
            selection = e.e.a.a.c(activity)
                    .a(e.e.a.b.f(e.e.a.b.JPEG,
                            e.e.a.b.PNG,
                            e.e.a.b.HEIF));
        } else {
            selection = e.e.a.a.c(activity)
                    .a(e.e.a.b.f(e.e.a.b.JPEG,
                            e.e.a.b.PNG));
        }
        selection.h(true);
        selection.i(R.style.Matisse_Dracula);
        selection.a(true);
        selection.e(50);
        selection.c(captureSize);
        selection.f(-1);
        selection.j(0.85f);
        selection.d(new e.e.a.l.b.a());
        selection.g(false);
        selection.b(requestCode);
    }

}
