/*
 * Caches the host activity at attach time so getContext returns it, falling back to the
 * application instance until onAttach has run.
 */
package app.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.galvano.shuiyin.MyApplication;

public class BaseFragment extends Fragment
{
    public Activity activity;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Read after super.onAttach, by which point getActivity returns the host this fragment was
        // attached to.
        activity = getActivity();
    }

    @Override
    public Context getContext()
    {
        return activity == null ? MyApplication.getInstance() : activity;
    }
}
