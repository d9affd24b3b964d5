/*
 * Callbacks for the agree and disagree choices of a dialog.
 */
package net.dalvovel.duobao.privacy;

public interface OnDialogListener {
    void onAgree();
    void onDisagree();
}
