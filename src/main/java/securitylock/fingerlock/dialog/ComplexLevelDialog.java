/*
 * Dialog for choosing how complex the current lock is. For lockType 1 it offers 3*3, 4*4 or 5*5
 * patterns; for any other lock type it offers 4, 6 or 8 digit PINs. createView builds binding, and
 * initViews then needs it to mark the level stored in Prefs, so createView must run first. A click
 * reports lockType and the chosen size to ComplexLevelDialogListener, and the second and third
 * choices require premium.
 */
package securitylock.fingerlock.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import securitylock.fingerlock.pref.Prefs;

import unnamed.BaseDialog;
import unnamed.DialogComplexLevelBinding;
import unnamed.PremiumManager;
import unnamed.Preconditions2;

public class ComplexLevelDialog extends BaseDialog implements View.OnClickListener {

    public final Context context;
    public ComplexLevelDialogListener listener;
    public int lockType;
    public DialogComplexLevelBinding binding;

    public ComplexLevelDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createView() {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_level, null, false);
        // i always holds the id currently being looked up, so the exception below can name the
        // first view that is missing.
        int i = R.id.rb_first_option;
        RadioButton rbFirstOption = inflate.findViewById(i);
        if (rbFirstOption != null) {
            i = R.id.rb_second_option;
            RadioButton rbSecondOption = inflate.findViewById(i);
            if (rbSecondOption != null) {
                i = R.id.rb_third_option;
                RadioButton rbThirdOption = inflate.findViewById(i);
                if (rbThirdOption != null) {
                    i = R.id.tvFirstLevel;
                    TextView tvFirstLevel = inflate.findViewById(i);
                    if (tvFirstLevel != null) {
                        i = R.id.tvPremiumSecondOption;
                        TextView tvPremiumSecondOption = inflate.findViewById(i);
                        if (tvPremiumSecondOption != null) {
                            i = R.id.tvPremiumThirdOption;
                            TextView tvPremiumThirdOption = inflate.findViewById(i);
                            if (tvPremiumThirdOption != null) {
                                i = R.id.tvSecondLevel;
                                TextView tvSecondLevel = inflate.findViewById(i);
                                if (tvSecondLevel != null) {
                                    i = R.id.tvThirdLevel;
                                    TextView tvThirdLevel = inflate.findViewById(i);
                                    if (tvThirdLevel != null) {
                                        // The root view is cast to LinearLayout, so a different
                                        // root type in the layout would throw ClassCastException.
                                        binding = new DialogComplexLevelBinding((LinearLayout) inflate, rbFirstOption, rbSecondOption, rbThirdOption, tvFirstLevel, tvPremiumSecondOption, tvPremiumThirdOption, tvSecondLevel, tvThirdLevel);
                                        return (LinearLayout) inflate;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. For example, if tvSecondLevel is
        // missing, i holds R.id.tvSecondLevel and that resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initViews() {
        binding.rbFirstOption.setOnClickListener(this);
        binding.rbSecondOption.setOnClickListener(this);
        binding.rbThirdOption.setOnClickListener(this);

        // The premium tags next to the second and third options are shown only to non-premium
        // users.
        if (PremiumManager.instance.isPremium()) {
            binding.tvPremiumSecondOption.setVisibility(View.GONE);
            binding.tvPremiumThirdOption.setVisibility(View.GONE);
        } else {
            binding.tvPremiumSecondOption.setVisibility(View.VISIBLE);
            binding.tvPremiumThirdOption.setVisibility(View.VISIBLE);
        }
        // lockType is stored here and reused by onClick, so a change in Prefs after the dialog
        // opens is not picked up.
        lockType = Prefs.getInstance(context).lockType();
        if (lockType == 1) {
            int complexLevel = Prefs.getInstance(context).getPatternComplexLevel();
            binding.tvFirstLevel.setText("3*3");
            binding.tvSecondLevel.setText("4*4");
            binding.tvThirdLevel.setText("5*5");
            // Any stored value other than 3 or 4, for example 5 or an unexpected 7, checks the
            // third option.
            if (complexLevel == 3) {
                binding.rbFirstOption.setChecked(true);
            } else if (complexLevel == 4) {
                binding.rbSecondOption.setChecked(true);
            } else {
                binding.rbThirdOption.setChecked(true);
            }
        } else {
            int complexLevel = Prefs.getInstance(context).getPinComplexLevel();
            binding.tvFirstLevel.setText(context.getString(R.string.digit_4_number));
            binding.tvSecondLevel.setText(context.getString(R.string.digit_6_number));
            binding.tvThirdLevel.setText(context.getString(R.string.digit_8_number));
            // As with patterns, any value other than 4 or 6, for example 8 or 5, checks the third
            // option.
            if (complexLevel == 4) {
                binding.rbFirstOption.setChecked(true);
            } else if (complexLevel == 6) {
                binding.rbSecondOption.setChecked(true);
            } else {
                binding.rbThirdOption.setChecked(true);
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isCancelable() {
        // This dialog can be cancelled, unlike the other BaseDialog dialogs in this package.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a click just closes the dialog, without checking premium status.
        if (listener == null) {
            dismissDialog();
            return;
        }
        if (view.getId() == R.id.rb_first_option) {
            // The first option is free and reports 3 for a pattern or 4 for a PIN.
            listener.onClick(lockType, lockType == 1 ? 3 : 4);
        } else {
            // A non-premium user is sent to the premium screen, no level is reported, and the
            // dialog still closes below.
            if (!PremiumManager.instance.isPremium()) {
                Preconditions2.showPremiumScreen(mContext);
            } else {
                if (view.getId() == R.id.rb_second_option) {
                    listener.onClick(lockType, lockType == 1 ? 4 : 6);
                } else if (view.getId() == R.id.rb_third_option) {
                    // For example, a PIN lock with the third option reports (lockType, 8).
                    listener.onClick(lockType, lockType == 1 ? 5 : 8);
                }
            }
        }
        dismissDialog();
    }

    public interface ComplexLevelDialogListener {
        void onClick(int lockType, int complexLevel);
    }
}
