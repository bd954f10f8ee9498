/*
 * Two-step flow for setting a new parental control pin. The first step takes a pin, rejects 0000
 * and opens a second PinCodeFragment, seeded with that pin, to confirm it. The second step
 * compares its entry with the seeded pin, saves a match under pin_code_key in the default shared
 * preferences, calls its callback and removes itself. That callback then passes the pin to the
 * first step's onComplete and removes the first step too.
 */
package app.login2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import app.authority.ParentalControl;
import app.resources4.StringResources;
import com.alrelio.diamondcore.base.DiamondApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PinCodeFragment extends PinCodeFragment2 {
    /**
     * True only for the entry step, set when the mask has bit 2 and the pin is empty.
     */
    public final boolean isFirstStep;
    public final Function1<String, Unit> onComplete;
    /**
     * The pin given to the constructor, kept for the confirmation compare while pinCode holds what
     * is typed.
     */
    public final String originalPin;
    public String pinCode;

    @Override
    public final String getPinCode() {
        return this.pinCode;
    }

    @Override
    public final void setPinCode(String str) {
        this.pinCode = str;
    }

    // Bit 1 of the mask selects an empty pin; bit 2 makes this the first step when the pin is empty.
    public PinCodeFragment(String str, Function1 lVar, int i) {
        if ((i & 1) != 0) {
            str = "";
        }
        boolean z = (i & 2) != 0 && str.length() == 0;
        this.pinCode = str;
        this.isFirstStep = z;
        this.onComplete = lVar;
        this.originalPin = str;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears the typed pin before the base setup runs, so a confirmation step starts blank
        // while originalPin keeps the seeded value.
        this.pinCode = "";
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final String getTitleText() {
        if (this.isFirstStep) {
            // The step number is passed as a format argument: 1 here and 2 for confirmation.
            return getString(StringResources.s_pin_code_title, 1);
        }
        return getString(StringResources.s_pin_code_title, 2);
    }

    @Override
    public final void submitPin(String pinCode) {
        // On the first step 0000 is refused: the error names that value and the fields are cleared
        // for another try.
        if (this.isFirstStep && Objects.equals(getPinCode(), "0000")) {
            getErrorTextView().setVisibility(View.VISIBLE);
            getErrorTextView().setText(getString(StringResources.s_pin_code_error_invalid, "0000"));
            clearPinFields(getPinCodeContainer());
        } else if (this.isFirstStep) {
            final class PinConfirmCallback extends Lambda<Unit> implements Function1<String, Unit> {
                PinConfirmCallback() {
                    super(1);
                }

                @Override
                public final Unit invoke(String it) {
                    // Runs after the confirmation step succeeds: it passes the pin typed in this
                    // first step to onComplete and removes this fragment from its parent manager.
                    PinCodeFragment.this.onComplete.invoke(pinCode);
                    Fragment fragment = PinCodeFragment.this;
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                    return Unit.INSTANCE;
                }
            }
            // Mask 2 with a non-empty pin makes the new fragment a confirmation step.
            showChildFragment(new PinCodeFragment(getPinCode(), new PinConfirmCallback(), 2));
        } else if (!Objects.equals(getPinCode(), this.originalPin)) {
            getErrorTextView().setVisibility(View.VISIBLE);
            getErrorTextView().setText(getString(StringResources.s_pin_code_error_not_the_same));
            clearPinFields(getPinCodeContainer());
        } else {
            getErrorTextView().setVisibility(View.INVISIBLE);
            ParentalControl parentalControl = ParentalControl.INSTANCE;
            String str = getPinCode();
            if (!TextUtils.isEmpty("pin_code_key")) {
                Context applicationContext = DiamondApplication.Companion.getInstance().getApplicationContext();
                if (applicationContext != null) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("pin_code_key", str);
                        // commit writes synchronously, so the pin is stored before onComplete
                        // runs.
                        editor.commit();
                    }
                }
            }
            // When this step was opened from the first step, onComplete is that step's
            // PinConfirmCallback.
            this.onComplete.invoke(getPinCode());
            FragmentManager parentFragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    @Override
    public final String getDescriptionText() {
        if (this.isFirstStep) {
            return getString(StringResources.s_pin_code_description_1);
        }
        return getString(StringResources.s_pin_code_description_2);
    }
}
