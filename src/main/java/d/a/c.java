package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Implementers hand out the OnBackPressedDispatcher that back-press callbacks register with.
 */
public interface c extends LifecycleOwner {
    OnBackPressedDispatcher d();
}
