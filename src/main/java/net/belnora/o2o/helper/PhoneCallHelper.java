/*
 * Shows a call dialog for one or more phone numbers and returns the fragment it added. A single
 * number gets a single-number dialog; several get a list dialog.
 */
package net.belnora.o2o.helper;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;

import net.belnora.o2o.dialog.PhoneCallDialog;
import net.belnora.o2o.ui.main.dialog.PhoneNumberListDialog;

public class PhoneCallHelper {


    public static DialogFragment showPhoneDialog(FragmentManager paramFragmentManager,
                                                 String... phoneNumbers) {
        // No numbers means no dialog and a null return, so callers must check the result; a null
        // array would throw when its length is read.
        if (phoneNumbers.length <= 0) return null;
        DialogFragment fragment = null;
        if (phoneNumbers.length == 1) {
            String number = phoneNumbers[0];
            fragment = PhoneCallDialog.newInstance(number);
            FragmentTransaction transaction = paramFragmentManager.beginTransaction();
            transaction.add(fragment, null);
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, but that addition may be lost if the host is later restored.
            transaction.commitAllowingStateLoss();
        } else {
            ArrayList<String> numberList = new ArrayList<>(Arrays.asList(phoneNumbers));
            fragment = PhoneNumberListDialog.newInstance(numberList);
            FragmentTransaction transaction = paramFragmentManager.beginTransaction();
            transaction.add(fragment, null);
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }
}
