package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.o.k;

/**
 * Implementers hand out the OnBackPressedDispatcher that back-press callbacks register with.
 */
public interface c extends k {
    OnBackPressedDispatcher d();
}
