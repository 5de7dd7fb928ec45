/*
 * Callback contract for a component that handles a back press itself.
 */
package ru.quarevio.android.listeners;

public interface OnBackPressedListener {
    void onBackPressed();
}
