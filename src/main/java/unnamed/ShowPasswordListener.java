package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * The eye button of a password safe row: shows the password in clear text, or masks it again.
 * The row's selected flag holds whether it is shown.
 */
public final class ShowPasswordListener implements View.OnClickListener {

    public final PasswordAdapter.PasswordViewHolder holder;

    public ShowPasswordListener(PasswordAdapter.PasswordViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.selected = !holder.selected;
        holder.passwordView.setTransformationMethod(holder.selected
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
