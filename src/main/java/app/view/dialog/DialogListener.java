/*
 * Three callbacks a dialog's owner implements; ConfirmClickListener and ShowListener forward to
 * it.
 */
package app.view.dialog;

/**
 * What a dialog's owner does when it shows, when its main button is pressed and when it closes.
 */
public interface DialogListener {

    void onShow();

    void onConfirm();

    void onClose();
}
